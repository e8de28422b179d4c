/*
 * Tests what PortletWizardController writes to disk when the wizard finishes. For a new provider
 * that covers index.jsp, the deployment properties, web.xml entries and provider.xml. For each
 * implemented mode it covers a JSP, an HTML page, a renderer class or a servlet. For an existing
 * provider it covers the added portlet entry. Each test builds a JProject on a temporary folder
 * and drives the wizard with Wizards.start, walk and finish, with no dialog. It then checks the
 * results through read, XPath queries on the XML, and the System.out text that finish captures.
 * Model settings are changed after walk so that leaving a page cannot write over them, and before
 * finish, which generates everything from the model.
 */
package oracle.webdb.provider.v2.jdev;

import static oracle.webdb.provider.v2.jdev.Wizards.read;
import static oracle.webdb.provider.v2.jdev.Wizards.write;
import static oracle.webdb.provider.v2.jdev.Wizards.xpath;
import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import com.sun.source.util.JavacTask;

import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.model.JProject;
import oracle.portal.provider.v2.DefaultParameterDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.webdb.provider.v2.jdev.PortletModel.ImplementationStyleModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What Finish writes: the provider's files, the portlet's renderers and its provider.xml entry.
 */
public class FinishTest
{
    /**
     * Deleted after each test, so no test sees another's files.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * mRoot is the project root; mWebInf is where web.xml, deployment/ and providers/ are
     * expected. Both, and mProject, are rebuilt by makeProject before every test.
     */
    private File mRoot;
    private File mWebInf;
    private JProject mProject;

    @Before
    public void makeProject()
    {
        mRoot = mFolder.getRoot();
        mWebInf = new File(mRoot, "public_html/WEB-INF");
        mProject = new JProject(mRoot);
    }

    @Test
    public void newProviderGetsItsTestPageDeploymentFilesWebXmlAndDefinition() throws Exception
    {
        // the provider's name is typed on the last page, which Finish stores
        String log = finishNewPortlet("Demo");
        // The same wizard bundle supplies the strings expected in index.jsp and web.xml.
        ResourceBundle text = PortletWizard.getResource();

        String index = read(new File(mRoot, "public_html/index.jsp"));
        assertTrue(index.contains(text.getString("indextitle")));
        // a missing deployment folder lists no providers
        assertTrue(index.contains("deploymentFiles != null && i < deploymentFiles.length"));
        // The provider named Demo gives the lower-case file stem demo. Both property files must
        // hold exactly these lines, and the platform's line separator is normalised to \n before
        // comparing.
        String properties = "serviceClass=oracle.webdb.provider.v2.adapter.soapV1.ProviderAdapter\n"
            + "loaderClass=oracle.portal.provider.v2.http.DefaultProviderLoader\n"
            + "showTestPage=true\ndefinition=providers/demo/provider.xml\nautoReload=true\n";
        assertEquals(properties, read(new File(mWebInf, "deployment/demo.properties"))
                                     .replace(System.lineSeparator(), "\n"));
        assertEquals(properties, read(new File(mWebInf, "deployment/_default.properties"))
                                     .replace(System.lineSeparator(), "\n"));

        File webXml = new File(mWebInf, "web.xml");
        assertEquals("oracle.webdb.provider.v2.adapter.SOAPServlet",
                     xpath(webXml, "/web-app/servlet[servlet-name='SOAPServlet']/servlet-class"));
        // Joining the first and second SOAPServlet mappings checks both patterns and the order
        // they were written in.
        assertEquals("/providers /providers/*", xpath(webXml, "concat("
            + "/web-app/servlet-mapping[servlet-name='SOAPServlet'][1]/url-pattern, ' ', "
            + "/web-app/servlet-mapping[servlet-name='SOAPServlet'][2]/url-pattern)"));
        // A new web.xml is expected to carry the portal log level 4 and a 50-minute session
        // timeout.
        assertEquals("4", xpath(webXml,
            "/web-app/context-param[param-name='oracle.portal.log.LogLevel']/param-value"));
        assertEquals(text.getString("WEBXMLDISPNAME"), xpath(webXml, "/web-app/display-name"));
        assertEquals(text.getString("WEBXMLGENBY"), xpath(webXml, "/web-app/description"));
        assertEquals("50", xpath(webXml, "/web-app/session-config/session-timeout"));

        File definition = new File(mWebInf, "providers/demo/provider.xml");
        // The new definition turns sessions off, and its first portlet gets id 1.
        assertEquals("false", xpath(definition, "/provider/session"));
        assertEquals("1", xpath(definition, "/provider/portlet/id"));
        assertTrue(log.contains("Generating provider.xml"));
    }

    /**
     * Every provider file already exists, so Finish must keep or extend each one instead of
     * rewriting it.
     */
    @Test
    public void existingProviderFilesAreKept() throws Exception
    {
        write(new File(mRoot, "public_html/index.jsp"), "mine");
        write(new File(mWebInf, "deployment/demo.properties"), "mine");
        // The non-numeric id x sits beside 7 to show it does not break the choice of the next id.
        write(new File(mWebInf, "providers/demo/provider.xml"),
              "<provider><portlet><id>7</id></portlet><portlet><id>x</id></portlet></provider>");
        write(new File(mWebInf, "web.xml"), "<web-app><display-name>Mine</display-name>"
              + "<context-param><param-name>keep</param-name><param-value>1</param-value>"
              + "</context-param><servlet><servlet-name>Other</servlet-name>"
              + "<servlet-class>Other</servlet-class></servlet></web-app>");

        String log = finishNewPortlet("Demo");

        assertEquals("mine", read(new File(mRoot, "public_html/index.jsp")));
        assertEquals("mine", read(new File(mWebInf, "deployment/demo.properties")));
        assertTrue(log.contains("Skipping index.jsp generation"));
        assertTrue(log.contains("Found existing deployment entry"));
        assertTrue(log.contains("Existing provider.xml found"));

        File definition = new File(mWebInf, "providers/demo/provider.xml");
        // The new third portlet gets id 8, the number after the existing 7, and the x portlet does
        // not disturb this.
        assertEquals("7 8", xpath(definition, "concat(//portlet[1]/id, ' ', //portlet[3]/id)"));
        File webXml = new File(mWebInf, "web.xml");
        assertEquals("Mine", xpath(webXml, "/web-app/display-name"));
        assertEquals("Other", xpath(webXml, "/web-app/servlet[1]/servlet-name"));
        // New context params and servlets are appended after the existing entries, which keep
        // their order and values.
        assertEquals("keep oracle.portal.log.LogLevel", xpath(webXml,
            "concat(/web-app/context-param[1]/param-name, ' ', /web-app/context-param[2]/param-name)"));
        assertEquals("SOAPServlet", xpath(webXml, "/web-app/servlet[2]/servlet-name"));
        // XPath gives the empty string when nothing matches, so no session-config is added to an
        // existing web.xml.
        assertEquals("", xpath(webXml, "/web-app/session-config"));
    }

    @Test
    public void switchedOffProviderFilesAreSkipped() throws Exception
    {
        PortletWizardController wizard = Wizards.start(mProject, null);
        Wizards.walk(wizard);
        // The last page is the provider page. Its three generation check boxes are private fields,
        // so they are reached by reflection and cleared before Finish.
        Object panel = Wizards.page(wizard, wizard.getPageCount() - 1).getInteractiveArea();
        for (String box : new String[] { "mGenIndexCheckBox", "mGenPropCheckBox", "mGenXMLCheckBox" })
        {
            ((JCheckBox) Wizards.field(panel, box)).setSelected(false);
        }

        String log = Wizards.finish(wizard, "Demo");

        assertFalse(new File(mRoot, "public_html/index.jsp").exists());
        // With deployment and provider.xml switched off, not even the WEB-INF folder is made.
        assertFalse(mWebInf.exists());
        // The mode renderers are still written to htdocs, so they do not depend on these switches.
        assertTrue(new File(mRoot, "public_html/htdocs").list().length > 0);
        assertTrue(log.contains("Skipping index.jsp generation"));
        assertTrue(log.contains("Skipping deployment file generation"));
        assertTrue(log.contains("Skipping generation of provider.xml"));
    }

    @Test
    public void eachImplementedModeGetsItsRenderer() throws Exception
    {
        PortletWizardController wizard = Wizards.start(mProject, null);
        PortletModel model = Wizards.portletModel(wizard);
        // The name is set before walk so the mode pages, entered during the walk, name their files
        // Weather... from it. The mode choices come after walk so leaving those pages cannot
        // replace them.
        model.getPortletDefinition().setName("Weather");
        Wizards.walk(wizard);
        addParameter(model, "city");
        // By the file names checked below, mode 1 is Show, 5 Edit Defaults, 4 Help and 6 Show
        // Details.
        implement(model, 1, PortletModel.IMPL_STYLE_JAVA, "demo");
        implement(model, 5, PortletModel.IMPL_STYLE_SERVLET, "demo");
        implement(model, 4, PortletModel.IMPL_STYLE_HTML, null);
        implement(model, 6, PortletModel.IMPL_STYLE_JSP, null);
        Wizards.finish(wizard, "Demo");

        File renderer = new File(mRoot, "src/demo/WeatherShowRenderer.java");
        // A parse with no errors means the generated Java is well formed; its names are not
        // resolved.
        assertEquals(new ArrayList<String>(), syntaxErrors(renderer));
        String source = read(renderer);
        // The package demo places the class under src/demo and puts a package line, a blank line
        // and then the imports first.
        assertTrue(source.startsWith("package demo;\n\nimport oracle.portal.provider.v2.PortletException;"));
        assertTrue(source.contains(
            "class WeatherShowRenderer extends oracle.portal.provider.v2.render.http.BaseManagedRenderer"));
        // Because an input parameter was added, the Show renderer reads the definition's input
        // parameters, while the servlet does not.
        assertTrue(source.contains("request.getPortletDefinition().getInputParameters()"));

        File servlet = new File(mRoot, "src/demo/WeatherEditDefaultsServlet.java");
        assertEquals(new ArrayList<String>(), syntaxErrors(servlet));
        source = read(servlet);
        assertTrue(source.contains("class WeatherEditDefaultsServlet extends HttpServlet"));
        assertTrue(source.contains("pr.getParameter(\"weather_title\")"));
        assertFalse(source.contains("getInputParameters"));
        // A generated servlet is also registered in web.xml under its simple name and mapped to
        // /<class name>.
        assertEquals("demo.WeatherEditDefaultsServlet", xpath(new File(mWebInf, "web.xml"),
            "/web-app/servlet[servlet-name='WeatherEditDefaultsServlet']/servlet-class"));
        assertEquals("/WeatherEditDefaultsServlet", xpath(new File(mWebInf, "web.xml"),
            "/web-app/servlet-mapping[servlet-name='WeatherEditDefaultsServlet']/url-pattern"));

        // HTML and JSP renderers go under htdocs, in a folder named after the portlet in lower
        // case.
        File htdocs = new File(mRoot, "public_html/htdocs/weather");
        assertTrue(read(new File(htdocs, "WeatherEditPage.jsp")).contains("name=\"weather_title\""));
        assertFalse(read(new File(htdocs, "WeatherShowDetailsPage.jsp")).contains("ParameterDefinition"));
        assertEquals("<P>This is the <b><i>Help</i></b> render mode!</P>",
                     read(new File(htdocs, "WeatherHelpPage.html")).trim());
        // No About page exists because About was never implemented.
        assertFalse(new File(htdocs, "WeatherAboutPage.jsp").exists());
    }

    @Test
    public void existingRenderersAreNotOverwritten() throws Exception
    {
        // Each renderer and the servlet's web.xml entry are written beforehand with the content
        // "mine". By the names, mode 3 is Edit.
        File page = write(new File(mRoot, "public_html/htdocs/myportlet/MyPortletShowPage.jsp"), "mine");
        File html = write(new File(mRoot, "public_html/htdocs/myportlet/MyPortletHelpPage.html"), "mine");
        File renderer = write(new File(mRoot, "src/MyPortletEditRenderer.java"), "mine");
        File servlet = write(new File(mRoot, "src/MyPortletEditDefaultsServlet.java"), "mine");
        write(new File(mWebInf, "web.xml"), "<web-app><servlet><servlet-name>MyPortletEditDefaultsServlet"
              + "</servlet-name><servlet-class>Mine</servlet-class></servlet></web-app>");

        PortletWizardController wizard = Wizards.start(mProject, null);
        Wizards.walk(wizard);
        PortletModel model = Wizards.portletModel(wizard);
        // An empty package name puts the Java sources straight under src, where the files above
        // sit.
        implement(model, 3, PortletModel.IMPL_STYLE_JAVA, "");
        implement(model, 5, PortletModel.IMPL_STYLE_SERVLET, "");
        implement(model, 4, PortletModel.IMPL_STYLE_HTML, null);
        String log = Wizards.finish(wizard, "Demo");

        for (File file : new File[] { page, html, renderer, servlet })
        {
            assertEquals("mine", read(file));
        }
        assertTrue(log.contains("Existing JSP found at: "));
        assertTrue(log.contains("Existing HTML file found at: "));
        assertTrue(log.contains("Existing java source for MyPortletEditRenderer will not be overwritten"));
        assertTrue(log.contains("Entry in web.xml already found for servlet MyPortletEditDefaultsServlet"));
        assertTrue(log.contains("Existing servlet source for MyPortletEditDefaultsServlet will not be overwritten"));
        // The existing servlet entry keeps its class, so Finish did not replace it.
        assertEquals("Mine", xpath(new File(mWebInf, "web.xml"), "/web-app/servlet[1]/servlet-class"));
    }

    @Test
    public void portletEntryDescribesThePortletItsRenderersParametersAndEvents() throws Exception
    {
        PortletWizardController wizard = Wizards.start(mProject, null);
        Wizards.walk(wizard);
        PortletModel model = Wizards.portletModel(wizard);
        addParameter(model, "city");
        // The event and its parameter are added to the model directly, as the events page would
        // add them.
        MutableEventDefinition event = new MutableEventDefinition();
        event.setName("cityChanged");
        event.setDescription("The city was changed");
        event.addParameter(parameter("newCity"));
        ((MutablePortletDefinition) model.getPortletDefinition()).addEvent(event);
        // By the renderer checked below, mode 2 is About, implemented as a Java class.
        implement(model, 2, PortletModel.IMPL_STYLE_JAVA, "demo");
        Wizards.finish(wizard, "Demo");

        File definition = new File(mWebInf, "providers/demo/provider.xml");
        String portlet = "/provider/portlet[id='1']";
        assertEquals("oracle.portal.provider.v2.DefaultPortletDefinition",
                     xpath(definition, portlet + "/@class"));
        // Name, title, description, timeout and timeout message are the model's defaults, since no
        // page was edited.
        assertEquals("MyPortlet|My Portlet|My Portlet Description|40|My Portlet timed out",
                     xpath(definition, "concat(" + portlet + "/name, '|', " + portlet + "/title, '|', "
                           + portlet + "/description, '|', " + portlet + "/timeout, '|', "
                           + portlet + "/timeoutMessage)"));
        // hasAbout is true because About was implemented. showEdit comes from Edit, which is on by
        // default, while Help and Show Details stay off.
        assertEquals("true true false false", xpath(definition, "concat(" + portlet + "/hasAbout, ' ', "
            + portlet + "/showEdit, ' ', " + portlet + "/hasHelp, ' ', " + portlet + "/showDetails)"));
        assertEquals("/htdocs/myportlet/MyPortletShowPage.jsp", xpath(definition, portlet + "/renderer/showPage"));
        assertEquals("/htdocs/myportlet/MyPortletEditPage.jsp", xpath(definition, portlet + "/renderer/editPage"));
        // A Java renderer is named by a class attribute on its element, whereas file renderers
        // give a path under /htdocs.
        assertEquals("demo.MyPortletAboutRenderer", xpath(definition, portlet + "/renderer/aboutPage/@class"));
        assertEquals("city", xpath(definition, portlet + "/inputParameter/name"));
        assertEquals("The city was changed", xpath(definition, portlet + "/event/description"));
        assertEquals("newCity", xpath(definition, portlet + "/event/parameter/name"));
        assertEquals("oracle.portal.provider.v2.personalize.PrefStorePersonalizationManager",
                     xpath(definition, portlet + "/personalizationManager/@class"));
        // The provider's preference store sits before the first portlet, and the portlet's
        // personalization manager names it by class.
        assertEquals("prefStore1", xpath(definition, "/provider/portlet[1]/preceding-sibling::preferenceStore/name"));
    }

    @Test
    public void addingToAnExistingProviderTakesTheNextIdAndOnePreferenceStore() throws Exception
    {
        finishNewPortlet("Demo");
        File definition = new File(mWebInf, "providers/demo/provider.xml");

        PortletWizardController wizard = addPortletTo(definition);
        Wizards.portletModel(wizard).getImplementationStyleModel(3).setImplemented(false);
        // null because a wizard that adds to an existing provider has no provider page to type a
        // name into.
        Wizards.finish(wizard, null);
        assertEquals("2", xpath(definition, "/provider/portlet[2]/id"));
        // With Edit turned off, the second portlet gets no personalizationManager.
        assertEquals("", xpath(definition, "/provider/portlet[2]/personalizationManager"));

        wizard = addPortletTo(definition);
        Wizards.portletModel(wizard).getImplementationStyleModel(5).setImplemented(true);
        Wizards.finish(wizard, null);
        assertEquals("3", xpath(definition, "/provider/portlet[3]/id"));
        // The third portlet has Edit Defaults on and gets exactly one manager. The provider still
        // holds a single preferenceStore, and the first portlet keeps id 1.
        assertEquals("1", xpath(definition, "count(/provider/portlet[3]/personalizationManager)"));
        assertEquals("1", xpath(definition, "count(//preferenceStore)"));
        assertEquals("1", xpath(definition, "/provider/portlet[1]/id"));
    }

    /**
     * A new provider with the given name and every page at its defaults; returns the log.
     */
    private String finishNewPortlet(String provider) throws Exception
    {
        PortletWizardController wizard = Wizards.start(mProject, null);
        Wizards.walk(wizard);
        return Wizards.finish(wizard, provider);
    }

    /**
     * The wizard as the provider.xml's "Add portlet" item starts it, walked to its last page.
     */
    private PortletWizardController addPortletTo(File definition) throws Exception
    {
        // findOrCreate is given the node class, so the wizard gets a ProviderDefinitionNode for
        // the existing file, as it would from the navigator.
        PortletWizardController wizard = Wizards.start(mProject,
            NodeFactory.findOrCreate(ProviderDefinitionNode.class, definition.toURI().toURL()));
        Wizards.walk(wizard);
        return wizard;
    }

    /**
     * mode is the model's mode index and style one of the IMPL_STYLE constants. pkg is only read
     * for the Java and servlet styles, so callers pass null for file styles.
     */
    private static void implement(PortletModel model, int mode, int style, String pkg)
    {
        ImplementationStyleModel impl = model.getImplementationStyleModel(mode);
        impl.setImplemented(true);
        impl.setImplStyle(style);
        impl.setPackageName(pkg);
    }

    /**
     * The model's definition is a MutablePortletDefinition, so the cast reaches its add methods.
     */
    private static void addParameter(PortletModel model, String name)
    {
        ((MutablePortletDefinition) model.getPortletDefinition()).addInputParameter(parameter(name));
    }

    private static ParameterDefinition parameter(String name)
    {
        ParameterDefinition parameter = new DefaultParameterDefinition();
        parameter.setName(name);
        return parameter;
    }

    /**
     * The syntax errors javac finds in the file; names are not resolved.
     */
    private static List<String> syntaxErrors(File source) throws Exception
    {
        // Requires a JDK, since getSystemJavaCompiler returns null when no compiler is present.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
        // The task below is cast to JavacTask so that parse can run on its own. It builds syntax
        // trees without attribution, so portal classes missing from the class path raise no
        // errors.
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
        ((JavacTask) javac.getTask(null, files, diagnostics, null, null,
                                   files.getJavaFileObjects(source))).parse();
        List<String> errors = new ArrayList<String>();
        for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics())
        {
            // Warnings and notes are ignored; only errors count.
            if (d.getKind() == Diagnostic.Kind.ERROR)
            {
                // The diagnostic's text names the file, the position and the message, so a failed
                // comparison with the empty list shows them.
                errors.add(d.toString());
            }
        }
        return errors;
    }
}
