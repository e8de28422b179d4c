/*
 * Stand-in for the portal API: the names of request attributes; the add-in writes only its name.
 */
package oracle.portal.provider.v2.http;

public class HttpCommonConstants
{
}
