/*
 * Stand-in for the portal API: the SOAP servlet that serves providers; the add-in writes only its
 * name.
 */
package oracle.webdb.provider.v2.adapter;

public class SOAPServlet
{
}
