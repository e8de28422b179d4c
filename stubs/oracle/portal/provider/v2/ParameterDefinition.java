/*
 * Stand-in for the portal API: a public parameter of a portlet or of an event.
 */
package oracle.portal.provider.v2;

import java.util.Locale;

public interface ParameterDefinition
{
    String getName();

    void setName(String name);

    String getDisplayName(Locale locale);

    void setDisplayName(String displayName);

    String getDescription(Locale locale);

    void setDescription(String description);
}
