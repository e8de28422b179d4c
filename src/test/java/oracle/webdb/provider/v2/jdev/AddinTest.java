/*
 * Tests ProviderAddin running inside the IDE's own model objects: what initialize sets up, which
 * files the add-in claims as provider definitions, and how its context-menu item and action
 * behave. initialize should place the Java Portlet wizard under the "Web Tier" gallery, create the
 * PDK library once, and register the add-in so NodeFactory turns provider XML files into
 * ProviderDefinitionNode objects. Each test writes its XML into a TemporaryFolder. addPortletItem
 * finds the menu item by the add-in bundle's label. The IdeAction behind that item is then driven
 * directly through update and handleEvent, checking which commands the add-in claims and when it
 * declines to run.
 */
package oracle.webdb.provider.v2.jdev;

import static oracle.webdb.provider.v2.jdev.Wizards.write;
import static org.junit.Assert.*;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.AddinManager;
import oracle.ide.Ide;
import oracle.ide.IdeAction;
import oracle.ide.addin.Context;
import oracle.ide.gallery.GalleryElement;
import oracle.ide.gallery.GalleryFolder;
import oracle.ide.gallery.ObjectGalleryAddin;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdeveloper.model.JProject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The add-in's start, its provider file recognition, its context menu and the wizard's launch.
 */
public class AddinTest
{
    /**
     * A fresh folder for each test. It serves as the project root and holds the written XML files,
     * and is removed afterwards.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void initializePlacesTheWizardMakesTheLibraryOnceAndRegistersProviderFiles()
        throws Exception
    {
        new ProviderAddin().initialize();

        // The wizard may sit in any subfolder of Web Tier, so the loops below scan every element
        // of every subfolder.
        GalleryFolder webTier = ((ObjectGalleryAddin) AddinManager.getInstance()
            .getAddin(ObjectGalleryAddin.class)).getGallery().getModel().getGalleryFolder("Web Tier");
        boolean placed = false;
        for (GalleryFolder folder : webTier.getGalleryFolders())
        {
            for (GalleryElement element : folder.getElements())
            {
                // The |= keeps placed true once any element's wizard is a PortletWizard, whatever
                // follows.
                placed |= element.getWizard() instanceof PortletWizard;
            }
        }
        assertTrue(placed);

        JLibrary library = JLibraryManager.findLibrary(ProviderAddin.PDK_LIB_NAME);
        assertNotNull(library);
        // A second initialize must reuse the registered library. assertSame checks object
        // identity, not just an equal library.
        new ProviderAddin().initialize();
        assertSame(library, JLibraryManager.findLibrary(ProviderAddin.PDK_LIB_NAME));

        URL url = write(mFolder.newFile("provider.xml"), "<provider/>").toURI().toURL();
        // findOrCreate goes through the registered recognizers, so getting a
        // ProviderDefinitionNode here shows that initialize registered the add-in.
        Node node = NodeFactory.findOrCreate(url);
        assertTrue(node instanceof ProviderDefinitionNode);
        assertEquals(url, node.getURL());
        Context context = new Context(new JProject(mFolder.getRoot()), node);
        // The item must be offered for a provider node that is opened inside a Java project.
        assertNotNull(addPortletItem(context));
    }

    @Test
    public void onlyXmlFilesWhoseRootIsProviderAreRecognized() throws Exception
    {
        ProviderAddin addin = new ProviderAddin();
        // The XML declaration and child element show that recognition reads past the prolog to the
        // root. Here the root is Provider, while other tests use provider, and both are accepted.
        URL provider = url("a.xml", "<?xml version=\"1.0\"?>\n<Provider><portlet/></Provider>");

        assertEquals(ProviderDefinitionNode.class, addin.recognize(provider));
        Node node = addin.create(provider, addin.recognize(provider));
        assertTrue(node instanceof ProviderDefinitionNode);
        assertEquals(provider, node.getURL());
        // validate hands back the very URL it got, and canConvert declines even a URL paired with
        // itself.
        assertSame(provider, addin.validate(provider, null));
        assertFalse(addin.canConvert(provider, provider));

        // Rejected in turn: a provider element that is not the root, a .txt extension, text that
        // is not XML, and a file that does not exist. Each yields null rather than an exception.
        assertNull(addin.recognize(url("web.xml", "<web-app><provider/></web-app>")));
        assertNull(addin.recognize(url("provider.txt", "<provider/>")));
        assertNull(addin.recognize(url("broken.xml", "provider")));
        assertNull(addin.recognize(new File(mFolder.getRoot(), "missing.xml").toURI().toURL()));
        // A null node class from recognize gives no node.
        assertNull(addin.create(provider, null));
    }

    @Test
    public void contextMenuOffersAddPortletWhichRunsTheWizardOnTheProvider() throws Exception
    {
        new ProviderAddin().initialize();
        // The node is built directly rather than through NodeFactory, so the menu depends only on
        // the node's class and URL.
        ProviderDefinitionNode node = new ProviderDefinitionNode();
        node.setURL(url("provider.xml", "<provider/>"));
        Context context = new Context(new JProject(mFolder.getRoot()), node);

        JMenuItem item = addPortletItem(context);
        Component[] items = ((JPopupMenu) item.getParent()).getComponents();
        int at = java.util.Arrays.asList(items).indexOf(item);
        // The item is expected to be preceded by a separator in the popup.
        assertTrue(items[at - 1] instanceof JPopupMenu.Separator);
        IdeAction action = (IdeAction) item.getAction();
        assertEquals(ProviderAddin.INVOKE_PORTLET_WZRD_CMD_ID, action.getCommandId());
        assertTrue(action.isEnabled());

        // The add-in is reached as the action's controller, the same object the IDE calls. The
        // action is disabled first so that update's re-enabling can be observed.
        ProviderAddin addin = (ProviderAddin) action.getController();
        action.setEnabled(false);
        assertTrue(addin.update(action, context));
        assertTrue(action.isEnabled());
        // Either a null action or a null context makes handleEvent return false.
        assertFalse(addin.handleEvent(null, context));
        assertFalse(addin.handleEvent(action, null));
        // the wizard runs only for a Java project, so here it opens nothing and says so
        assertFalse(addin.handleEvent(action, new Context(new Project(), node)));

        // This command belongs to no one else here: update reports it as not handled, while
        // handleEvent still returns true for it.
        IdeAction other = IdeAction.create(Ide.newCmd("another.command"), null, "Other", null,
                                           null, null, null, true);
        assertFalse(addin.update(other, context));
        assertTrue(addin.handleEvent(other, context));
    }

    @Test
    public void wizardIsOfferedOnlyForJavaProjects() throws Exception
    {
        PortletWizard wizard = new PortletWizard();
        // The gallery shows this name and icon.
        assertEquals("Java Portlet", wizard.getName());
        assertNotNull(wizard.getIcon());

        // Only a JProject context counts as available; a plain Project or a null context does not.
        assertTrue(wizard.isAvailable(new Context(new JProject(mFolder.getRoot()), null)));
        assertFalse(wizard.isAvailable(new Context(new Project(), null)));
        assertFalse(wizard.isAvailable(null));
        assertFalse(wizard.invoke(new Context(new Project(), null), null));
    }

    /**
     * Writes the text to name directly under the temporary root and returns the file's URL.
     */
    private URL url(String name, String text) throws Exception
    {
        return write(new File(mFolder.getRoot(), name), text).toURI().toURL();
    }

    /**
     * Scans only the popup's top-level components and returns the first item whose text is the
     * bundle's MenuLabel1 string. Returns null when there is none, which callers assert against.
     */
    private static JMenuItem addPortletItem(Context context)
    {
        String label = ProviderAddin.getResource().getString("MenuLabel1");
        for (Component c : Ide.getNavigatorManager().getContextMenu(context).getPopupMenu()
                              .getComponents())
        {
            if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText()))
            {
                return (JMenuItem) c;
            }
        }
        return null;
    }
}
