/*
 * Stand-in for the host IDE: the XML editor, which records the node class it opens for each file
 * extension.
 */
package oracle.bali.xml.addin;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.addin.Addin;

public class XMLEditorAddin implements Addin
{
    private static final Map<String, Class> sNodeClasses = new HashMap<String, Class>();

    public void initialize()
    {
    }

    /**
     * The description and the default flag are not used here.
     */
    public static synchronized void register(Class nodeClass, String extension,
                                             String description, boolean isDefault)
    {
        sNodeClasses.put(extension, nodeClass);
    }
}
