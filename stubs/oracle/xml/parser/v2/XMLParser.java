/*
 * Stand-in for the portal's XML parser: the settings that every parser shares.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.SAXException;

public abstract class XMLParser
{
    protected boolean mPreserveWhitespace = true;

    /**
     * When false, text that is only whitespace is dropped.
     */
    public void setPreserveWhitespace(boolean preserve)
    {
        mPreserveWhitespace = preserve;
    }

    public abstract void parse(URL url) throws IOException, SAXException;
}
