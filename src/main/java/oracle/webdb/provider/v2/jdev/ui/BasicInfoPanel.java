/*
 * Wizard page for editing a portlet definition's name, display name, description, timeout seconds
 * and timeout message. On entry it copies those values from the PortletDefinition of the
 * PortletModel in the traversal context into text fields. On exit it writes the field texts back,
 * so edits reach the definition only when the page is left. jbInit, run once by the constructor,
 * sets labels from the wizard's resource bundle and places each component at fixed coordinates.
 */
package oracle.webdb.provider.v2.jdev.ui;

import static oracle.webdb.provider.v2.jdev.resource.PortletWizardBundle.*;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;

/**
 * The basic portlet information panel
 */
public class BasicInfoPanel extends DefaultTraversablePanel {

   /**
    * If jbInit fails partway, the stack trace is printed and the panel keeps only the components
    * already added.
    */
   public BasicInfoPanel() {
      try {
         jbInit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void onEntry(TraversableContext tc) {
      // The context must hold a PortletModel under PortletModel.KEY; any other type fails this
      // cast with ClassCastException.
      PortletModel model = (PortletModel)tc.getDesignTimeObject(PortletModel.KEY);
      PortletDefinition portletDef = model.getPortletDefinition();

      mPortletNameTextField.setText(portletDef.getName(null));
      mDispNameTextField.setText(portletDef.getTitle(null));
      mPortletDescTextField.setText(portletDef.getDescription(null));
      // The timeout is shown as text, so a value of 30 appears as "30" for onExit to parse back.
      mTimeoutSecsTextField.setText(String.valueOf(portletDef.getTimeout()));
      mTimeoutMsgTextField.setText(portletDef.getTimeoutMessage(null));
   }

   public void onExit(TraversableContext tc) {
      PortletModel model = (PortletModel)tc.getDesignTimeObject(PortletModel.KEY);
      PortletDefinition portletDef = model.getPortletDefinition();

      // Texts are stored as typed, empty strings included; nothing is trimmed or checked here.
      portletDef.setName(mPortletNameTextField.getText());
      portletDef.setTitle(mDispNameTextField.getText());
      portletDef.setDescription(mPortletDescTextField.getText());
      // Empty or non-numeric text such as "" or "30s" leaves the timeout as it was.
      try {
         // Integer.parseInt does not trim, so " 30" also fails, as does "99999999999", which
         // overflows int; a negative such as "-5" parses and is passed on.
         portletDef.setTimeout(Integer.parseInt(mTimeoutSecsTextField.getText()));
      } catch (NumberFormatException e) {
      }
      // Saving the message after the timeout means a rejected timeout does not stop the message
      // from being written.
      portletDef.setTimeoutMessage(mTimeoutMsgTextField.getText());
   }

   private void jbInit() throws Exception {
      ResourceBundle b = PortletWizard.getResource();

      this.setLayout(xYLayout1);
      mDescLabel.setText(b.getString(BI_PANEL_1));
      mPortletNameLabel.setText(b.getString(BI_PANEL_3));
      mDispNameLabel.setText(b.getString(BI_PANEL_4));
      mPortletDescLabel.setText(b.getString(BI_PANEL_5));
      mNamingLabel.setText(b.getString(BI_PANEL_6));
      mTimeoutLabel.setText(b.getString(BI_PANEL_7));
      mTimeoutSecsLabel.setText(b.getString(BI_PANEL_8));
      mTimeoutMsgLabel.setText(b.getString(BI_PANEL_9));
      // Labels sit at x 10 and their fields at x 125 or 150, one row every 25 pixels: name at y
      // 100, display name 125, description 150, then timeout seconds 235 and message 260.
      this.add(mTimeoutMsgTextField, new XYConstraints(150, 260, 245, 20));
      this.add(mTimeoutMsgLabel, new XYConstraints(10, 260, 130, 20));
      this.add(mTimeoutSecsTextField, new XYConstraints(150, 235, 245, 20));
      this.add(mTimeoutSecsLabel, new XYConstraints(10, 235, 140, 20));
      this.add(mTimeoutLabel, new XYConstraints(10, 200, 180, 20));
      this.add(mNamingLabel, new XYConstraints(10, 65, 160, 20));
      this.add(mPortletDescTextField, new XYConstraints(125, 150, 270, 20));
      this.add(mPortletDescLabel, new XYConstraints(10, 150, 100, 20));
      this.add(mDispNameTextField, new XYConstraints(125, 125, 270, 20));
      this.add(mDispNameLabel, new XYConstraints(10, 125, 100, 20));
      this.add(mPortletNameTextField, new XYConstraints(125, 100, 270, 20));
      this.add(mPortletNameLabel, new XYConstraints(10, 100, 130, 20));
      this.add(mDescLabel, new XYConstraints(10, 15, 380, 35));
   }

   JWrappedLabel mDescLabel = new JWrappedLabel();
   JLabel mPortletNameLabel = new JLabel();
   JTextField mPortletNameTextField = new JTextField();
   JLabel mDispNameLabel = new JLabel();
   JTextField mDispNameTextField = new JTextField();
   JLabel mPortletDescLabel = new JLabel();
   JTextField mPortletDescTextField = new JTextField();
   XYLayout xYLayout1 = new XYLayout();
   JLabel mNamingLabel = new JLabel();
   JLabel mTimeoutLabel = new JLabel();
   JLabel mTimeoutSecsLabel = new JLabel();
   JTextField mTimeoutSecsTextField = new JTextField();
   JLabel mTimeoutMsgLabel = new JLabel();
   JTextField mTimeoutMsgTextField = new JTextField();
}
