/*
 * Provides the wizard page that picks implementation styles for the show mode and the show-details
 * mode. Each mode has a checkbox and an ImplStyleTrio. onEntry binds each trio to the
 * PortletModel's implementation style model for its mode and then forwards onEntry to it. onExit
 * forwards to both trios, so any saving happens in them rather than in this panel. The checkboxes
 * only enable or disable their trio and are not stored anywhere by this panel.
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

public class ShowInfoPanel extends DefaultTraversablePanel
{
    JWrappedLabel mDescLabel = new JWrappedLabel();
    XYLayout xYLayout1 = new XYLayout();
    JCheckBox mShowCheckBox = new JCheckBox();
    JCheckBox mShowDetailsCheckBox = new JCheckBox();
    ImplStyleTrio mShowTrio = new ImplStyleTrio();
    ImplStyleTrio mShowDetailsTrio = new ImplStyleTrio();

    public ShowInfoPanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void onEntry(TraversableContext context)
    {
        PortletModel model =
          (PortletModel)context.getDesignTimeObject(PortletModel.KEY);

        // 1 selects the show mode, 6 the show-details mode
        PortletModel.ImplementationStyleModel showModel =
          model.getImplementationStyleModel(1);

        PortletModel.ImplementationStyleModel showDetailsModel =
          model.getImplementationStyleModel(6);

        // Each trio gets its model before its onEntry call, so the model is already in place when
        // the trio is entered.
        mShowTrio.setModel(showModel);
        mShowDetailsTrio.setModel(showDetailsModel);

        mShowTrio.onEntry(context);
        mShowDetailsTrio.onEntry(context);
    }

    public void onExit(TraversableContext context)
    {
        // Both trios get onExit whether or not their checkbox is ticked.
        mShowTrio.onExit(context);
        mShowDetailsTrio.onExit(context);

    }

    private void jbInit() throws Exception
    {
        ResourceBundle rb = PortletWizard.getResource();

        this.setLayout(xYLayout1);
        mDescLabel.setText(rb.getString("SI_PANEL1"));
        mShowCheckBox.setText(rb.getString("SI_PANEL3"));
        // Show starts ticked with its trio enabled. Show-details starts unticked, and its trio is
        // disabled further down to match.
        mShowCheckBox.setSelected(true);
        mShowCheckBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                showCheckBoxStateChanged(e);
            }
        });
        mShowDetailsCheckBox.setText(rb.getString("SI_PANEL4"));
        mShowDetailsCheckBox.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                showDetailsCheckBoxStateChanged(e);
            }
        });
        // Disabled to agree with the unticked show-details checkbox until the user ticks it.
        mShowDetailsTrio.setEnabled(false);
        add(mShowDetailsCheckBox, new XYConstraints(15, 170, 155, 20));
        // Each checkbox sits above its trio, and each trio is indented to x=35 beneath it.
        add(mShowCheckBox, new XYConstraints(15, 50, 115, 20));
        add(mDescLabel, new XYConstraints(10, 15, 380, 30));
        add(mShowTrio, new XYConstraints(35, 65, 325, 100));
        add(mShowDetailsTrio, new XYConstraints(35, 190, 325, 100));
    }

    private void showCheckBoxStateChanged(ItemEvent e)
    {
        // SELECTED enables the show trio and DESELECTED disables it; any other state change leaves
        // it alone.
        if (e.getStateChange() == e.SELECTED)
        {
            mShowTrio.setEnabled(true);
        }
        else if (e.getStateChange() == e.DESELECTED)
        {
            mShowTrio.setEnabled(false);
        }
    }

    private void showDetailsCheckBoxStateChanged(ItemEvent e)
    {
        // Same pattern as the show checkbox, applied to the show-details trio.
        if (e.getStateChange() == e.SELECTED)
        {
            mShowDetailsTrio.setEnabled(true);
        }
        else if (e.getStateChange() == e.DESELECTED)
        {
            mShowDetailsTrio.setEnabled(false);
        }
    }
}
