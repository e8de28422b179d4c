/*
 * Stand-in for the host IDE's deployment-descriptor editor: the node of a web.xml file.
 */
package oracle.jdeveloper.deploy.war.dd;

import java.io.IOException;

import oracle.jdevimpl.deploy.DescriptorNode;
import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.SAXException;

public class WebAppNode extends DescriptorNode
{
    /**
     * Reads the node's web.xml.
     */
    public WebApp getWebApp() throws IOException
    {
        DOMParser parser = new DOMParser();
        parser.setPreserveWhitespace(false);
        try
        {
            parser.parse(getURL());
        }
        catch (SAXException e)
        {
            throw new IOException(e);
        }
        return new WebApp(parser.getDocument());
    }
}
