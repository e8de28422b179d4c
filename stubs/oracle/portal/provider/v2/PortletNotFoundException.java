/*
 * Stand-in for the portal API: no such portlet; the add-in writes only its name.
 */
package oracle.portal.provider.v2;

public class PortletNotFoundException extends Exception
{
}
