/*
 * Stand-in for the host IDE: told when the navigator's context menu pops up, to add its items.
 */
package oracle.ide.addin;

import oracle.ide.ContextMenu;

public interface ContextMenuListener
{
    void poppingUp(ContextMenu menu);
}
