/*
 * Stand-in for the host IDE's Java source model: an if statement, with an else clause if one is
 * made.
 */
package oracle.jdeveloper.jot;

public class JotIf extends JotStatement implements JotHasChildStatement
{
    private final String mCondition;
    private JotCodeBlock mBlock = new JotCodeBlock();
    private JotCodeBlock mElseBlock = null;

    JotIf(String condition)
    {
        super(null, false);
        mCondition = condition;
    }

    public JotCodeBlock addBlock()
    {
        mBlock = new JotCodeBlock();
        return mBlock;
    }

    public JotHasChildStatement createElseClause()
    {
        return new JotHasChildStatement()
        {
            public JotCodeBlock addBlock()
            {
                mElseBlock = new JotCodeBlock();
                return mElseBlock;
            }
        };
    }

    void print(StringBuffer out, String indent)
    {
        out.append(indent).append("if (").append(mCondition).append(")\n");
        mBlock.print(out, indent);
        if (mElseBlock != null)
        {
            out.append(indent).append("else\n");
            mElseBlock.print(out, indent);
        }
    }
}
