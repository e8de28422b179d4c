/*
 * Stand-in for the portal API: a failure in a portlet or its definition.
 */
package oracle.portal.provider.v2;

public class PortletException extends Exception
{
    public PortletException(String message)
    {
        super(message);
    }
}
