/*
 * Stand-in for the host IDE: keeps one node per URL, made by class or by the recognizers.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeFactory
{
    private static final Map<String, Node> sNodes = new HashMap<String, Node>();
    private static final List<Recognizer> sRecognizers = new ArrayList<Recognizer>();

    /**
     * The node already made for the URL, else a new node of the class for it.
     */
    public static synchronized Node findOrCreate(Class nodeClass, URL url)
        throws InstantiationException, IllegalAccessException
    {
        Node node = sNodes.get(url.toExternalForm());
        if (node == null)
        {
            node = (Node) nodeClass.newInstance();
            node.setURL(url);
            sNodes.put(url.toExternalForm(), node);
        }
        return node;
    }

    /**
     * The node already made for the URL, else the node that the first recognizer to know the
     * URL creates, else null.
     */
    public static synchronized Node findOrCreate(URL url)
        throws InstantiationException, IllegalAccessException
    {
        Node node = sNodes.get(url.toExternalForm());
        for (int i = 0; node == null && i < sRecognizers.size(); i++)
        {
            Recognizer recognizer = sRecognizers.get(i);
            Class nodeClass = recognizer.recognize(url);
            if (nodeClass != null)
            {
                node = recognizer.create(url, nodeClass);
                sNodes.put(url.toExternalForm(), node);
            }
        }
        return node;
    }

    public static synchronized void addRecognizer(int index, Recognizer recognizer)
    {
        sRecognizers.add(index, recognizer);
    }
}
