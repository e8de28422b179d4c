/*
 * Stand-in for the portal API: the base of Java renderers; the add-in writes only its name.
 */
package oracle.portal.provider.v2.render.http;

public class BaseManagedRenderer
{
}
