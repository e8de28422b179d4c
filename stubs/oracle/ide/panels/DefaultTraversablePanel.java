/*
 * Stand-in for the host IDE: a panel that is told when the user enters and leaves it.
 */
package oracle.ide.panels;

import javax.swing.JPanel;

public class DefaultTraversablePanel extends JPanel
{
    public void onEntry(TraversableContext context)
    {
    }

    public void onExit(TraversableContext context) throws TraversalException
    {
    }
}
