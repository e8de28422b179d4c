/*
 * Stand-in for the portal API: a preference store in files; the add-in writes only its name.
 */
package oracle.portal.provider.v2.preference;

public class FilePreferenceStore
{
}
