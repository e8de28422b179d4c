/*
 * Stand-in for the host IDE: the text of a node as it is being edited.
 */
package oracle.ide.model;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public class TextBuffer
{
    private String mText = "";

    /**
     * Replaces the text with all that the reader gives.
     */
    public void read(Reader in) throws IOException
    {
        StringWriter text = new StringWriter();
        in.transferTo(text);
        mText = text.toString();
    }

    public String getText()
    {
        return mText;
    }
}
