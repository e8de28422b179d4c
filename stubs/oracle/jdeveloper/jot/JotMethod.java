/*
 * Stand-in for the host IDE's Java source model: a method with its parameters, the exceptions it
 * throws and its body.
 */
package oracle.jdeveloper.jot;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class JotMethod implements JotHasModifiers, JotHasCodeBlock
{
    private final String mReturnType;
    private final String mName;
    private int mModifiers = 0;
    private final List<String> mParameters = new ArrayList<String>();
    private final List<String> mExceptionTypes = new ArrayList<String>();
    private final JotCodeBlock mCodeBlock = new JotCodeBlock();

    JotMethod(String returnType, String name)
    {
        mReturnType = returnType;
        mName = name;
    }

    public void setModifiers(int modifiers)
    {
        mModifiers = modifiers;
    }

    public void addParameter(String type, String name)
    {
        mParameters.add(type + " " + name);
    }

    public void addExceptionType(String type)
    {
        mExceptionTypes.add(type);
    }

    public JotCodeBlock getCodeBlock()
    {
        return mCodeBlock;
    }

    void print(StringBuffer out, String indent)
    {
        out.append(indent).append(Modifier.toString(mModifiers));
        out.append((mModifiers == 0) ? "" : " ").append(mReturnType).append(' ').append(mName);
        out.append('(').append(String.join(", ", mParameters)).append(")\n");
        if (!mExceptionTypes.isEmpty())
        {
            out.append(indent).append("    throws ");
            out.append(String.join(", ", mExceptionTypes)).append('\n');
        }
        mCodeBlock.print(out, indent);
    }
}
