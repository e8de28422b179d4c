/*
 * Stand-in for the portal API: personalized name-value data; the add-in writes only its name.
 */
package oracle.portal.provider.v2.personalize;

public class NameValuePersonalizationObject
{
}
