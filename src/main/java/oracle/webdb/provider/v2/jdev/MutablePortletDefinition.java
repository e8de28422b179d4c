/*
 * Holds a portlet's input parameters and its events in two separate lists that can grow and shrink
 * after construction. Each Object-typed add method rejects a wrong type with a PortletException
 * and casts to reach its typed overload, which appends without checking for duplicates. Each
 * getter returns a fresh array copy.
 */
package oracle.webdb.provider.v2.jdev;

import java.util.ArrayList;
import java.util.List;

import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.portal.provider.v2.EventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletException;

public class MutablePortletDefinition extends DefaultPortletDefinition {

    public MutablePortletDefinition () {
        super();
        mParameters = new ArrayList();
        mEvents = new ArrayList();
    }

    @Override
    public void addEvent(Object o) throws PortletException {
        if (!(o instanceof EventDefinition)) {
            throw new PortletException("Incorrect event type");
        }
        // The cast selects the EventDefinition overload; without it the call would resolve back to
        // this method.
        addEvent((EventDefinition) o);
    }

    public void addEvent(EventDefinition ed) {
        mEvents.add(ed);
    }

    public void removeEvent(int index) {
        mEvents.remove(index);
    }

    @Override
    public EventDefinition[] getEvents() {
        // Gives null, not an empty array, when no events are held; getInputParameters does the
        // same for parameters.
        if (mEvents.size() < 1)
          return null;
        EventDefinition[] ed = new EventDefinition[mEvents.size()];
        return (EventDefinition[]) mEvents.toArray(ed);
    }

    @Override
    public void addInputParameter(Object o)
        throws PortletException 
    {
        if (!(o instanceof ParameterDefinition)) {
            throw new PortletException("Incorrect parameter type");
        }
        
        addInputParameter((ParameterDefinition) o);
    }

    public void addInputParameter(ParameterDefinition pd) {
        mParameters.add(pd);
    }

    /**
     * The index is the position in insertion order; an index out of range throws
     * IndexOutOfBoundsException from the list.
     */
    public void removeInputParameter(int index) {
        mParameters.remove(index);
    }

    @Override
    public ParameterDefinition[] getInputParameters() {
        if (mParameters.size() < 1) {
            return null;
        }
        
        ParameterDefinition[] params = new ParameterDefinition[mParameters.size()];
        return (ParameterDefinition[]) mParameters.toArray(params);
    }

    private List mParameters;
    private List mEvents;
}
