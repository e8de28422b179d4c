/*
 * Stand-in for the host IDE's Java source model: an expression, as source text.
 */
package oracle.jdeveloper.jot;

public class JotExpression
{
    private final String mText;

    JotExpression(String text)
    {
        mText = text;
    }

    public String toString()
    {
        return mText;
    }
}
