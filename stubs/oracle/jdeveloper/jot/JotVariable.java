/*
 * Stand-in for the host IDE's Java source model: a local variable and its initial value.
 */
package oracle.jdeveloper.jot;

public class JotVariable
{
    private final String mName;
    private String mInitializer = null;

    JotVariable(String name)
    {
        mName = name;
    }

    public void setInitializer(String value)
    {
        mInitializer = value;
    }

    public String toString()
    {
        return (mInitializer == null) ? mName : mName + " = " + mInitializer;
    }
}
