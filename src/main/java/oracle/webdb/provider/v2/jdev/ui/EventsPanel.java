/*
 * Edits the events of a portlet definition, and the parameters of each event, in two linked tables
 * on a wizard page. onEntry hands the page's portlet definition to the event table model. Picking
 * a row in the event table, or adding an event, hands that event to the parameter table model, so
 * the lower table shows the parameters of one event or none. Both models fetch the definition's
 * arrays again on every call and edit those objects in place. Both take their column headers from
 * the shared static array.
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;
import oracle.portal.provider.v2.DefaultParameterDefinition;
import oracle.portal.provider.v2.EventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.webdb.provider.v2.jdev.MutableEventDefinition;
import oracle.webdb.provider.v2.jdev.MutablePortletDefinition;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletWizard;
import oracle.webdb.provider.v2.jdev.ProviderAddin;

public class EventsPanel extends DefaultTraversablePanel
                         implements ListSelectionListener
{

    // Column header labels shared by the event and parameter tables

    private static String[] sColumnNames = new String[3];

    static {
        // The headers come from ProviderAddin's bundle, while jbInit's texts come from
        // PortletWizard's. Indexes 0, 1 and 2 line up with the column numbers used by getValueAt
        // and setValueAt in both models.
        ResourceBundle rb = ProviderAddin.getResource();
        sColumnNames[0] =  rb.getString("NameLabel");
        sColumnNames[1] =  rb.getString("DispNameLabel");
        sColumnNames[2] = rb.getString("DescLabel");
    }

    /**
     * By the positions set in jbInit, mLabel1 sits above the event table and mLabel2 above the
     * parameter table.
     */
    private JWrappedLabel mLabel1 = new JWrappedLabel();
    private JWrappedLabel mLabel2 = new JWrappedLabel();

    private XYLayout xYLayout1 = new XYLayout();

    /**
     * Built in the constructor once the table models and selection models exist; jbInit only
     * places them.
     */
    private JScrollPane mEventScrollPane = null;
    private JButton mEventRemoveButton = new JButton();
    private JButton mParamRemoveButton = new JButton();
    private JButton mParamAddButton = new JButton();
    private JButton mEventAddButton = new JButton();
    private JScrollPane mParamScrollPane = null;

    /**
     * The panel reference given to each model is stored by the model but not read.
     */
    private EModel mEModel = new EModel( this );
    /**
     * EPModel starts with no event, so the parameter table stays empty until an event is selected
     * or added.
     */
    private EPModel mEPModel = new EPModel( this );

    private JTable mEventTable = null;
    private JTable mParamTable = null;


    public EventsPanel()
    {
        ListSelectionModel lsm;

        // Only the event table's selection model gets this panel as its listener, so selecting an
        // event drives the parameter table, while selecting a parameter triggers nothing. Single
        // selection keeps getSelectedRow equal to the one chosen row.
        lsm = new DefaultListSelectionModel();
        lsm.setSelectionMode (   DefaultListSelectionModel.SINGLE_SELECTION );
        lsm.addListSelectionListener( this );
        mEventTable = new JTable( mEModel );
        mEventTable.setSelectionModel (   lsm );
        mEventScrollPane = new JScrollPane( mEventTable );

        //
        // The parameter stuff is almost identical...
        //

        lsm = new DefaultListSelectionModel();
        lsm.setSelectionMode (   DefaultListSelectionModel.SINGLE_SELECTION );
        mParamTable = new JTable( mEPModel );
        mParamTable.setSelectionModel (   lsm );
        mParamScrollPane = new JScrollPane( mParamTable );

        try
        {
            // If jbInit throws, the trace is printed and the panel keeps whatever components were
            // added before the failure.
            jbInit();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }


    public void onEntry( TraversableContext tc )
    {
        PortletModel    portletModel;
        MutablePortletDefinition  portletDefinition;

        // The design-time PortletModel stored under PortletModel.KEY supplies the definition.
        // EModel keeps only the first one it is given, so entering the page again keeps the same
        // definition and does not reset the parameter table.
        portletModel = (PortletModel)
                            tc.getDesignTimeObject( PortletModel.KEY );
        portletDefinition = (MutablePortletDefinition)
                                 portletModel.getPortletDefinition();

        mEModel.setPortletDefinition( portletDefinition );
    }


    public void onExit( TraversableContext tc )
    {
    }


    public void valueChanged( ListSelectionEvent e )
    {
        ListSelectionModel lsm;

        lsm = (ListSelectionModel) e.getSource();

        // Skips intermediate events while a selection is still changing, and the event sent when
        // the selection is cleared, as after a remove; only a settled, non-empty selection loads
        // parameters.
        if ( !e.getValueIsAdjusting() && !lsm.isSelectionEmpty() )
        {
            MutableEventDefinition eventDefinition;

            // getEntry returns null for an out-of-range row, and passing that null empties the
            // parameter table.
            eventDefinition = mEModel.getEntry( mEventTable.getSelectedRow() );
            mEPModel.setEventDefinition( eventDefinition );
        }
    }

    private void jbInit()
        throws Exception
    {
        ResourceBundle rb = PortletWizard.getResource();
        this.setLayout( xYLayout1 );
        mLabel1.setText( rb.getString("EP1"));
        mLabel2.setText(rb.getString("EP2"));
        mEventAddButton.setText(rb.getString("ABL"));
        // The new event is appended to the event table but not selected there; the parameter table
        // switches to it anyway, so parameters added next go to the new event. With no portlet
        // definition, newEntry returns null and the parameter table is cleared.
        mEventAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                // Obtain a new MutableEventDefinition object and pass it to the model
                mEPModel.setEventDefinition( mEModel.newEntry() );
            }
        });
        mEventRemoveButton.setText(rb.getString("RBL"));
        mEventRemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                int row = mEventTable.getSelectedRow();

                // getSelectedRow gives -1 when nothing is selected; the warning dialog has no
                // parent component.
                if ( row < 0 )
                {
                    // Put up a dialog box saying no row is selected
                    ResourceBundle rb = PortletWizard.getResource();
                    JOptionPane.showMessageDialog(    null,
                                                      rb.getString("ERM"),
                                                      rb.getString("ERL"),
                                                      JOptionPane.WARNING_MESSAGE );
                }
                else
                {
                    // Removing row 1 of 3 moves the former row 2 up to row 1. The parameter table
                    // is cleared even if it was showing a different event.
                    mEModel.removeEntry( row );

                    // clear the param model as well, in case the row was
                    // connected to the param model
                    mEPModel.setEventDefinition( null );
                }
            }
        });

        mParamAddButton.setText(rb.getString("ABL"));
        mParamAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                // Does nothing while no event is loaded in the parameter table, so parameters can
                // be added only after an event is selected or added.
                mEPModel.newEntry();
            }
        });
        mParamRemoveButton.setText(rb.getString("RBL"));
        mParamRemoveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae)
            {
                // Same -1 check as the event remove button; removal affects only the event
                // currently shown below.
                int row = mParamTable.getSelectedRow();

                if ( row < 0 )
                {
                    // Put up a dialog box saying no row is selected
                    ResourceBundle rb = PortletWizard.getResource();
                    JOptionPane.showMessageDialog(    null,
                                                      rb.getString("ERM"),
                                                      rb.getString("ERL"),
                                                      JOptionPane.WARNING_MESSAGE );
                }
                else
                    mEPModel.removeEntry( row );
            }
        });
        // XYConstraints take x, y, width and height in pixels. The event table sits at y 20 with
        // its buttons at y 120, and the parameter table at y 165 with its buttons at y 265; each
        // add button is left of its remove button.
        this.add(mParamScrollPane, new XYConstraints(10, 165, 390, 95));
        this.add(mEventAddButton, new XYConstraints(210, 120, 90, 25));
        this.add(mParamAddButton, new XYConstraints(210, 265, 90, 25));
        this.add(mParamRemoveButton, new XYConstraints(310, 265, 90, 25));
        this.add(mEventRemoveButton, new XYConstraints(310, 120, 90, 25));
        this.add(mEventScrollPane, new XYConstraints(10, 20, 390, 95));
        this.add(mLabel1, new XYConstraints(10, 5, 390, 25));
        this.add(mLabel2, new XYConstraints(10, 150, 390, 25));
    }

    /**
     * Table model over the events of one portlet definition: row n is element n of getEvents(),
     * read again on each call, so changes show after fireTableDataChanged. Being a static nested
     * class, it reaches the panel only through the stored reference.
     */
    private static class EModel extends AbstractTableModel
    {
        private MutablePortletDefinition  mPortletDefinition;

        private final EventsPanel  eventsPanel;


        public EModel ( EventsPanel eventsPanel ) {
            this.eventsPanel = eventsPanel;
            this.mPortletDefinition = null;
        }

        public void setPortletDefinition( MutablePortletDefinition portletDefinition )
        {
            // Only the first definition passed in is kept
            if ( this.mPortletDefinition == null )
            {
                this.mPortletDefinition = portletDefinition;
                // Redraws only when a definition is first stored. A null argument is stored as
                // null and leaves the next call free to set one.
                fireTableDataChanged();
            }
        }


        /**
         * Returns null and changes nothing when no definition is set. Otherwise the blank event is
         * added to the definition and returned, so the caller can show its parameters.
         */
        public MutableEventDefinition newEntry() {
            MutableEventDefinition ed1 = null;

            if ( mPortletDefinition != null )
            {
                ed1 = new MutableEventDefinition();
                ed1.setName( "" );
                ed1.setDisplayName( "" );
                ed1.setDescription( "" );

                // A PortletException from addEvent is ignored, so the table is redrawn and the
                // event returned either way.
                try { mPortletDefinition.addEvent(   (Object) ed1 ); }
                catch ( PortletException e ) {
                }
                fireTableDataChanged();
            }
            return ed1;
        }

        public MutableEventDefinition getEntry( int row ) {
            MutableEventDefinition  e = null;
            EventDefinition[]       ed;

            // Rows outside 0 to length-1 give null rather than an exception; with three events,
            // row 3 returns null.
            ed = mPortletDefinition.getEvents();
            if ( ed != null )
            {
                if ( (row > -1) && (row < ed.length) )
                    e = (MutableEventDefinition)ed[row];
            }
            return e;
        }

        public void removeEntry( int row ) {
            // The redraw runs even without a definition, where it just shows an empty table.
            if ( mPortletDefinition != null )
                mPortletDefinition.removeEvent( row );
            fireTableDataChanged();
        }

        public void setValueAt(Object obj, int row, int col)
        {
            // Only String values are accepted in any column.
            if ( obj instanceof String == false )
                throw new java.lang.RuntimeException("Value must be a String");

            // Edits go straight into the EventDefinition held by the definition, so nothing needs
            // committing later; any column other than 0 to 2 is ignored.
            if ( mPortletDefinition != null )
            {
                EventDefinition[] ed = mPortletDefinition.getEvents();
                if ( ed != null )
                {
                    EventDefinition def = ed[row];

                    switch ( col )
                    {
                        case    0 :
                                    // Column 0 is the Name Column
                                    def.setName( (String)obj );
                                    break;

                        case    1 :
                                    // Column 1 is the Display Name Column
                                    def.setDisplayName( (String)obj );
                                    break;

                        case    2 :
                                    // Column 2 is the Description Column
                                    def.setDescription( (String)obj );
                                    break;
                    }
                }
            }
        }


        public Object getValueAt(int row, int col)
        {
            Object  o = null;

            // getRowCount is 0 without a definition, so this check also stops the definition from
            // being read when none is set. With two events, row 2 returns null.
            if ( row < getRowCount() )
            {
                EventDefinition[] ed = mPortletDefinition.getEvents();
                if ( ed != null )
                {
                    EventDefinition def = ed[row];

                    switch ( col )
                    {
                        case    0 :
                                    // Column 0 is the Name Column
                                    o = def.getName();
                                    break;

                        case    1 :
                                    // Column 1 is the Display Name Column
                                    o = def.getDisplayName( null );
                                    // Both descriptive getters are called with a null argument;
                                    // the name getter takes none.
                                    break;

                        case    2 :
                                    o = def.getDescription( null );
                                    break;
                    }
                }
            }
            return o;
        }


        /**
         * A missing definition and a null event array both give 0 rows.
         */
        public int getRowCount()
        {
            int rc = 0;

            if ( mPortletDefinition != null )
            {
                EventDefinition[] ed = mPortletDefinition.getEvents();
                rc = (ed == null) ? 0 : ed.length;
            }
            return rc;
        }


        /**
         * Every column of any existing row is editable; rows at or past the count are not.
         */
        public boolean isCellEditable(int row, int col)
        {
            boolean  editable = false;

            if ( row < getRowCount() )
                editable = true;

            return editable;
        }


        /**
         * col must be 0, 1 or 2, the only indexes of the shared header array.
         */
        public String getColumnName(int col)
        {
            return sColumnNames[col];
        }


        public int getColumnCount()
        {
            // Data model has 3 columns -- Name, Display Name, Description.
            return 3;
        }


        /**
         * Every column holds text, so JTable sees String for each.
         */
        public Class getColumnClass(int col)
        {
            return String.class;
        }
    }

    /**
     * Same shape as EModel, but over the parameters of one event. Unlike EModel,
     * setEventDefinition replaces the event on every call and accepts null, which empties the
     * table.
     */
    private static class EPModel extends AbstractTableModel
    {
        private MutableEventDefinition  mEventDefinition;

        private final EventsPanel   eventsPanel;


        public EPModel ( EventsPanel eventsPanel ) {
            this.eventsPanel = eventsPanel;
            this.mEventDefinition = null;
        }

        public void setEventDefinition(   MutableEventDefinition eventDefinition )
        {
            // Replaces any previous event, null included, and redraws so the table shows the new
            // event's parameters.
            mEventDefinition = eventDefinition;
            fireTableDataChanged();
        }


        public void newEntry() {
            if ( mEventDefinition != null )
            {
                // Name, display name and description start blank. A PortletException from
                // addParameter is ignored and the table redrawn anyway.
                ParameterDefinition pd1 = new DefaultParameterDefinition();
                pd1.setName( "" );
                pd1.setDisplayName( "" );
                pd1.setDescription( "" );

                try { mEventDefinition.addParameter( (Object) pd1 ); }
                catch ( PortletException e ) {
                }
                fireTableDataChanged();
            }
        }


        public void removeEntry( int row ) {
            if ( mEventDefinition != null )
                mEventDefinition.removeParameter( row );
            fireTableDataChanged();
        }


        public void setValueAt(Object obj, int row, int col)
        {
            // Only String values are accepted in any column.
            if ( obj instanceof String == false )
                throw new java.lang.RuntimeException("Value must be a String");

            // Writes into the ParameterDefinition held by the event; columns other than 0 to 2 are
            // ignored.
            if ( mEventDefinition != null )
            {
                ParameterDefinition[] pd = mEventDefinition.getParameters();
                if ( pd != null )
                {
                    ParameterDefinition def = pd[row];

                    switch ( col )
                    {
                        case    0 :
                                    // Column 0 is the Name Column
                                    def.setName( (String)obj );
                                    break;

                        case    1 :
                                    // Column 1 is the Display Name Column
                                    def.setDisplayName( (String)obj );
                                    break;

                        case    2 :
                                    // Column 2 is the Description Column
                                    def.setDescription( (String)obj );
                                    break;
                    }
                }
            }
        }

        public Object getValueAt(int row, int col)
        {
            Object   o = null;
            ParameterDefinition[] pd;

            // With no event set, getRowCount is 0, so mEventDefinition is read only when present;
            // a row at or past the count returns null.
            if ( row < getRowCount() )
            {
                pd = mEventDefinition.getParameters();
                if ( pd != null )
                {
                    switch ( col )
                    {
                        case 0 :
                            // Column 0 is the Name Column
                            o = pd[row].getName();
                            break;

                        case 1 :
                            // Column 1 is the Display Name Column
                            o = pd[row].getDisplayName( null );
                            break;

                        case 2 :
                            o = pd[row].getDescription( null );
                            break;
                    }
                }
            }
            return o;
        }


        public int getRowCount()
        {
            int  rc = 0;
            ParameterDefinition[] pd;

            if ( mEventDefinition != null )
            {
                pd = mEventDefinition.getParameters();
                // A missing event and a null parameter array both give 0 rows.
                rc = (pd == null) ? 0 : pd.length;
            }
            return rc;
        }


        public boolean isCellEditable(int row, int col)
        {
            boolean  b = false;

            // Any existing parameter row is editable in all three columns.
            if ( row < getRowCount() )
                b = true;

            return b;
        }


        public String getColumnName(int col)
        {
            // Same three headers as the event table.
            return sColumnNames[col];
        }


        public int getColumnCount()
        {
            // Data model has 3 columns -- Name, Display Name, Description.
            return 3;
        }


        /**
         * Same as in EModel.
         */
        public Class getColumnClass(int col)
        {
            return String.class;
        }
    }
}
