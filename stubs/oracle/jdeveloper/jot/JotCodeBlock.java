/*
 * Stand-in for the host IDE's Java source model: a block of statements between braces, and the
 * expressions and comments made for them.
 */
package oracle.jdeveloper.jot;

import java.util.ArrayList;
import java.util.List;

public class JotCodeBlock
{
    private final List<JotStatement> mStatements = new ArrayList<JotStatement>();

    /**
     * A line comment; the style is not used here.
     */
    public JotStatement createComment(int style, String text)
    {
        return new JotStatement("// " + text, false);
    }

    /**
     * Puts the comment before or after the sibling, or last when there is no sibling.
     */
    public void addComment(JotStatement sibling, boolean before, JotStatement comment)
    {
        insert(mStatements, sibling, before, comment);
    }

    public JotDeclaration addVariableDeclaration(String type)
    {
        return add(new JotDeclaration(type));
    }

    public JotExpression createAssignment(String variable, String value)
    {
        return new JotExpression(variable + " = " + value);
    }

    public JotMethodCall createMethodCall(String target, String name)
    {
        return new JotMethodCall(target, name);
    }

    public JotStatement addExpressionStatement(JotExpression expression)
    {
        return add(new JotStatement(expression, true));
    }

    public void addThrow(String exception)
    {
        add(new JotStatement("throw " + exception, true));
    }

    /**
     * A return with the value, or without one when it is null.
     */
    public void addReturn(String value)
    {
        add(new JotStatement((value == null) ? "return" : "return " + value, true));
    }

    public JotTry addTry()
    {
        return add(new JotTry());
    }

    public JotIf addIf(String condition)
    {
        return add(new JotIf(condition));
    }

    public JotFor addFor()
    {
        return add(new JotFor());
    }

    public void addBlankLine()
    {
        add(new JotStatement("", false));
    }

    /**
     * Puts a blank line before or after the statement.
     */
    public void addBlankLine(JotStatement sibling, boolean before)
    {
        insert(mStatements, sibling, before, new JotStatement("", false));
    }

    void print(StringBuffer out, String indent)
    {
        out.append(indent).append("{\n");
        for (JotStatement statement : mStatements)
        {
            statement.print(out, indent + "    ");
        }
        out.append(indent).append("}\n");
    }

    private <T extends JotStatement> T add(T statement)
    {
        mStatements.add(statement);
        return statement;
    }

    /**
     * Puts the item before or after the sibling in the list, or last when the sibling is not in it.
     */
    static <T> T insert(List<T> list, Object sibling, boolean before, T item)
    {
        int index = list.indexOf(sibling);
        list.add((index < 0) ? list.size() : (before ? index : index + 1), item);
        return item;
    }
}
