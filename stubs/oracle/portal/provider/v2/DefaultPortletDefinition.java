/*
 * Stand-in for the portal API: holds a portlet's definition.
 */
package oracle.portal.provider.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DefaultPortletDefinition implements PortletDefinition
{
    private String mName = null;
    private String mTitle = null;
    private String mDescription = null;
    private int mTimeout = 0;
    private String mTimeoutMessage = null;
    private final List<ParameterDefinition> mInputParameters = new ArrayList<ParameterDefinition>();
    private final List<EventDefinition> mEvents = new ArrayList<EventDefinition>();

    public String getName(Locale locale)
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getTitle(Locale locale)
    {
        return mTitle;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public String getDescription(Locale locale)
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public int getTimeout()
    {
        return mTimeout;
    }

    public void setTimeout(int timeout)
    {
        mTimeout = timeout;
    }

    public String getTimeoutMessage(Locale locale)
    {
        return mTimeoutMessage;
    }

    public void setTimeoutMessage(String message)
    {
        mTimeoutMessage = message;
    }

    public void addInputParameter(Object parameter) throws PortletException
    {
        mInputParameters.add((ParameterDefinition) parameter);
    }

    public ParameterDefinition[] getInputParameters()
    {
        return mInputParameters.toArray(new ParameterDefinition[mInputParameters.size()]);
    }

    public void addEvent(Object event) throws PortletException
    {
        mEvents.add((EventDefinition) event);
    }

    public EventDefinition[] getEvents()
    {
        return mEvents.toArray(new EventDefinition[mEvents.size()]);
    }
}
