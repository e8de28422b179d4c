/*
 * Stand-in for the host IDE: reads an XML file up to its root element, through Xerces, fetching
 * no DTD.
 */
package oracle.ide.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLUtil
{
    /**
     * The root element of the file, or null when the file has no well-formed root.
     */
    public static StartElementPacket getXMLRootElement(URL url) throws FileNotFoundException
    {
        File file = new File(URLFileSystem.getFileName(url));
        if (!file.isFile())
        {
            throw new FileNotFoundException(file.getPath());
        }

        final StartElementPacket root = new StartElementPacket();
        DefaultHandler handler = new DefaultHandler()
        {
            public void startElement(String uri, String localName, String qName,
                                     Attributes attributes) throws SAXException
            {
                root.localName = localName;
                // nothing after the root's start tag is needed
                throw new SAXException("root element read");
            }
        };
        SAXParser parser = new SAXParser();
        // errors end the reading without a word
        parser.setContentHandler(handler);
        parser.setErrorHandler(handler);
        try
        {
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",
                              false);
            parser.parse(new InputSource(url.toExternalForm()));
        }
        catch (SAXException e)
        {
        }
        catch (IOException e)
        {
        }
        return (root.localName == null) ? null : root;
    }
}
