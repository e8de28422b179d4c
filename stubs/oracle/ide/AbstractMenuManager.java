/*
 * Stand-in for the host IDE: makes menu items for IDE actions. Choosing an item asks the action's
 * controller to update the action and, if it is enabled, to handle it in the menu's context.
 */
package oracle.ide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import oracle.ide.addin.BaseController;
import oracle.ide.addin.Context;

public abstract class AbstractMenuManager
{
    public JMenuItem createMenuItem(final IdeAction action)
    {
        JMenuItem item = new JMenuItem(action);
        item.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                BaseController controller = action.getController();
                controller.update(action, getContext());
                if (action.isEnabled())
                {
                    controller.handleEvent(action, getContext());
                }
            }
        });
        return item;
    }

    /**
     * The context that the menu's items act on.
     */
    protected abstract Context getContext();
}
