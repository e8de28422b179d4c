/*
 * Stand-in for the host IDE's Java source model: a class with its superclass and methods.
 */
package oracle.jdeveloper.jot;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class JotClass implements JotHasModifiers
{
    private final String mName;
    private int mModifiers = 0;
    private String mSuperclass = null;
    private final List<JotMethod> mMethods = new ArrayList<JotMethod>();

    JotClass(String name)
    {
        mName = name;
    }

    public void setModifiers(int modifiers)
    {
        mModifiers = modifiers;
    }

    public void setSuperclass(String name)
    {
        mSuperclass = name;
    }

    /**
     * Adds a method before or after the sibling, or last when there is no sibling.
     */
    public JotMethod addMethod(JotMethod sibling, boolean before, String returnType, String name)
    {
        return JotCodeBlock.insert(mMethods, sibling, before, new JotMethod(returnType, name));
    }

    void print(StringBuffer out)
    {
        out.append(Modifier.toString(mModifiers)).append((mModifiers == 0) ? "" : " ");
        out.append("class ").append(mName);
        if (mSuperclass != null)
        {
            out.append(" extends ").append(mSuperclass);
        }
        out.append("\n{\n");
        for (int i = 0; i < mMethods.size(); i++)
        {
            out.append((i == 0) ? "" : "\n");
            mMethods.get(i).print(out, "    ");
        }
        out.append("}\n");
    }
}
