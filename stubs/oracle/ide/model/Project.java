/*
 * Stand-in for the host IDE: a project, which keeps the elements added to it.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

public class Project implements DataContainer
{
    private final List<Element> mElements = new ArrayList<Element>();

    /**
     * Adds the element once; no one listens here, so notify is not used.
     */
    public void add(Element element, boolean notify)
    {
        if (!mElements.contains(element))
        {
            mElements.add(element);
        }
    }
}
