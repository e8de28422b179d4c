package oracle.webdb.provider.v2.jdev;

import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.ide.addin.Context;
import oracle.ide.addin.Wizard;
import oracle.ide.model.Project;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.MenuSpec;
import oracle.jdeveloper.model.JProject;
import oracle.webdb.provider.v2.jdev.resource.PortletWizardBundle;

/**
 * <code>PortletWizard</code> implements the <code>Wizard</code> interface.
 * It is available when the context holds a <code>JProject</code>, and
 * launches a <code>PortletWizardController</code> for that context.
 */
public class PortletWizard
    implements Wizard 
{

    public PortletWizard() { }

    // icon for jdev wizard launcher
    public Icon getIcon() {
        // The icon is built lazily once and cached; concurrent first calls may build it twice.
        if (sPortletIcon == null) {
            Image img = 
                GraphicsUtils.loadFromResource(
                    "PortletIcon.gif", 
                    PortletWizardBundle.class);
            sPortletIcon = GraphicsUtils.createImageIcon(img);
            img = null;
        }
        
        return sPortletIcon;
    }
    
    public MenuSpec getMenuSpecification() {
        // A null menu spec and label leave the wizard with no menu entry of its own.
        return null;
    }

    public String getMenuLabel() {
        // wizard launcher label in jdev
        return null;
    }
    
    // wizard name display in the wizard button in the dialog
    public String getName() {
        return sBundle.getString("PortletWizardName");
    }

    // determine if the wizard is accessible in the launcher
    public boolean isAvailable(Context ctx) {
        if (ctx != null) {
            Project p = ctx.getProject();
            // The wizard is offered only for a JProject, because the model casts the project to
            // JProject.
            if (p != null && p instanceof JProject) {
                return true;
            }
        }
        
        return false;
    }

    // wizard implementation creates a popup dialog and manages the traversal
    public boolean invoke(Context ctx, String[] requiredLibs) {
        if (!isAvailable(ctx)) {
            return false;
        }
        
        // The controller is created only after availability passes, so it always receives a
        // context holding a JProject.
        final PortletWizardController wc = new PortletWizardController(ctx);
        return wc.run();
    }
    
    public String toString() { return getName(); }
    
    public static ResourceBundle getResource() { return sBundle; }

    private static Icon sPortletIcon = null;
    /**
     * The bundle loads at class initialization; if it is missing the class fails to initialize and
     * every class that reads it fails too.
     */
    private static ResourceBundle sBundle
        = ResourceBundle.getBundle("oracle.webdb.provider.v2.jdev.resource.PortletWizardBundle");
}
