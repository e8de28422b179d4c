/*
 * Starts the add-in as the IDE would, outside the IDE. The project is the folder given first.
 * With no second argument, the Java Portlet wizard is taken from the gallery folder that the
 * add-in filled and invoked for the project, to make a new provider. With a provider.xml as
 * second argument, the file's node is found through the node factory's recognizers and its
 * context menu's "Add portlet" item is chosen, to add a portlet to that provider. Returns when
 * the wizard's dialog closes.
 */
import java.awt.Component;
import java.io.File;

import javax.swing.JMenuItem;

import oracle.ide.AddinManager;
import oracle.ide.ContextMenu;
import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.gallery.GalleryElement;
import oracle.ide.gallery.GalleryFolder;
import oracle.ide.gallery.ObjectGalleryAddin;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.model.JProject;
import oracle.webdb.provider.v2.jdev.PortletWizard;
import oracle.webdb.provider.v2.jdev.ProviderAddin;
import oracle.webdb.provider.v2.jdev.resource.ProviderAddinBundle;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        // Only the first argument is required; with none, args[0] throws before anything starts.
        JProject project = new JProject(new File(args[0]));
        ProviderAddin addin = new ProviderAddin();
        // Initializing fills the gallery and registers the provider recognizer. Without it,
        // neither the "Web Tier" lookup nor findOrCreate below has anything to find.
        addin.initialize();

        if (args.length == 1)
        {
            ObjectGalleryAddin gallery = (ObjectGalleryAddin)
                AddinManager.getInstance().getAddin(ObjectGalleryAddin.class);
            GalleryFolder webTier = gallery.getGallery().getModel().getGalleryFolder("Web Tier");
            for (GalleryFolder folder : webTier.getGalleryFolders())
            {
                for (GalleryElement element : folder.getElements())
                {
                    // Every PortletWizard element in any subfolder is invoked, so more than one
                    // placed element opens more than one wizard.
                    if (element.getWizard() instanceof PortletWizard)
                    {
                        element.getWizard().invoke(new Context(project, null), null);
                    }
                }
            }
            return;
        }

        // The path is made absolute first, so a relative second argument resolves against the
        // working directory.
        Node node = NodeFactory.findOrCreate(new File(args[1]).getAbsoluteFile().toURI().toURL());
        if (node == null)
        {
            System.err.println(args[1] + " is not a provider definition");
            return;
        }
        ContextMenu menu = Ide.getNavigatorManager().getContextMenu(new Context(project, node));
        // The item is matched by its bundle text, not by position, and the loop does not stop at
        // the first match.
        String label = ProviderAddin.getResource().getString(ProviderAddinBundle.MENU_LABEL1);
        for (Component item : menu.getPopupMenu().getComponents())
        {
            if (item instanceof JMenuItem && label.equals(((JMenuItem) item).getText()))
            {
                ((JMenuItem) item).doClick();
            }
        }
    }
}
