/*
 * Provides the wizard page where the user edits the portlet's input parameters in a three-column
 * table of name, display name and description. onEntry takes the PortletModel from the wizard
 * context and hands its definition to PModel. PModel reads and writes cells straight through the
 * definition's input parameter array, so edits land in the definition at once and onExit has
 * nothing to save. The Add and Remove buttons call newEntry and removeEntry. Each of these fires
 * fireTableDataChanged so the JTable re-reads its rows.
 */
package oracle.webdb.provider.v2.jdev.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.portal.provider.v2.DefaultParameterDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.webdb.provider.v2.jdev.MutablePortletDefinition;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;
import oracle.webdb.provider.v2.jdev.ProviderAddin;

public class ParametersPanel extends DefaultTraversablePanel
{
    /**
     * Header texts are loaded once per class from ProviderAddin's bundle. Indexes 0, 1 and 2 line
     * up with the name, display name and description columns that getValueAt and setValueAt use.
     */
    private static String sColumnNames[] = new String[3];
    private XYLayout xYLayout1 = new XYLayout();
    private JWrappedLabel mLabel = new JWrappedLabel();
    private JScrollPane mScrollPane = null;
    private JTable mTable = null;
    private JButton mRemoveButton = new JButton();
    private JButton mAddButton = new JButton();
    /**
     * Field initializers run before the constructor body, so the model already exists when the
     * constructor builds the JTable on it.
     */
    private PModel mModel = new PModel(this);

    static
    {
        ResourceBundle rb = ProviderAddin.getResource();

        sColumnNames[0] = rb.getString("NameLabel");
        sColumnNames[1] = rb.getString("DispNameLabel");
        sColumnNames[2] = rb.getString("DescLabel");
    }


    public ParametersPanel()
    {
        DefaultListSelectionModel selection = new DefaultListSelectionModel();
        // Single selection means getSelectedRow in the Remove handler names the one row to delete.
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mTable = new JTable(mModel);
        mTable.setSelectionModel(selection);
        mScrollPane = new JScrollPane(mTable);
        // If layout setup throws, the trace is printed and the panel is still constructed.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Setup our panel components.
     *
     * @param context the <tt>TraversableContext</tt>
     */
    public void onEntry(TraversableContext context)
    {
        // The cast expects the context to hold a PortletModel under PortletModel.KEY.
        PortletModel model = (PortletModel)context.getDesignTimeObject(PortletModel.KEY);

        MutablePortletDefinition pd =
          (MutablePortletDefinition)model.getPortletDefinition();

        // Only the first definition handed to the model sticks, because setPortletDefinition
        // ignores later calls. Re-entering the page keeps editing that same definition.
        mModel.setPortletDefinition(pd);
    }

    /**
     * Nothing to save here, since PModel writes each edit directly into the definition.
     */
    public void onExit(TraversableContext context)
    {
    }
    private void jbInit() throws Exception
    {
        ResourceBundle rb = PortletWizard.getResource();

        this.setLayout(xYLayout1);
        mLabel.setText(rb.getString("PP1"));
        mRemoveButton.setText(rb.getString("RBL"));
        mRemoveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // getSelectedRow returns -1 when no row is selected. In that case a warning dialog
                // built from the ERM and ERL texts is shown instead of removing anything.
                int row = mTable.getSelectedRow();
                if(row < 0)
                {
                    ResourceBundle rb = PortletWizard.getResource();
                    JOptionPane.showMessageDialog(null, rb.getString("ERM"), rb.getString("ERL"), JOptionPane.WARNING_MESSAGE);
                }
                else
                {
                    mModel.removeEntry(row);
                }
            }
        });

        mAddButton.setText(rb.getString("ABL"));
        mAddButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                mModel.newEntry();
            }
        });
        // Absolute positions place the label at the top, the table below it, and Add and Remove
        // side by side under the table.
        add(mAddButton,     new XYConstraints(205, 270, 90, 25));
        add(mRemoveButton,    new XYConstraints(305, 270, 90, 25));
        add(mScrollPane, new XYConstraints(10, 45, 385, 220));
        add(mLabel, new XYConstraints(10, 15, 380, 30));
    }

    /** Model for displaying Parameters
     *
     */
    private static class PModel extends AbstractTableModel {
        /**
         * Stays null until setPortletDefinition runs. Until then the model reports zero rows and
         * ignores edits.
         */
        private MutablePortletDefinition mPortletDefinition;
        private final ParametersPanel owner;


        public PModel(ParametersPanel owner)
        {
            this.owner = owner;
            mPortletDefinition = null;
        }

        /** Set the portlet definition for this model.  Once set, it can not be
         * changed.  The caller should just drop their reference to this model
         * and create a new one.
         *
         * @param pd the portlet definition for this model.
         */
        public void setPortletDefinition(MutablePortletDefinition pd)
        {
            // The null check makes the first call win, so a second definition is silently ignored.
            if ( mPortletDefinition == null )
            {
                mPortletDefinition = pd;
                this.fireTableDataChanged();
            }
        }

        /** Add a new entry to our portlet definition.
         *
         */
        public void newEntry()
        {
            // Appends a parameter whose three texts are empty, which appears as a blank row the
            // user then fills in.
            if ( mPortletDefinition != null)
            {
                ParameterDefinition pd = new DefaultParameterDefinition();
                pd.setName("");
                pd.setDisplayName("");
                pd.setDescription("");
                try
                {
                    // A PortletException from the add is swallowed, and the table is refreshed
                    // either way.
                    mPortletDefinition.addInputParameter((Object) pd);
                }
                catch(PortletException poe)
                {
                }
                fireTableDataChanged();
            }
        }

        /** Remove the indicated entry from the portlet definition.
         *
         * @param row index of the parameter that we want to remove.
         */
        public void removeEntry(int row)
        {
            if ( mPortletDefinition != null )
            {
                mPortletDefinition.removeInputParameter(row);
            }
            // The refresh fires even when no definition is set, which simply redraws an empty
            // table.
            fireTableDataChanged();
        }

        /** Set the value of a particular cell.
         *
         * @param aValue cell value
         * @param row cell row
         * @param column cell column
         */
        public void setValueAt(Object aValue, int row, int column)
        {
            // getColumnClass reports String for every column, so the table's editors hand back
            // Strings; any other value throws.
            if ( ! (aValue instanceof String ))
                throw new RuntimeException("Value must be a String");


            if ( mPortletDefinition != null )
            {
                ParameterDefinition []pd = mPortletDefinition.getInputParameters();
                if ( pd != null )
                {
                    // row indexes the input parameter array in table order. Column 0 sets the
                    // name, 1 the display name and 2 the description; any other column changes
                    // nothing.
                    ParameterDefinition def = pd[row];
                    switch(column)
                    {
                        case 0:
                            def.setName((String)aValue);
                            break;
                        case 1:
                            def.setDisplayName((String)aValue);
                            break;
                        case 2:
                            def.setDescription((String)aValue);
                            break;
                    }
                }

            }

        }

        /** Get the value of a particular cell.  If the backing definition
         * does not currently have a value for a cell, then null is returned.
         * @param row cell row
         * @param column cell column
         */
        public Object getValueAt(int row, int column)
        {
            // getRowCount is 0 while no definition is set, so any row that passes this check has a
            // non-null definition behind it. With two parameters, row 1 reads pd[1], while row 2
            // falls through and returns null.
            if (row < this.getRowCount())
            {
                ParameterDefinition []pd = mPortletDefinition.getInputParameters();
                if ( pd != null )
                {
                    switch(column)
                    {
                        case 0:
                            return pd[row].getName();
                        case 1:
                            return pd[row].getDisplayName(null);
                        case 2:
                            return pd[row].getDescription(null);
                        default:
                            break;
                    }
                }
            }
            return null;
        }

        public String getColumnName(int column)
        {
            // column must be 0 to 2, matching the count of 3 from getColumnCount.
            return sColumnNames[column];
        }

        public int getRowCount()
        {
            if (mPortletDefinition != null )
            {
                ParameterDefinition []pd = mPortletDefinition.getInputParameters();
                // A null parameter array counts as zero rows.
                return pd == null ? 0 : pd.length;
            }

            return 0;
        }

        public int getColumnCount()
        {
            return 3;
        }

        public boolean isCellEditable(int row, int column)
        {
            // Every existing row is editable in all three columns.
            if ( row < getRowCount() )
                return true;

            return        false;
        }

        /** Get the class associated with the column values.
         * @param column the column, all of which hold text
         * @return the class of the column values
         */
        public Class getColumnClass(int column)
        {
             return String.class;
        }
     }

}
