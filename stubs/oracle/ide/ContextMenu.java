/*
 * Stand-in for the host IDE: the navigator's context menu for one context, held as a popup menu.
 */
package oracle.ide;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.addin.Context;

public class ContextMenu extends AbstractMenuManager
{
    private final Context mContext;
    private final JPopupMenu mPopupMenu = new JPopupMenu();

    public ContextMenu(Context context)
    {
        mContext = context;
    }

    public void addSeparator()
    {
        mPopupMenu.addSeparator();
    }

    public void add(JMenuItem item)
    {
        mPopupMenu.add(item);
    }

    public JPopupMenu getPopupMenu()
    {
        return mPopupMenu;
    }

    protected Context getContext()
    {
        return mContext;
    }
}
