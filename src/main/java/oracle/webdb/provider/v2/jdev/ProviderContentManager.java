/*
 * Generates the files a portal provider needs inside a JDeveloper project. It adds SOAP servlet
 * mappings and a log-level context parameter to web.xml, writes a provider definition XML under
 * WEB-INF/providers/<name>/, writes a deployment properties file under WEB-INF/deployment/, and
 * writes an index.jsp that lists the deployed providers. Each step is gated by a flag on the
 * ProviderModel and leaves files that already exist untouched. The WEB-INF paths are derived once
 * in the constructor, and the definition and properties URLs are cached in fields so that repeat
 * calls return them without writing again. The generated index.jsp reads the deployment directory
 * at request time, so it lists the providers whose properties files the deployment step writes.
 */
package oracle.webdb.provider.v2.jdev;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ResourceBundle;

import oracle.ide.Ide;
import oracle.ide.log.LogManager;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.war.dd.Param;
import oracle.jdeveloper.deploy.war.dd.Servlet;
import oracle.jdeveloper.deploy.war.dd.WebApp;
import oracle.jdeveloper.deploy.war.dd.WebAppNode;
import oracle.jdeveloper.model.JProject;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.portal.provider.v2.ProviderDefinition;
import oracle.webdb.provider.v2.adapter.SOAPServlet;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class knows how to manipulate all of the data files, Web
 * deployment, etc for a provider.
 */
public class ProviderContentManager extends AbstractContentManager {
    /**
     * Project that receives the generated files; its HTML root is the base of every path built
     * here.
     */
    private JProject mProject = null;
    /**
     * <html root>/WEB-INF/deployment/, which holds one <name>.properties per provider plus
     * _default.properties.
     */
    private URL      mDeploymentDir = null;
    private URL      mProvidersDir = null;
    /**
     * Source of the provider name, the generation flags and the values written into each file.
     */
    private ProviderModel mModel = null;
    /**
     * Stays null until addDefinitionEntries resolves the definition path; after that it
     * short-circuits later calls.
     */
    private URL      mDefinitionUrl = null;
    /**
     * Stays null until addDeploymentEntry resolves the properties path; after that it
     * short-circuits later calls.
     */
    private URL      mPropsUrl = null;
    private static final String SOAP_SERVLET_NAME = "SOAPServlet";
    private static final String SOAP_SERVLET_DESC = "Extended Portal SOAP Server";
    /**
     * The exact path is mapped here, and MAPPING_2 maps every path below it to the same servlet.
     */
    private static final String MAPPING_1 = "/providers";
    private static final String MAPPING_2 = "/providers/*";
    /**
     * Default written for the oracle.portal.log.LogLevel context parameter when the descriptor has
     * none.
     */
    private static final String DEFAULT_LOG_LEVEL = "4";

    /**
     * Only builds URLs; no directory is created here, because each add method calls mkdirs before
     * it writes.
     */
    public ProviderContentManager(ProviderModel model, JProject project) {
        mProject = project;
        mModel = model;
        final URL webInf = URLFactory.newDirURL(mProject.getHtmlRootDirectory(),
                                                "WEB-INF");
        mDeploymentDir = URLFactory.newDirURL(webInf, "deployment");
        mProvidersDir = URLFactory.newDirURL(webInf, "providers");
    }

    /**
     * Adds the Portal SOAP Servlet deployment entries
     * to a Web application's deployment descriptor.  The
     * descriptor may be an existing one.  If the descriptor
     * already contains the servlet, its description and class
     * will be overwritten.
     */
    public void addWebXMLEntries() throws InstantiationException,
                                          IOException,
                                          DeployException,
                                          IllegalAccessException {

        // When XML generation is turned off, web.xml is left unchanged.
        if (!mModel.getGenerateXML()) {
            return;
        }

        // The result is used as a pair, with the descriptor node at index 0 and the parsed WebApp
        // at index 1; on null the method returns without changes.
        Object[] objArray = findOrCreateWebXML(mProject);

        if (objArray == null) {
            return;
        }

        WebAppNode waNode = (WebAppNode)objArray[0];
        WebApp wa = (WebApp)objArray[1];

        // Creating a servlet for SOAP services
        Servlet servlet = wa.findServlet(SOAP_SERVLET_NAME);

        if (servlet == null) {
            // No servlet of that name exists yet, so one is created with the SOAPServlet class and
            // registered.
            servlet = Servlet.newServletClass(
                  SOAP_SERVLET_NAME,
                  SOAPServlet.class.getName());
            servlet.setDescription(SOAP_SERVLET_DESC);
            wa.addServlet(servlet);
        }
        else {
            // An existing servlet keeps its name and entry, but its description and class are
            // replaced.
            servlet.setDescription(SOAP_SERVLET_DESC);
            servlet.setServletClass(SOAPServlet.class.getName());
        }

        // Attaching the servlet to URL patterns
        wa.addServletMapping(SOAP_SERVLET_NAME, MAPPING_1);
        // Both patterns go to the same servlet, so a request to /providers and one to
        // /providers/myprov both reach SOAPServlet.
        wa.addServletMapping(SOAP_SERVLET_NAME, MAPPING_2);

        // Append the logging param to allow for correct default.
        Param[] params = wa.getContextParams();
        Param p = new Param("oracle.portal.log.LogLevel",
                            DEFAULT_LOG_LEVEL);
        // The parameter is appended only when the descriptor holds none of that name yet, so a
        // second provider in the project adds no second LogLevel entry.
        boolean hasLogLevel = false;
        // The OR accumulates matches, so one matching name anywhere in the array is enough; a null
        // array skips the loop.
        for (int i = 0; (params != null) && (i < params.length); i++) {
            hasLogLevel |= p.getParamName().equals(params[i].getParamName());
        }
        if ((params != null) && !hasLogLevel) {
            // Copies into an array one slot larger; with 3 existing params, newP has length 4 and
            // p fills index 3.
            Param[] newP = new Param[params.length+1];
            for (int i = 0; i < params.length; i++) {
                newP[i] = params[i];
            }
            newP[params.length] = p;
            params = newP;
        }
        else if (params == null) { // user has no existing context params
            // With no context params at all, the LogLevel parameter becomes the only one.
            params = new Param[1];
            params[0] = p;
        }

        // When the parameter already existed, the unchanged array is written back.
        wa.setContextParams(params);

        // Write the xml back out to the buffer.
        waNode.writeToBuffer(wa);
        // The buffer must hold the updated WebApp before save, or the old text would be written.
        waNode.save(false);
    }

    /**
     * Adds the entries related to the provider definition file
     * that must be added to the project before deploying.
     */
    public URL addDefinitionEntries() {
        final LogManager mgr = Ide.getLogManager();

        // Returns null when generation is off, so callers must accept a null URL.
        if (!mModel.getGenerateXML()) {
            mgr.getMsgPage().log("Skipping generation of provider.xml\n");
            return null;
        }

        // A second call returns the cached URL without checking the disk or logging again.
        if (mDefinitionUrl != null) {
            return mDefinitionUrl;
        }

        // Add the provider definition file entry.
        final String pName = mModel.getName().toLowerCase().trim();
        // The model name must be set; for example " MyProv " becomes "myprov", giving
        // WEB-INF/providers/myprov/provider.xml.
        final URL providerDir = URLFactory.newURL(mProvidersDir, pName);
        mDefinitionUrl = URLFactory.newURL(providerDir,
                                           mModel.getDefinitionFilename());

        // An existing definition is kept as is, and its URL is still cached for later calls.
        if (URLFileSystem.exists(mDefinitionUrl)) {
            mgr.getMsgPage().log("Existing provider.xml found\n");
            return mDefinitionUrl;
        }

        mgr.getMsgPage().log("Generating provider.xml\n");
        // Creates the provider directory before writing, since the file goes into it.
        URLFileSystem.mkdirs(providerDir);
        final XMLDocument defXML = generateProviderDefinition(
            mModel.getProviderDefinition());
        // The file is written with ProviderDefinitionNode as its node class rather than a plain
        // text node.
        writeTextNode(mDefinitionUrl,
                      ProviderDefinitionNode.class, defXML, mProject, false);

        return mDefinitionUrl;
    }

    /**
     * Adds the deployment entry.
     */
    public URL addDeploymentEntry() {
        final LogManager mgr = Ide.getLogManager();

        // Returns null when properties generation is off, so callers must accept a null URL.
        if (!mModel.getGenerateProperties()) {
            mgr.getMsgPage().log("Skipping deployment file generation\n");
            return null;
        }

        // Return now if we've already added the deployment entry.
        if (mPropsUrl != null) {
            return mPropsUrl;
        }

        final String pName = mModel.getName().toLowerCase().trim();
        // A name of "myprov" gives WEB-INF/deployment/myprov.properties.
        mPropsUrl = URLFactory.newURL(mDeploymentDir, pName + ".properties");

        // An existing properties file is not rewritten, and its URL is still cached.
        if (URLFileSystem.exists(mPropsUrl)) {
            mgr.getMsgPage().log("Found existing deployment entry\n");
            return mPropsUrl;
        }

        mgr.getMsgPage().log("Generating deployment entry\n");
        // Creates the deployment directory before the first write into it.
        URLFileSystem.mkdirs(mDeploymentDir);

        // For each of the remaining deployment properties files
        // copy the writer character array (same for all).  And 
        // create the text nodes with the proper URLs.

        final CharArrayWriter charOut = new CharArrayWriter();
        final PrintWriter liner = new PrintWriter(charOut);

        // Writes one key=value line per setting; the values come from ProviderModel and are
        // written exactly as returned.
        liner.println("serviceClass=" + mModel.getServiceClass());
        liner.println("loaderClass=" + mModel.getLoaderClass());
        liner.println("showTestPage=" + mModel.showTestPage());
        // The path is relative to WEB-INF and names the file that addDefinitionEntries writes.
        liner.println("definition=providers/" + pName + "/" + mModel.getDefinitionFilename());
        liner.println("autoReload=" + mModel.autoReload());

        liner.flush();
        // One character array serves as the content of both the provider's file and the default
        // file.
        final char[] lines = charOut.toCharArray();
        charOut.close();
        liner.close();

        writeTextNode(mPropsUrl, 
                      TextNode.class, lines, mProject, false);

        // See if the _default.properties entry exists.  If not
        // add it.
        final URL defPropsUrl = URLFactory.newURL(mDeploymentDir,
                                                  "_default.properties");
        // Only written when absent, so it takes the content of the first provider generated and
        // later providers do not overwrite it.
        if (!URLFileSystem.exists(defPropsUrl)) {
            mgr.getMsgPage().log("Generating default deployment file\n");
            writeTextNode(defPropsUrl, 
                          TextNode.class, lines, mProject, false);
        }

        return mPropsUrl;
    }

    /**
     * Generates a default index.jsp for the site.
     */
    public void generateIndexJSP() {
        final LogManager mgr = Ide.getLogManager();

        final URL idxJspUrl = URLFactory.newURL(mProject.getHtmlRootDirectory(),
                                                "index.jsp");

        // An index.jsp that already exists is never overwritten, even when the flag is on.
        if (!mModel.getGenerateIndex() || URLFileSystem.exists(idxJspUrl)) {
            mgr.getMsgPage().log("Skipping index.jsp generation\n");
            return;
        }

        mgr.getMsgPage().log("Generating index.jsp\n");

        // Get the resource strings with locale information
        final ResourceBundle rb = PortletWizard.getResource();

        // these are all written to a CharArrayWriter so that
        // they may be written to a new file.
        final CharArrayWriter charOut = new CharArrayWriter();
        final PrintWriter liner = new PrintWriter(charOut);

        // Page directive whose charset is taken from the project's character encoding.
        final String contextDecl =
                "<%@ page contentType=\"text/html; charset=";

        liner.print(contextDecl);
        liner.print(getCharacterEncoding(mProject));
        liner.println("\"");
        liner.println("         import=\"java.io.File\"");
        liner.println("         import=\"java.io.FilenameFilter\"");
        liner.println("%>");
        liner.println("");
        liner.println("<html>");
        liner.println("<head>");
        liner.println("<title>");
        // Visible texts come from the wizard's resource bundle; only the markup is fixed here.
        liner.println(rb.getString("indextitle"));
        liner.println("</title>");
        liner.print(
                "<body style=\"font-family:Arial,Helvetica,Geneva;");
        liner.println("sans-serif;\">");
        liner.println("<table border=\"0\" width=\"50%\">");
        liner.println("<tr>");
        liner.println("<td>");
        liner.println("<h1 style=\"font-family:Arial,Helvetica,sans-serif;");
        liner.println("font-size:170%;color:#336699;");
        liner.println("background-color:#ffffff;");
        liner.println("border: solid #cccc99;");
        liner.println("border-width:0px 0px 2px 0px;");
        liner.println("width:100%\">");
        liner.println(rb.getString("indexh1"));
        liner.println("</h1>");
        liner.println("</td></tr>");
        liner.println("<tr><td>&nbsp;&nbsp;</td></tr>");
        liner.println("<tr><td>");
        liner.println(rb.getString("indexpara"));
        liner.println("</td></tr>");
        liner.println("</table>");
        liner.println("<%");
        liner.println("   String server = null;");
        liner.println("   {");
        liner.println("       StringBuffer buff = new StringBuffer();");
        liner.println("       buff.append(request.getScheme()).append(\"://\");");
        liner.println("       buff.append(request.getServerName()).append(\":\");");
        liner.println("       buff.append(request.getServerPort());");
        liner.println("       buff.append(request.getContextPath());");
        liner.println("       buff.append(\"/providers/\");");
        liner.println("       server = buff.toString();");
        liner.println("   }");
        // The deployment directory is resolved at request time, so providers added after
        // generation are listed too.
        liner.print("   String deployDirName = application.getRealPath(");
        liner.println("\"/WEB-INF/deployment\");");
        liner.println("   File deployDir = new File(deployDirName);");
        liner.print("   File[] deploymentFiles = deployDir.listFiles(");
        liner.println("new FilenameFilter()");
        liner.println("       {");
        liner.println("           public boolean accept(File dir, String name)");
        liner.println("           {");
        liner.println("               if (name != null &&");
        liner.println("                   name.endsWith(\".properties\") &&");
        // Leaves _default.properties out of the listing while every other .properties file counts
        // as a provider.
        liner.println("                   !name.startsWith(\"_default\"))");
        liner.println("               {");
        liner.println("                   return true;");
        liner.println("               }");
        liner.println("               return false;");
        liner.println("           }");
        liner.println("       });");
        liner.println("%>");
        liner.println("<blockquote>");
        liner.println("<table border=\"0\" cellpadding=\"1\" cellspacing=\"1\">");
        liner.println("<tr>");
        liner.println("<td style=\"font-family:Arial;font-size:12pt;");
        liner.println("            font-weight:bold;color:#336699;");
        liner.println("            background-color:#cccc99\">");
        liner.println(rb.getString("indexregurl"));
        liner.println("</td>");
        liner.println("<td style=\"background-color:#f7f7e7;\">&nbsp;&nbsp;</td>");
        liner.println("<td style=\"background-color:#f7f7e7;\"><%= server %>");
        liner.println("</td></tr></table></blockquote>");
        liner.println("<blockquote>");
        liner.println("<table border=\"0\" cellpadding=\"1\" cellspacing=\"1\">");
        liner.println("<tr>");
        liner.println("<th style=\"font-family:Arial;font-size:12pt;");
        liner.println("            font-weight:bold;color:#336699;");
        liner.println("            background-color:#cccc99\">");
        liner.println(rb.getString("indexservname"));
        liner.println("</th></tr>");
        liner.println("<%");
        liner.println("    String fileName = null;");
        liner.println("    String name = null;");
        // listFiles returns null when the directory is missing or cannot be read, which the
        // generated loop takes as no providers.
        liner.println("    for (int i = 0; deploymentFiles != null && i < deploymentFiles.length; i++)");
        liner.println("    {");
        liner.println("        fileName = deploymentFiles[i].getName();");
        // Strips the extension for the provider name, so "myprov.properties" gives "myprov" and a
        // link to .../providers/myprov.
        liner.print("        name = fileName.substring(0, fileName.indexOf");
        liner.println("(\".properties\"));");
        liner.println("%>");
        liner.println("<tr>");
        // Alternates row colours by index parity, starting with the tinted colour on row 0.
        liner.print("<td style=\"background-color:<%= (i%2 == 0 ? \"#f7f7e7\"");
        liner.println(" : \"#ffffff\")%>\">");
        liner.println("<a href=\"<%= server + name %>\"><%= name %></a>");
        liner.println("</td></tr><% } %>");
        liner.println("</table></blockquote></body></html>");

        liner.flush();
        final char[] lines = charOut.toCharArray();
        charOut.close();
        liner.close();

        // Stored as a JSP source node so the project treats the file as JSP.
        writeTextNode(idxJspUrl, 
                      JspSourceNode.class, lines, mProject, false);
    }

    /**
     * Builds a document with a providerDefinition processing instruction before a <provider> root
     * that holds <session> and <passAllUrlParams> elements.
     */
    private XMLDocument generateProviderDefinition(ProviderDefinition def) {
        // Create the XML document.
        final XMLDocument providerDefDoc = new XMLDocument();
        providerDefDoc.setVersion("1.0");
        providerDefDoc.setEncoding("UTF-8");

        // Add the providerDefinition processing instruction
        providerDefDoc.appendChild(
            providerDefDoc.createProcessingInstruction("providerDefinition",
                                                    "version=\"3.1\""));

        // Add the <provider> element and set the class attribute.
        final Element portletDefElem = providerDefDoc.createElement("provider");
        final Attr classAttr = providerDefDoc.createAttribute("class");
        // Uses the runtime class of def, so a model left at its default writes
        // DefaultProviderDefinition's class name.
        classAttr.setValue(def.getClass().getName());
        portletDefElem.setAttributeNode(classAttr);

        Node textNode =
            providerDefDoc.createElement("session");
        textNode.appendChild(
            providerDefDoc.createTextNode(
                String.valueOf(def.getHasSession())));
        // Boolean values become the text "true" or "false" through String.valueOf.
        portletDefElem.appendChild(textNode);

        textNode =
            providerDefDoc.createElement("passAllUrlParams");
        textNode.appendChild(
            providerDefDoc.createTextNode(
                String.valueOf(def.getPassAllUrlParams())));
        portletDefElem.appendChild(textNode);

        // The root is appended after its children and after the processing instruction, which
        // keeps the instruction ahead of the root in the document.
        providerDefDoc.appendChild(portletDefElem);

        return providerDefDoc;
    }
}
