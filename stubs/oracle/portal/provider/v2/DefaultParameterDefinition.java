/*
 * Stand-in for the portal API: holds a parameter's definition.
 */
package oracle.portal.provider.v2;

import java.util.Locale;

public class DefaultParameterDefinition implements ParameterDefinition
{
    private String mName = null;
    private String mDisplayName = null;
    private String mDescription = null;

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getDisplayName(Locale locale)
    {
        return mDisplayName;
    }

    public void setDisplayName(String displayName)
    {
        mDisplayName = displayName;
    }

    public String getDescription(Locale locale)
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }
}
