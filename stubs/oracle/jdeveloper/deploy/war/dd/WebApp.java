/*
 * Stand-in for the host IDE's deployment-descriptor editor: the web-app element of a web.xml,
 * kept as XML, so that the entries it does not touch stay as they were. New elements are put
 * where the web.xml 2.3 DTD orders them.
 */
package oracle.jdeveloper.deploy.war.dd;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebApp
{
    private static final List<String> WEB_APP_ORDER = Arrays.asList(
        "icon", "display-name", "description", "distributable", "context-param", "filter",
        "filter-mapping", "listener", "servlet", "servlet-mapping", "session-config",
        "mime-mapping", "welcome-file-list", "error-page", "taglib", "resource-env-ref",
        "resource-ref", "security-constraint", "login-config", "security-role", "env-entry",
        "ejb-ref", "ejb-local-ref");

    private final XMLDocument mDocument;
    private final Element mRoot;

    WebApp(XMLDocument document)
    {
        mDocument = document;
        mRoot = document.getDocumentElement();
    }

    public static WebApp newDefaultWebApp()
    {
        XMLDocument document = new XMLDocument();
        document.setVersion("1.0");
        document.setEncoding("UTF-8");
        document.appendChild(document.createDocumentType("web-app",
            "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN",
            "http://java.sun.com/dtd/web-app_2_3.dtd"));
        document.appendChild(document.createElement("web-app"));
        return new WebApp(document);
    }

    public void setDisplayName(String name)
    {
        setChildText(mRoot, "display-name", name, WEB_APP_ORDER);
    }

    public void setDescription(String description)
    {
        setChildText(mRoot, "description", description, WEB_APP_ORDER);
    }

    public SessionConfig getSessionConfig()
    {
        List<Element> configs = getChildren(mRoot, "session-config");
        return configs.isEmpty() ? null : new SessionConfig(configs.get(0));
    }

    public void setSessionConfig(SessionConfig config)
    {
        for (Element old : getChildren(mRoot, "session-config"))
        {
            mRoot.removeChild(old);
        }
        insert(mRoot, (Element) mDocument.adoptNode(config.mElement), WEB_APP_ORDER);
    }

    public Servlet findServlet(String name)
    {
        for (Element servlet : getChildren(mRoot, "servlet"))
        {
            if (name.equals(getChildText(servlet, "servlet-name")))
            {
                return new Servlet(servlet);
            }
        }
        return null;
    }

    public void addServlet(Servlet servlet)
    {
        insert(mRoot, (Element) mDocument.adoptNode(servlet.mElement), WEB_APP_ORDER);
    }

    /**
     * Maps the URL pattern to the servlet, unless that mapping is there already.
     */
    public void addServletMapping(String servletName, String urlPattern)
    {
        for (Element old : getChildren(mRoot, "servlet-mapping"))
        {
            if (servletName.equals(getChildText(old, "servlet-name"))
                && urlPattern.equals(getChildText(old, "url-pattern")))
            {
                return;
            }
        }
        Element mapping = mDocument.createElement("servlet-mapping");
        List<String> order = Arrays.asList("servlet-name", "url-pattern");
        setChildText(mapping, "servlet-name", servletName, order);
        setChildText(mapping, "url-pattern", urlPattern, order);
        insert(mRoot, mapping, WEB_APP_ORDER);
    }

    /**
     * The context parameters, or null when there are none.
     */
    public Param[] getContextParams()
    {
        List<Element> elements = getChildren(mRoot, "context-param");
        if (elements.isEmpty())
        {
            return null;
        }
        Param[] params = new Param[elements.size()];
        for (int i = 0; i < params.length; i++)
        {
            params[i] = new Param(elements.get(i));
        }
        return params;
    }

    /**
     * Replaces the context parameters with these.
     */
    public void setContextParams(Param[] params)
    {
        for (Element old : getChildren(mRoot, "context-param"))
        {
            mRoot.removeChild(old);
        }
        for (int i = 0; i < params.length; i++)
        {
            insert(mRoot, (Element) mDocument.adoptNode(params[i].mElement), WEB_APP_ORDER);
        }
    }

    public void print(PrintWriter out) throws IOException
    {
        mDocument.print(out);
    }

    static List<Element> getChildren(Element parent, String name)
    {
        List<Element> children = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && ((Element) n).getTagName().equals(name))
            {
                children.add((Element) n);
            }
        }
        return children;
    }

    static String getChildText(Element parent, String name)
    {
        List<Element> children = getChildren(parent, name);
        return children.isEmpty() ? null : children.get(0).getTextContent().trim();
    }

    /**
     * Sets the text of the named child, first adding the child where the order puts it.
     */
    static void setChildText(Element parent, String name, String text, List<String> order)
    {
        List<Element> children = getChildren(parent, name);
        Element child;
        if (children.isEmpty())
        {
            child = parent.getOwnerDocument().createElement(name);
            insert(parent, child, order);
        }
        else
        {
            child = children.get(0);
        }
        child.setTextContent(text);
    }

    /**
     * Puts the child before the first element that the order puts after it.
     */
    private static void insert(Element parent, Element child, List<String> order)
    {
        int rank = order.indexOf(child.getTagName());
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && order.indexOf(((Element) n).getTagName()) > rank)
            {
                parent.insertBefore(child, n);
                return;
            }
        }
        parent.appendChild(child);
    }
}
