/*
 * Stand-in for the host IDE's Java source model: an import; one without a name is a blank line.
 */
package oracle.jdeveloper.jot;

public class JotImport
{
    final String mName;

    JotImport(String name)
    {
        mName = name;
    }
}
