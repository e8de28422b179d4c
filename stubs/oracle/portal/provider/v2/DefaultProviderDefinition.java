/*
 * Stand-in for the portal API: a provider that keeps no session and passes on only its portlets'
 * own URL parameters.
 */
package oracle.portal.provider.v2;

public class DefaultProviderDefinition implements ProviderDefinition
{
    public boolean getHasSession()
    {
        return false;
    }

    public boolean getPassAllUrlParams()
    {
        return false;
    }
}
