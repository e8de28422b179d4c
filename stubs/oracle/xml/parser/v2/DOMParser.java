/*
 * Stand-in for the portal's XML parser: parses a file into an XMLDocument through Xerces, fetching
 * no DTD.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.net.URL;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class DOMParser extends XMLParser
{
    private XMLDocument mDocument = null;

    public void parse(URL url) throws IOException, SAXException
    {
        org.apache.xerces.parsers.DOMParser parser = new org.apache.xerces.parsers.DOMParser();
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
        parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                           XMLDocument.class.getName());
        parser.parse(url.toExternalForm());
        mDocument = (XMLDocument) parser.getDocument();
        if (!mPreserveWhitespace)
        {
            dropWhitespace(mDocument);
        }
    }

    public XMLDocument getDocument()
    {
        return mDocument;
    }

    private static void dropWhitespace(Node node)
    {
        Node child = node.getFirstChild();
        while (child != null)
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty())
            {
                node.removeChild(child);
            }
            else
            {
                dropWhitespace(child);
            }
            child = next;
        }
    }
}
