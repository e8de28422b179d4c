/*
 * Stand-in for the portal API: access refused; the add-in writes only its name.
 */
package oracle.portal.provider.v2.security;

public class AccessControlException extends Exception
{
}
