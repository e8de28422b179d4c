/*
 * Stand-in for the portal API: keeps personalizations in a preference store; the add-in writes only its name.
 */
package oracle.portal.provider.v2.personalize;

public class PrefStorePersonalizationManager
{
}
