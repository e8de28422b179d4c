/*
 * Wizard page for a portlet's edit and edit-defaults pages, each set up through an ImplStyleTrio
 * sub-panel placed under its own check box. onEntry takes two implementation-style models from the
 * PortletModel in the context, hands one to each trio, then runs each trio's own onEntry. onExit
 * only forwards to the trios. The check boxes do nothing but enable or disable their trio.
 */
package oracle.webdb.provider.v2.jdev.ui;

import static oracle.webdb.provider.v2.jdev.resource.PortletWizardBundle.*;

import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;

/**
 * The information panel for customizability.
 */
public class CustomizeInfoPanel extends DefaultTraversablePanel {

   public CustomizeInfoPanel() {
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void onEntry(TraversableContext tc) {
      PortletModel model = (PortletModel)tc.getDesignTimeObject(PortletModel.KEY);
      // 3 selects the edit page model, 5 the edit defaults page model
      PortletModel.ImplementationStyleModel editStyle =
         model.getImplementationStyleModel(3);
      PortletModel.ImplementationStyleModel editDefaultsStyle =
         model.getImplementationStyleModel(5);

      // The models are set before the trios' onEntry calls, so each trio already has its model
      // when it loads.
      mEditTrio.setModel(editStyle);
      mEditDefaultsTrio.setModel(editDefaultsStyle);

      mEditTrio.onEntry(tc);
      mEditDefaultsTrio.onEntry(tc);
   }

   /**
    * Each sub-panel saves through the model it was given in onEntry.
    */
   public void onExit(TraversableContext tc) {
      // Both trios receive onExit whatever the check boxes show; an unchecked page's trio is
      // disabled, not skipped.
      mEditTrio.onExit(tc);
      mEditDefaultsTrio.onExit(tc);
   }

   private void jbInit() throws Exception {
      ResourceBundle b = PortletWizard.getResource();

      this.setLayout(xYLayout1);
      mDescLabel.setText(b.getString(CI_PANEL_1));
      mEditPageCheckBox.setText(b.getString(CI_PANEL_3));
      // Selection is set before the listener is attached, so no event fires for the starting
      // state. The edit trio is enabled by default, and the edit-defaults trio is disabled
      // explicitly below to match its unchecked box.
      mEditPageCheckBox.setSelected(true);
      mEditPageCheckBox.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            editPageCheckBoxStateChanged(e);
         }
     });
      mEditDefaultsPageCheckBox.setText(b.getString(CI_PANEL_4));
      mEditDefaultsPageCheckBox.setSelected(false);
      mEditDefaultsPageCheckBox.addItemListener(new java.awt.event.ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            editDefaultsPageCheckBoxStateChanged(e);
         }
     });
      this.add(mEditDefaultsPageCheckBox, new XYConstraints(15, 170, 155, 20));
      this.add(mEditPageCheckBox, new XYConstraints(15, 50, 90, 20));
      this.add(mDescLabel, new XYConstraints(10, 15, 380, 30));
      // Each trio sits 20 pixels right of its check box and just below it: the edit box is at y 50
      // with its trio from 65 to 165, and the defaults box is at 170 with its trio from 190 to
      // 290.
      this.add(mEditTrio, new XYConstraints(35, 65, 325, 100));
      mEditDefaultsTrio.setEnabled(false);
      this.add(mEditDefaultsTrio, new XYConstraints(35, 190, 325, 100));
   }

   public void editPageCheckBoxStateChanged(ItemEvent e)
   {
      // Only SELECTED and DESELECTED are handled; for example unticking the box delivers
      // DESELECTED and disables the edit trio until the box is ticked again.
      if (e.getStateChange() == ItemEvent.SELECTED) {
         mEditTrio.setEnabled(true);
      }
      else if (e.getStateChange() == ItemEvent.DESELECTED) {
         mEditTrio.setEnabled(false);
      }
   }

   public void editDefaultsPageCheckBoxStateChanged(ItemEvent e)
   {
      // The same toggle applies to the edit-defaults trio, which starts disabled.
      if (e.getStateChange() == ItemEvent.SELECTED) {
         mEditDefaultsTrio.setEnabled(true);
      }
      else if (e.getStateChange() == ItemEvent.DESELECTED) {
         mEditDefaultsTrio.setEnabled(false);
      }
   }

   JWrappedLabel mDescLabel = new JWrappedLabel();
   XYLayout xYLayout1 = new XYLayout();
   JCheckBox mEditPageCheckBox = new JCheckBox();
   ImplStyleTrio mEditTrio = new ImplStyleTrio();
   JCheckBox mEditDefaultsPageCheckBox = new JCheckBox();
   ImplStyleTrio mEditDefaultsTrio = new ImplStyleTrio();
}
