package oracle.webdb.provider.v2.jdev.ui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;

/**
 * Panel with an implementation-style combo plus package, class and file fields, bound to one
 * ImplementationStyleModel.
 */
public class ImplStyleTrio extends DefaultTraversablePanel
{

    /**
     * Also written to the model as its implemented flag on save.
     */
    private boolean mEnabledState = true;

    // The implementation style model edited by this trio; it can only be
    // set once through setModel.
    private PortletModel.ImplementationStyleModel  mModel = null;

    XYLayout xYLayout1 = new XYLayout();
    JLabel mImplStyleLabel = new JLabel();
    JComboBox mImplStyleCombo = new JComboBox(
                                    PortletModel.sImplStyleLabels );
    JLabel mPkgNameLabel = new JLabel();
    JLabel mClassNameLabel = new JLabel();
    JLabel mFileNameLabel = new JLabel();
    JTextField mPkgNameTextField = new JTextField();
    JTextField mClassNameTextField = new JTextField();
    JTextField mFileNameTextField = new JTextField();

    public ImplStyleTrio()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Ignores every call after the first one that sets a non-null model.
     */
    public void setModel( PortletModel.ImplementationStyleModel model )
    {
        if ( mModel == null )
            mModel = model;
    }

    public int getImplementationStyle()
    {
        String itemString = (String)mImplStyleCombo.getSelectedItem();

        // Converts the selected combo label to its style number through PortletModel.
        return PortletModel.getImplementationStyleInt( itemString );
    }


    public void onEntry( TraversableContext tc )
    {
        // Here we set the text fields to either blank or to proper values,
        // depending on data recently saved from the model.
        setTextFields();

        // Here we store the present values of the text fields into the model
        // to allow for the model and data to stay in sync.
        saveTextFields();

        // Call disableBasedOnImplStyle to make sure current state is accurate
        disableBasedOnImplStyle();
    }


    public void onExit( TraversableContext tc )
    {
        saveTextFields();
    }


    /**
     * Enables or disables each child, then reapplies the style rule so only the fields that apply
     * to the chosen style stay enabled.
     */
    public void setEnabled( boolean enabledState )
    {
        // The enabled state is tracked in this class and applied to each
        // child component directly.
        mEnabledState = enabledState;

        // need to do this to set this panel and all of its components'
        // enabled states appropriately.
        mImplStyleLabel.setEnabled( enabledState );
        mImplStyleCombo.setEnabled( enabledState );

        mPkgNameLabel.setEnabled( enabledState );
        mPkgNameTextField.setEnabled( enabledState );
        mClassNameLabel.setEnabled( enabledState );
        mClassNameTextField.setEnabled( enabledState );

        mFileNameLabel.setEnabled( enabledState );
        mFileNameTextField.setEnabled( enabledState );

        // Disabling skips the style rule, which leaves every field disabled.
        if ( mEnabledState )
            disableBasedOnImplStyle();
    }

    private void jbInit() throws Exception
    {
        ResourceBundle rb = PortletWizard.getResource();
        this.setLayout(xYLayout1);
        // Preferred and minimum sizes are larger than the layout's own 330 by 106 size. The
        // parent's XYConstraints decide the actual bounds.
        this.setPreferredSize(new Dimension(395, 265));
        this.setMinimumSize(new Dimension(395, 265));
        xYLayout1.setWidth(330);
        xYLayout1.setHeight(106);
        mImplStyleLabel.setText( rb.getString("TP1"));
        mImplStyleCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                implStyleComboAction(ae);
            }
        });
        mPkgNameLabel.setText( rb.getString("TP2"));
        mClassNameLabel.setText( rb.getString("TP3"));
        mFileNameLabel.setText( rb.getString("TP4"));
        this.add(mFileNameTextField, new XYConstraints(120, 80, 205, 20));
        this.add(mClassNameTextField, new XYConstraints(120, 55, 205, 20));
        this.add(mPkgNameTextField, new XYConstraints(120, 30, 205, 20));
        this.add(mFileNameLabel, new XYConstraints(5, 80, 80, 20));
        this.add(mClassNameLabel, new XYConstraints(5, 55, 100, 20));
        this.add(mPkgNameLabel, new XYConstraints(5, 30, 115, 20));
        this.add(mImplStyleCombo, new XYConstraints(165, 5, 160, 20));
        this.add(mImplStyleLabel, new XYConstraints(5, 5, 155, 20));
    }

    private void disableBasedOnImplStyle() {
        // Does nothing while disabled, so a disabled trio cannot re-enable any field.
        if ( mEnabledState == false ) return;

        int selectedIndex = PortletModel.getImplementationStyleInt( (String)mImplStyleCombo.getSelectedItem() );

        // JSP and HTML use only a file name, servlet and Java class a package and class. Any other
        // value leaves the states untouched.
        if (selectedIndex == PortletModel.IMPL_STYLE_HTML ||
            selectedIndex == PortletModel.IMPL_STYLE_JSP) {
            // disable Pkg and Class Name but enable File Name
            mPkgNameLabel.setEnabled( false );
            mPkgNameTextField.setEnabled( false );
            mClassNameLabel.setEnabled( false );
            mClassNameTextField.setEnabled( false );

            mFileNameLabel.setEnabled( true );
            mFileNameTextField.setEnabled( true );
        }
        if (selectedIndex == PortletModel.IMPL_STYLE_JAVA ||
            selectedIndex == PortletModel.IMPL_STYLE_SERVLET) {
            // enable Pkg and Class Name but disable File Name
            mPkgNameLabel.setEnabled( true );
            mPkgNameTextField.setEnabled( true );
            mClassNameLabel.setEnabled( true );
            mClassNameTextField.setEnabled( true );

            mFileNameLabel.setEnabled( false );
            mFileNameTextField.setEnabled( false );
        }
    }

    private void implStyleComboAction(ActionEvent ae) {
        // The item selection has been changed, so reload the text fields
        // from the model for the new style and update the enabled states.

        setTextFields();
        disableBasedOnImplStyle();
    }


    // sets the text fields in the panel to the contents of the
    // current entry in the model's array
    private void setTextFields()
    {
        if ( mModel != null )
        {
            // Switches the model to the combo's style first, so the getters below return that
            // style's values.
            mModel.setImplStyle( getImplementationStyle() );
            mPkgNameTextField.setText( mModel.getPackageName() );
            mClassNameTextField.setText( mModel.getClassName() );
            mFileNameTextField.setText( mModel.getFileName() );
        }
    }

    private void saveTextFields()
    {
        if ( mModel != null )
        {
            // Saves the implemented flag together with the style and field text.
            mModel.setImplemented( mEnabledState );
            mModel.setImplStyle( getImplementationStyle() );

            mModel.setPackageName( mPkgNameTextField.getText() );
            mModel.setClassName( mClassNameTextField.getText() );
            mModel.setFileName( mFileNameTextField.getText() );
        }
    }
}
