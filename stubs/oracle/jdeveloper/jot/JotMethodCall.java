/*
 * Stand-in for the host IDE's Java source model: a call of a method on a target, with its
 * arguments.
 */
package oracle.jdeveloper.jot;

import java.util.ArrayList;
import java.util.List;

public class JotMethodCall extends JotExpression
{
    private final List<String> mArguments = new ArrayList<String>();

    JotMethodCall(String target, String name)
    {
        super(target + "." + name);
    }

    public void addArgument(String argument)
    {
        mArguments.add(argument);
    }

    public String toString()
    {
        return super.toString() + "(" + String.join(", ", mArguments) + ")";
    }
}
