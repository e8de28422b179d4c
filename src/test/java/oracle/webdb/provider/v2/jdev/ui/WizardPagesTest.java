/*
 * Tests the wizard's pages, each driven by selecting it the way Next and Back do. Entering a page
 * loads its fields from the shared PortletModel and PortletDefinition, and leaving it stores them
 * back. The enter casts show the pages in order: 1 basic info, 2 show, 3 customize, 4 extra, 5
 * parameters, 6 events and 7 provider. Tests type into the panels' package-visible fields, reach
 * private ones with Wizards.field, click buttons, and then read the model. Further tests cover the
 * type checks of the mutable definitions, a provider page present only for a new provider, and the
 * debug dump on finish.
 */
package oracle.webdb.provider.v2.jdev.ui;

import static oracle.webdb.provider.v2.jdev.Wizards.field;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.jdeveloper.model.JProject;
import oracle.portal.provider.v2.EventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.webdb.provider.v2.jdev.MutableEventDefinition;
import oracle.webdb.provider.v2.jdev.MutablePortletDefinition;
import oracle.webdb.provider.v2.jdev.PortletModel;
import oracle.webdb.provider.v2.jdev.PortletModel.ImplementationStyleModel;
import oracle.webdb.provider.v2.jdev.PortletWizardController;
import oracle.webdb.provider.v2.jdev.ProviderDefinitionNode;
import oracle.webdb.provider.v2.jdev.ProviderModel;
import oracle.webdb.provider.v2.jdev.Wizards;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wizard's pages, entered and left as the dialog's Next and Back do.
 */
public class WizardPagesTest
{
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Rebuilt before each test as a new-provider wizard on a fresh folder, together with its model
     * and definition.
     */
    private PortletWizardController mWizard;
    private PortletModel mModel;
    private PortletDefinition mDefinition;

    @Before
    public void startWizard()
    {
        mWizard = Wizards.start(new JProject(mFolder.getRoot()), null);
        mModel = Wizards.portletModel(mWizard);
        mDefinition = mModel.getPortletDefinition();
    }

    @Test
    public void leavingAPageStoresItsFieldsAndEnteringOneLoadsThem()
    {
        BasicInfoPanel basic = (BasicInfoPanel) enter(1);
        assertEquals("MyPortlet", basic.mPortletNameTextField.getText());
        basic.mPortletNameTextField.setText("Weather");
        // Jumping straight to page 7 still leaves page 1, so its fields are stored without passing
        // through the pages in between.
        enter(7);
        assertEquals("Weather", mDefinition.getName(null));

        mDefinition.setName("Clock");
        // Entering a page reloads it from the definition, so the model's change replaces the text
        // typed earlier.
        enter(1);
        assertEquals("Clock", basic.mPortletNameTextField.getText());
    }

    @Test
    public void descriptionPageEditsTheDefinition()
    {
        BasicInfoPanel basic = (BasicInfoPanel) enter(1);
        assertEquals("My Portlet", basic.mDispNameTextField.getText());
        // The timeout is shown as text, from the default of 40 seconds.
        assertEquals("40", basic.mTimeoutSecsTextField.getText());
        basic.mDispNameTextField.setText("Weather");
        basic.mPortletDescTextField.setText("Today's forecast");
        basic.mTimeoutSecsTextField.setText("25");
        basic.mTimeoutMsgTextField.setText("No forecast yet");
        // Leaving page 1 stores every field of it at once.
        enter(2);

        assertEquals("Weather", mDefinition.getTitle(null));
        assertEquals("Today's forecast", mDefinition.getDescription(null));
        assertEquals(25, mDefinition.getTimeout());
        assertEquals("No forecast yet", mDefinition.getTimeoutMessage(null));

        // a timeout that is not a number keeps the last one, and the message is still stored
        enter(1);
        basic.mTimeoutSecsTextField.setText("soon");
        basic.mTimeoutMsgTextField.setText("Later");
        enter(2);
        assertEquals(25, mDefinition.getTimeout());
        assertEquals("Later", mDefinition.getTimeoutMessage(null));
    }

    @Test
    public void modePagesChooseEachModesStyleAndNameItAfterThePortlet()
    {
        ((BasicInfoPanel) enter(1)).mPortletNameTextField.setText("Weather");

        ShowInfoPanel show = (ShowInfoPanel) enter(2);
        // Each mode's default file name is the portlet name followed by the mode and Page.jsp,
        // such as WeatherShowPage.jsp.
        assertEquals("WeatherShowPage.jsp", show.mShowTrio.mFileNameTextField.getText());
        show.mShowTrio.mImplStyleCombo.setSelectedItem("Java class");
        // Choosing Java class switches the trio to a class name ending in Renderer, enables the
        // package and disables the file name.
        assertEquals("WeatherShowRenderer", show.mShowTrio.mClassNameTextField.getText());
        assertTrue(show.mShowTrio.mPkgNameTextField.isEnabled());
        assertFalse(show.mShowTrio.mFileNameTextField.isEnabled());
        show.mShowTrio.mPkgNameTextField.setText("demo");
        // The Show Details trio stays disabled until its check box turns the mode on.
        assertFalse(show.mShowDetailsTrio.mImplStyleCombo.isEnabled());
        show.mShowDetailsCheckBox.doClick();
        assertTrue(show.mShowDetailsTrio.mFileNameTextField.isEnabled());

        CustomizeInfoPanel customize = (CustomizeInfoPanel) enter(3);
        // Edit starts implemented, so this click turns it off and disables its fields.
        customize.mEditPageCheckBox.doClick();
        assertFalse(customize.mEditTrio.mFileNameTextField.isEnabled());
        customize.mEditDefaultsPageCheckBox.doClick();
        customize.mEditDefaultsTrio.mImplStyleCombo.setSelectedItem("HTTP Servlet");

        ExtraInfoPanel extra = (ExtraInfoPanel) enter(4);
        extra.mHelpCheckBox.doClick();
        extra.mHelpTrio.mImplStyleCombo.setSelectedItem("HTML File");
        // Entering page 5 leaves page 4, so the Help choice reaches the model before the checks.
        enter(5);

        assertMode(1, true, PortletModel.IMPL_STYLE_JAVA, "WeatherShowRenderer");
        assertEquals("demo", mModel.getImplementationStyleModel(1).getPackageName());
        // By the names, mode numbers map as 1 Show, 6 Show Details, 3 Edit, 5 Edit Defaults, 4
        // Help and 2 About.
        assertMode(6, true, PortletModel.IMPL_STYLE_JSP, "WeatherShowDetailsPage.jsp");
        assertFalse(mModel.getImplementationStyleModel(3).isImplemented());
        assertMode(5, true, PortletModel.IMPL_STYLE_SERVLET, "WeatherEditDefaultsServlet");
        assertMode(4, true, PortletModel.IMPL_STYLE_HTML, "WeatherHelpPage.html");
        assertFalse(mModel.getImplementationStyleModel(2).isImplemented());
    }

    @Test
    public void parametersPageAddsEditsAndRemovesRows() throws Exception
    {
        ParametersPanel page = (ParametersPanel) enter(5);
        JButton add = (JButton) field(page, "mAddButton");
        JTable table = (JTable) field(page, "mTable");
        add.doClick();
        add.doClick();
        // Column 0 is the name, 1 the display name and 2 the description. The checks below read
        // the definition without leaving the page, so table edits reach it immediately.
        table.setValueAt("city", 0, 0);
        table.setValueAt("City", 0, 1);
        table.setValueAt("Where the forecast is for", 0, 2);
        table.setValueAt("zip", 1, 0);
        // Selecting the second row makes Remove delete zip, leaving one parameter.
        table.setRowSelectionInterval(1, 1);
        ((JButton) field(page, "mRemoveButton")).doClick();

        ParameterDefinition[] params = mDefinition.getInputParameters();
        assertEquals(1, params.length);
        assertEquals("city", params[0].getName());
        assertEquals("City", params[0].getDisplayName(null));
        assertEquals("Where the forecast is for", params[0].getDescription(null));
    }

    @Test
    public void eventsPageEditsEventsAndTheParametersOfTheChosenEvent() throws Exception
    {
        EventsPanel page = (EventsPanel) enter(6);
        JButton addEvent = (JButton) field(page, "mEventAddButton");
        JButton addParam = (JButton) field(page, "mParamAddButton");
        JTable events = (JTable) field(page, "mEventTable");
        JTable params = (JTable) field(page, "mParamTable");

        // The parameter table shows the parameters of the chosen event. Two are added to the first
        // event and oldCity is removed.
        addEvent.doClick();
        events.setValueAt("cityChanged", 0, 0);
        events.setValueAt("City changed", 0, 1);
        addParam.doClick();
        addParam.doClick();
        params.setValueAt("newCity", 0, 0);
        params.setValueAt("oldCity", 1, 0);
        params.setRowSelectionInterval(1, 1);
        ((JButton) field(page, "mParamRemoveButton")).doClick();

        addEvent.doClick();
        // The table is empty right after the second event is added. It shows newCity again once
        // the first event is selected.
        assertEquals(0, params.getRowCount());
        events.setRowSelectionInterval(0, 0);
        assertEquals("newCity", params.getValueAt(0, 0));
        events.setRowSelectionInterval(1, 1);
        ((JButton) field(page, "mEventRemoveButton")).doClick();
        // Removing the selected second event empties the parameter table, and the definition keeps
        // only cityChanged.
        assertEquals(0, params.getRowCount());

        EventDefinition[] defined = mDefinition.getEvents();
        assertEquals(1, defined.length);
        assertEquals("cityChanged", defined[0].getName());
        assertEquals("City changed", defined[0].getDisplayName(null));
        assertEquals(1, defined[0].getParameters().length);
        assertEquals("newCity", defined[0].getParameters()[0].getName());
    }

    @Test
    public void definitionsTakeOnlyTheirOwnTypes() throws Exception
    {
        MutablePortletDefinition portlet = new MutablePortletDefinition();
        // A fresh definition gives null rather than empty arrays.
        assertNull(portlet.getInputParameters());
        assertNull(portlet.getEvents());
        try
        {
            // The Object cast lets a wrong type through to the run-time check, which must throw
            // PortletException.
            portlet.addInputParameter((Object) new MutableEventDefinition());
            fail("an event taken as a parameter");
        }
        catch (PortletException expected)
        {
        }
        try
        {
            portlet.addEvent((Object) "cityChanged");
            fail("a string taken as an event");
        }
        catch (PortletException expected)
        {
        }

        MutableEventDefinition event = new MutableEventDefinition();
        assertNull(event.getParameters());
        try
        {
            event.addParameter((Object) event);
            fail("an event taken as its own parameter");
        }
        catch (PortletException expected)
        {
        }
    }

    @Test
    public void providerPageAsksForANewProviderOnly() throws Exception
    {
        ProviderInfoPanel page = (ProviderInfoPanel) enter(7);
        page.mProvNameTextField.setText("Demo");
        // The three generation boxes start checked, so one click each turns them off.
        page.mGenPropCheckBox.doClick();
        page.mGenXMLCheckBox.doClick();
        ((JCheckBox) field(page, "mGenIndexCheckBox")).doClick();
        // Entering page 6 leaves page 7, which stores the name and the three switches in the
        // ProviderModel.
        enter(6);

        ProviderModel provider =
            (ProviderModel) mWizard.getTContext().getDesignTimeObject(ProviderModel.KEY);
        assertEquals("Demo", provider.getName());
        assertFalse(provider.getGenerateProperties());
        assertFalse(provider.getGenerateXML());
        assertFalse(provider.getGenerateIndex());

        ProviderDefinitionNode existing = new ProviderDefinitionNode();
        existing.setURL(mFolder.newFile("provider.xml").toURI().toURL());
        PortletWizardController adding = Wizards.start(new JProject(mFolder.getRoot()), existing);
        // A wizard adding to an existing provider has seven pages, without the provider page, and
        // no ProviderModel.
        assertEquals(7, adding.getPageCount());
        assertNull(adding.getTContext().getDesignTimeObject(ProviderModel.KEY));
    }

    @Test
    public void debugPropertyLogsTheWizardStateOnFinish() throws Exception
    {
        Wizards.walk(mWizard);
        // The property is set only around finish and cleared in finally, so no other test sees it.
        System.setProperty("oracle.webdb.provider.v2.jdev.DEBUG", "true");
        String log;
        try
        {
            log = Wizards.finish(mWizard, "Demo");
        }
        finally
        {
            System.clearProperty("oracle.webdb.provider.v2.jdev.DEBUG");
        }
        assertTrue(log, log.contains("Wizard state on finish event"));
        assertTrue(log, log.contains("Portlet Name: MyPortlet"));
        // The dump lists each mode on separate lines: its name, whether it is implemented, then
        // its style and file.
        assertTrue(log, log.contains("Mode: Show\nImplemented: Yes\nStyle: JSP\n"
                                     + "File name: MyPortletShowPage.jsp"));
        assertTrue(log, log.contains("Mode: About\nImplemented: No"));
        // The dump also makes the IDE's log window visible.
        assertTrue(Ide.getLogManager().isLogVisible());

        // A new folder keeps this finish clear of the first one's files. Without the property, no
        // state is dumped.
        PortletWizardController quiet = Wizards.start(new JProject(mFolder.newFolder()), null);
        Wizards.walk(quiet);
        assertFalse(Wizards.finish(quiet, "Demo").contains("Wizard state"));
    }

    /**
     * Selecting the page leaves the current one, storing its fields. The returned panel is cast
     * further by callers.
     */
    private DefaultTraversablePanel enter(int page)
    {
        mWizard.setSelectedPage(mWizard.getPageAt(page));
        return (DefaultTraversablePanel) Wizards.page(mWizard, page).getInteractiveArea();
    }

    private void assertMode(int mode, boolean implemented, int style, String name)
    {
        ImplementationStyleModel model = mModel.getImplementationStyleModel(mode);
        assertEquals(implemented, model.isImplemented());
        assertEquals(style, model.getImplStyle());
        // JSP and HTML styles are named by a file, and the Java and servlet styles by a class.
        assertEquals(name, (style == PortletModel.IMPL_STYLE_JSP
                            || style == PortletModel.IMPL_STYLE_HTML)
                     ? model.getFileName() : model.getClassName());
    }
}
