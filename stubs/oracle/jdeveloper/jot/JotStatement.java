/*
 * Stand-in for the host IDE's Java source model: a statement on one line, a comment or a blank
 * line. A statement ends in one semicolon, whether or not its text brings one.
 */
package oracle.jdeveloper.jot;

public class JotStatement
{
    private final Object mText;
    private final boolean mSemicolon;

    JotStatement(Object text, boolean semicolon)
    {
        mText = text;
        mSemicolon = semicolon;
    }

    String getText()
    {
        return String.valueOf(mText);
    }

    void print(StringBuffer out, String indent)
    {
        String text = getText();
        if (mSemicolon)
        {
            text = (text.endsWith(";") ? text.substring(0, text.length() - 1) : text) + ";";
        }
        out.append(text.isEmpty() ? "" : indent).append(text).append('\n');
    }
}
