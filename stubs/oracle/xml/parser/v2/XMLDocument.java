/*
 * Stand-in for the portal's XML parser: a Xerces DOM document that prints itself.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;

public class XMLDocument extends DocumentImpl
{
    /**
     * Prints the XML declaration, then the document, indented, through Xerces' serializer.
     */
    public void print(PrintWriter out) throws IOException
    {
        OutputFormat format = new OutputFormat(this, getXmlEncoding(), true);
        format.setVersion(getXmlVersion());
        // long text stays on one line
        format.setLineWidth(0);
        new XMLSerializer(out, format).serialize(this);
    }
}
