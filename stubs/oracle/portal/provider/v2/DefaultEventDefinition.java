/*
 * Stand-in for the portal API: holds an event's definition and its parameters.
 */
package oracle.portal.provider.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DefaultEventDefinition implements EventDefinition
{
    private String mName = null;
    private String mDisplayName = null;
    private String mDescription = null;
    private final List<ParameterDefinition> mParameters = new ArrayList<ParameterDefinition>();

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

    public void addParameter(Object parameter) throws PortletException
    {
        mParameters.add((ParameterDefinition) parameter);
    }

    public ParameterDefinition[] getParameters()
    {
        return mParameters.toArray(new ParameterDefinition[mParameters.size()]);
    }
}
