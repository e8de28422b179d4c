/*
 * Stand-in for the host IDE's deployment-descriptor editor: a servlet element of a web.xml.
 */
package oracle.jdeveloper.deploy.war.dd;

import java.util.Arrays;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class Servlet
{
    private static final List<String> ORDER = Arrays.asList(
        "icon", "servlet-name", "display-name", "description", "servlet-class", "jsp-file",
        "init-param", "load-on-startup", "run-as", "security-role-ref");

    final Element mElement;

    Servlet(Element element)
    {
        mElement = element;
    }

    public static Servlet newServletClass(String name, String servletClass)
    {
        Servlet servlet = new Servlet(new XMLDocument().createElement("servlet"));
        WebApp.setChildText(servlet.mElement, "servlet-name", name, ORDER);
        servlet.setServletClass(servletClass);
        return servlet;
    }

    public void setDescription(String description)
    {
        WebApp.setChildText(mElement, "description", description, ORDER);
    }

    public void setServletClass(String servletClass)
    {
        WebApp.setChildText(mElement, "servlet-class", servletClass, ORDER);
    }
}
