/*
 * Stand-in for the host IDE's Java source model: a declaration of local variables of one type.
 */
package oracle.jdeveloper.jot;

import java.util.ArrayList;
import java.util.List;

public class JotDeclaration extends JotStatement
{
    private final String mType;
    private final List<JotVariable> mVariables = new ArrayList<JotVariable>();

    JotDeclaration(String type)
    {
        super(null, true);
        mType = type;
    }

    public JotVariable addLocalVariable(String name)
    {
        JotVariable variable = new JotVariable(name);
        mVariables.add(variable);
        return variable;
    }

    String getText()
    {
        StringBuffer text = new StringBuffer(mType);
        for (int i = 0; i < mVariables.size(); i++)
        {
            text.append((i == 0) ? " " : ", ").append(mVariables.get(i));
        }
        return text.toString();
    }
}
