/*
 * Stand-in for the host IDE: the objects that traversable panels share, by name.
 */
package oracle.ide.panels;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.util.Namespace;

public class TraversableContext
{
    private final Map<String, Object> mDesignTimeObjects = new HashMap<String, Object>();

    /**
     * The namespace and the index are not used here.
     */
    public TraversableContext(Namespace namespace, int index)
    {
    }

    public void putDesignTimeObject(String name, Object object)
    {
        mDesignTimeObjects.put(name, object);
    }

    public Object getDesignTimeObject(String name)
    {
        return mDesignTimeObjects.get(name);
    }
}
