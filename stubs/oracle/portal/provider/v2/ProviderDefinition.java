/*
 * Stand-in for the portal API: how a provider of portlets is described to the portal.
 */
package oracle.portal.provider.v2;

public interface ProviderDefinition
{
    boolean getHasSession();

    boolean getPassAllUrlParams();
}
