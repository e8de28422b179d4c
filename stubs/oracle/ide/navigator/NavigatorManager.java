/*
 * Stand-in for the host IDE: the navigator, which builds the context menu of a node from the
 * listeners registered for the node's class.
 */
package oracle.ide.navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.ContextMenu;
import oracle.ide.addin.Context;
import oracle.ide.addin.ContextMenuListener;

public class NavigatorManager
{
    private final Map<Class, List<ContextMenuListener>> mListeners =
        new HashMap<Class, List<ContextMenuListener>>();

    public synchronized void addContextMenuListener(ContextMenuListener listener, Class nodeClass)
    {
        List<ContextMenuListener> listeners = mListeners.get(nodeClass);
        if (listeners == null)
        {
            listeners = new ArrayList<ContextMenuListener>();
            mListeners.put(nodeClass, listeners);
        }
        listeners.add(listener);
    }

    /**
     * The menu that pops up for the context's element.
     */
    public synchronized ContextMenu getContextMenu(Context context)
    {
        ContextMenu menu = new ContextMenu(context);
        List<ContextMenuListener> listeners = (context.getElement() == null) ? null
            : mListeners.get(context.getElement().getClass());
        if (listeners != null)
        {
            for (ContextMenuListener listener : listeners)
            {
                listener.poppingUp(menu);
            }
        }
        return menu;
    }
}
