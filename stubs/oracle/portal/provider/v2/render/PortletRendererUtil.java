/*
 * Stand-in for the portal API: helpers for renderers; the add-in writes only its name.
 */
package oracle.portal.provider.v2.render;

public class PortletRendererUtil
{
}
