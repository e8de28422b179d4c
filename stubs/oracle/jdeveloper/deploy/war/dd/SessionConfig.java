/*
 * Stand-in for the host IDE's deployment-descriptor editor: the session-config element of a
 * web.xml.
 */
package oracle.jdeveloper.deploy.war.dd;

import java.util.Arrays;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class SessionConfig
{
    final Element mElement;

    SessionConfig(Element element)
    {
        mElement = element;
    }

    public SessionConfig(int timeout)
    {
        this(new XMLDocument().createElement("session-config"));
        setSessionTimeout(timeout);
    }

    public void setSessionTimeout(int timeout)
    {
        WebApp.setChildText(mElement, "session-timeout", String.valueOf(timeout),
                            Arrays.asList("session-timeout"));
    }
}
