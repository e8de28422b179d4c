/*
 * Stand-in for the host IDE's deployment-descriptor editor: a context-param element of a web.xml.
 */
package oracle.jdeveloper.deploy.war.dd;

import java.util.Arrays;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class Param
{
    final Element mElement;

    Param(Element element)
    {
        mElement = element;
    }

    public Param(String name, String value)
    {
        this(new XMLDocument().createElement("context-param"));
        List<String> order = Arrays.asList("param-name", "param-value");
        WebApp.setChildText(mElement, "param-name", name, order);
        WebApp.setChildText(mElement, "param-value", value, order);
    }

    public String getParamName()
    {
        return WebApp.getChildText(mElement, "param-name");
    }
}
