/*
 * Stand-in for the host IDE: read-only text that wraps at word ends.
 */
package oracle.ide.controls;

import javax.swing.JTextArea;

public class JWrappedLabel extends JTextArea
{
    public JWrappedLabel()
    {
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
    }
}
