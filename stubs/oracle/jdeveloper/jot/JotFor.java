/*
 * Stand-in for the host IDE's Java source model: a for statement.
 */
package oracle.jdeveloper.jot;

import java.util.ArrayList;
import java.util.List;

public class JotFor extends JotStatement implements JotHasChildStatement
{
    private String mInitialization = "";
    private String mCondition = "";
    private final List<String> mUpdates = new ArrayList<String>();
    private JotCodeBlock mBlock = new JotCodeBlock();

    JotFor()
    {
        super(null, false);
    }

    public void setForInitialization(String initialization)
    {
        mInitialization = initialization;
    }

    public void setConditionalExpression(String condition)
    {
        mCondition = condition;
    }

    /**
     * Puts the update before or after the sibling update, or last when there is no sibling.
     */
    public void addForUpdateExpression(String sibling, boolean before, String update)
    {
        JotCodeBlock.insert(mUpdates, sibling, before, update);
    }

    public JotCodeBlock addBlock()
    {
        mBlock = new JotCodeBlock();
        return mBlock;
    }

    void print(StringBuffer out, String indent)
    {
        out.append(indent).append("for (").append(mInitialization).append("; ");
        out.append(mCondition).append("; ").append(String.join(", ", mUpdates)).append(")\n");
        mBlock.print(out, indent);
    }
}
