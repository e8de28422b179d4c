/*
 * Stand-in for the portal API: the manager that renders a portlet; the add-in writes only its name.
 */
package oracle.portal.provider.v2.render;

public class RenderManager
{
}
