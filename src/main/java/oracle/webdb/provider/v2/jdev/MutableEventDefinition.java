/*
 * Keeps an event's parameter definitions in its own list, so they can be added and removed after
 * construction. The Object form of addParameter checks the type and forwards to the typed form,
 * and getParameters copies the list into an array.
 */
package oracle.webdb.provider.v2.jdev;

import java.util.ArrayList;
import java.util.List;

import oracle.portal.provider.v2.DefaultEventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletException;

public class MutableEventDefinition extends DefaultEventDefinition {

    public MutableEventDefinition () {
        super();
        mParameters = new ArrayList();
    }

    @Override
    public void addParameter(Object o) throws PortletException {
        if (!(o instanceof ParameterDefinition)) {
            throw new PortletException("Incorrect parameter type");
        }

        addParameter((ParameterDefinition) o);
    }

    public void addParameter(ParameterDefinition pd) {
    	mParameters.add(pd);
    }

    public void removeParameter(int index) {
    	mParameters.remove(index);
    }

    @Override
    public ParameterDefinition[] getParameters() {
        // An empty list gives null rather than a zero-length array.
        if (mParameters.size() < 1)
          return null;
        ParameterDefinition[] params = new ParameterDefinition[mParameters.size()];
        return (ParameterDefinition[]) mParameters.toArray(params);
    }

    private List mParameters;
}
