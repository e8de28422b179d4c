/*
 * Stand-in for the portal API: a request to render a portlet; the add-in writes only its name.
 */
package oracle.portal.provider.v2.render;

public class PortletRenderRequest
{
}
