/*
 * Wizard page with two check boxes, each switching an ImplStyleTrio sub-panel on or off; each trio
 * edits one implementation style model. onEntry looks up the models for indexes 4 and 2 in the
 * page's PortletModel and hands them to the help and about trios, then lets each trio load its
 * fields. onExit lets each trio write its fields back. The trios start disabled and the check
 * boxes unchecked, and each trio saves its enabled state as the model's implemented flag.
 */
package oracle.webdb.provider.v2.jdev.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;

public class ExtraInfoPanel extends DefaultTraversablePanel
{
    JWrappedLabel mDescLabel = new JWrappedLabel();
    XYLayout xYLayout1 = new XYLayout();
    JCheckBox mHelpCheckBox = new JCheckBox();
    JCheckBox mAboutCheckBox = new JCheckBox();
    /**
     * Each trio keeps only the first model it is given, so the models passed on the first onEntry
     * stay for the life of the page.
     */
    ImplStyleTrio mHelpTrio = new ImplStyleTrio();
    ImplStyleTrio mAboutTrio = new ImplStyleTrio();

    public ExtraInfoPanel()
    {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onEntry( TraversableContext tc )
    {
        PortletModel portletModel =
            (PortletModel)tc.getDesignTimeObject( PortletModel.KEY );
        // setModel must come before the trios' onEntry, because that call reads the model to fill
        // the text fields and does nothing when no model is set.
        PortletModel.ImplementationStyleModel helpModel = portletModel.getImplementationStyleModel(
                          4 );
        PortletModel.ImplementationStyleModel aboutModel = portletModel.getImplementationStyleModel(
                          2 );

        // pass the correct models to the object trios here.
        mHelpTrio.setModel( helpModel );
        mAboutTrio.setModel( aboutModel );

        // now call the regular onEntry method so that the JTextFields
        // get pre-populated, etc.
        mHelpTrio.onEntry( tc );
        mAboutTrio.onEntry( tc );
    }

    public void onExit( TraversableContext tc )
    {
        // Each trio saves its text fields, selected style and enabled state into its own model.
        mHelpTrio.onExit( tc );
        mAboutTrio.onExit( tc );
    }

    private void jbInit() throws Exception
    {
        ResourceBundle rb = PortletWizard.getResource();
        this.setLayout(xYLayout1);
        mDescLabel.setText( rb.getString("EI_PANEL1"));
        mHelpCheckBox.setText( rb.getString("EI_PANEL3"));
        mHelpCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                helpCheckBoxStateChanged(ie);
            }
        });
        mAboutCheckBox.setText( rb.getString("EI_PANEL4"));
        mAboutCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                aboutCheckBoxStateChanged(ie);
            }
        });
        // Disabled to match the unchecked boxes; item events fire only when a box's state changes.
        mHelpTrio.setEnabled(false);
        mAboutTrio.setEnabled(false);
        this.add(mAboutCheckBox, new XYConstraints(15, 170, 155, 20));
        this.add(mHelpCheckBox, new XYConstraints(15, 50, 115, 20));
        this.add(mDescLabel, new XYConstraints(10, 15, 380, 30));
        this.add(mHelpTrio, new XYConstraints(35, 65, 325, 100));
        this.add(mAboutTrio, new XYConstraints(35, 190, 325, 100));
    }

    private void helpCheckBoxStateChanged(ItemEvent ie) {
        // Checking enables the trio, which then sets its field states from the selected style;
        // unchecking disables every field in it.
        if (ie.getStateChange() == ItemEvent.SELECTED)
            mHelpTrio.setEnabled( true );
        else if ( ie.getStateChange() == ItemEvent.DESELECTED )
            mHelpTrio.setEnabled( false );
    }

    private void aboutCheckBoxStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED)
            mAboutTrio.setEnabled( true );
        else if ( ie.getStateChange() == ItemEvent.DESELECTED )
            mAboutTrio.setEnabled( false );
    }
}
