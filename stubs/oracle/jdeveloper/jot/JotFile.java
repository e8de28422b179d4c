/*
 * Stand-in for the host IDE's Java source model: a source file, with its package, imports and
 * classes. Committing prints the source into the text of the file's node.
 */
package oracle.jdeveloper.jot;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.jdeveloper.model.JavaSourceNode;

public class JotFile
{
    private final URL mURL;
    private String mPackage = null;
    private final List<JotImport> mImports = new ArrayList<JotImport>();
    private final List<JotClass> mClasses = new ArrayList<JotClass>();

    JotFile(URL url)
    {
        mURL = url;
    }

    public void setPackage(String name)
    {
        mPackage = name;
    }

    public JotImport addImport(String name)
    {
        JotImport line = new JotImport(name);
        mImports.add(line);
        return line;
    }

    /**
     * Puts a blank line before or after the import.
     */
    public void addBlankLine(JotImport sibling, boolean before)
    {
        JotCodeBlock.insert(mImports, sibling, before, new JotImport(null));
    }

    public JotClass addClass(String name)
    {
        JotClass jc = new JotClass(name);
        mClasses.add(jc);
        return jc;
    }

    public void commitFile() throws InstantiationException, IllegalAccessException, IOException
    {
        StringBuffer out = new StringBuffer();
        if (mPackage != null)
        {
            out.append("package ").append(mPackage).append(";\n");
        }
        for (JotImport line : mImports)
        {
            out.append((line.mName == null) ? "\n" : "import " + line.mName + ";\n");
        }
        for (JotClass jc : mClasses)
        {
            out.append('\n');
            jc.print(out);
        }

        TextNode node = (TextNode) NodeFactory.findOrCreate(JavaSourceNode.class, mURL);
        node.acquireTextBuffer().read(new StringReader(out.toString()));
        node.releaseTextBuffer();
        node.markDirty(true);
    }
}
