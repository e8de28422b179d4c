/*
 * Stand-in for the host IDE: an action that carries a command number and the controller that
 * updates and handles it.
 */
package oracle.ide;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import oracle.ide.addin.BaseController;

public class IdeAction extends AbstractAction
{
    private final int mCommandId;
    private BaseController mController = null;

    protected IdeAction(int commandId)
    {
        mCommandId = commandId;
    }

    /**
     * Makes the action for a command; the category and the data are not used here.
     */
    public static IdeAction create(int commandId, String category, String name,
                                   Integer mnemonic, KeyStroke accelerator, Icon icon,
                                   Object data, boolean enabled)
    {
        IdeAction action = new IdeAction(commandId);
        action.putValue(NAME, name);
        action.putValue(MNEMONIC_KEY, mnemonic);
        action.putValue(ACCELERATOR_KEY, accelerator);
        action.putValue(SMALL_ICON, icon);
        action.setEnabled(enabled);
        return action;
    }

    public int getCommandId()
    {
        return mCommandId;
    }

    public void setController(BaseController controller)
    {
        mController = controller;
    }

    public BaseController getController()
    {
        return mController;
    }

    /**
     * The menu item that shows the action calls its controller, so nothing is done here.
     */
    public void actionPerformed(ActionEvent e)
    {
    }
}
