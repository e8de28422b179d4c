/*
 * Provides the wizard page for provider-wide settings: the provider name and flags for generating
 * properties, XML and an index. onEntry copies the name and the properties and XML flags from the
 * ProviderModel in the context into the widgets. onExit writes the name and all three flags back,
 * including the index flag, which onEntry leaves as the checkbox currently shows it. jbInit sets
 * the labels, the checked defaults and the fixed positions.
 */
package oracle.webdb.provider.v2.jdev.ui;

import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.webdb.provider.v2.jdev.PortletWizard;
import oracle.webdb.provider.v2.jdev.ProviderModel;

/**
 * This class adds a new panel to the wizard.
 */
public class ProviderInfoPanel extends DefaultTraversablePanel
{
  XYLayout xYLayout1 = new XYLayout();
  JWrappedLabel mDescLabel = new JWrappedLabel();
  JLabel mProvNameLabel = new JLabel();
  JLabel mGenPropLabel = new JLabel();
  JLabel mGenXMLLabel = new JLabel();
  JTextField mProvNameTextField = new JTextField();
  JCheckBox mGenPropCheckBox = new JCheckBox();
  JCheckBox mGenXMLCheckBox = new JCheckBox();
  private JCheckBox mGenIndexCheckBox = new JCheckBox();
  private JLabel mGenIndexLabel = new JLabel();

  public ProviderInfoPanel()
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

  /**
   * Initializes the values when entering the panel.
   *
   * @param context the TraversableContext context
   */
  public void onEntry(TraversableContext context)
  {
    // The cast expects the context to hold a ProviderModel under ProviderModel.KEY.
    ProviderModel model =
      (ProviderModel)context.getDesignTimeObject(ProviderModel.KEY);

    mProvNameTextField.setText(model.getName());
    mGenPropCheckBox.setSelected(model.getGenerateProperties());
    mGenXMLCheckBox.setSelected(model.getGenerateXML());
  }

  /**
   * Update persistent data with the contents of the provider info panel when
   * exiting the panel.
   *
   * @param context the TraversableContext context
   */
  public void onExit(TraversableContext context)
  {
    ProviderModel model =
      (ProviderModel)context.getDesignTimeObject(ProviderModel.KEY);

    // Widget values are copied back on leaving the page, so edits reach the model only when the
    // user moves off it.
    model.setName(mProvNameTextField.getText());
    model.setGenerateProperties(mGenPropCheckBox.isSelected());
    model.setGenerateXML(mGenXMLCheckBox.isSelected());
    model.setGenerateIndex(mGenIndexCheckBox.isSelected());
  }

  private void jbInit() throws Exception
  {
    ResourceBundle rb = PortletWizard.getResource();
    this.setLayout(xYLayout1);
    mDescLabel.setText(rb.getString("PI_PANEL_1"));
    mProvNameLabel.setText(rb.getString("PI_PANEL_2"));
    mGenPropLabel.setText(rb.getString("PI_PANEL_3"));
    mGenXMLLabel.setText(rb.getString("PI_PANEL_4"));
    // All three boxes start checked. onEntry then replaces the properties and XML states with the
    // model's values.
    mGenPropCheckBox.setSelected(true);
    mGenXMLCheckBox.setSelected(true);

    mGenIndexCheckBox.setSelected(true);

    mGenIndexLabel.setText(rb.getString("PI_PANEL_5"));
    // Each checkbox sits at x=10 with its label at x=30 on the same row. The name field sits to
    // the right of its label, with the description across the top.
    this.add(mGenIndexLabel, new XYConstraints(30, 170, 190, 15));
    this.add(mGenIndexCheckBox, new XYConstraints(10, 170, 15, 15));
    this.add(mGenXMLCheckBox, new XYConstraints(10, 135, 15, 20));
    this.add(mGenPropCheckBox, new XYConstraints(10, 105, 15, 20));
    this.add(mProvNameTextField, new XYConstraints(120, 70, 260, 20));
    this.add(mGenXMLLabel, new XYConstraints(30, 135, 155, 20));
    this.add(mGenPropLabel, new XYConstraints(30, 105, 260, 20));
    this.add(mProvNameLabel, new XYConstraints(10, 70, 105, 20));
    this.add(mDescLabel, new XYConstraints(10, 15, 380, 30));
  }
}
