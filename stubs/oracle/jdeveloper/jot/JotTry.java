/*
 * Stand-in for the host IDE's Java source model: a try statement and its catch clauses.
 */
package oracle.jdeveloper.jot;

import java.util.ArrayList;
import java.util.List;

public class JotTry extends JotStatement implements JotHasCodeBlock
{
    private final JotCodeBlock mCodeBlock = new JotCodeBlock();
    private final List<String> mCatchClauses = new ArrayList<String>();
    private final List<JotCodeBlock> mCatchBlocks = new ArrayList<JotCodeBlock>();

    JotTry()
    {
        super(null, false);
    }

    public JotCodeBlock getCodeBlock()
    {
        return mCodeBlock;
    }

    public JotHasCodeBlock addCatchClause(String type, String name)
    {
        final JotCodeBlock block = new JotCodeBlock();
        mCatchClauses.add("catch (" + type + " " + name + ")");
        mCatchBlocks.add(block);
        return new JotHasCodeBlock()
        {
            public JotCodeBlock getCodeBlock()
            {
                return block;
            }
        };
    }

    void print(StringBuffer out, String indent)
    {
        out.append(indent).append("try\n");
        mCodeBlock.print(out, indent);
        for (int i = 0; i < mCatchClauses.size(); i++)
        {
            out.append(indent).append(mCatchClauses.get(i)).append('\n');
            mCatchBlocks.get(i).print(out, indent);
        }
    }
}
