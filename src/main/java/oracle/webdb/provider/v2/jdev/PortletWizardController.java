package oracle.webdb.provider.v2.jdev;

import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.log.LogManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.jdeveloper.model.JProject;
import oracle.webdb.provider.v2.jdev.resource.PortletWizardBundle;
import oracle.webdb.provider.v2.jdev.ui.BasicInfoPanel;
import oracle.webdb.provider.v2.jdev.ui.CustomizeInfoPanel;
import oracle.webdb.provider.v2.jdev.ui.EventsPanel;
import oracle.webdb.provider.v2.jdev.ui.ExtraInfoPanel;
import oracle.webdb.provider.v2.jdev.ui.ParametersPanel;
import oracle.webdb.provider.v2.jdev.ui.ProviderInfoPanel;
import oracle.webdb.provider.v2.jdev.ui.ShowInfoPanel;

/**
 * The controller to the Portlet Wizard
 */
public class PortletWizardController extends BaseWizardController
{
  //
  //---- private data
  //
  
  // key used to turn on the debug dump of wizard model elements
  private static final String DEBUG_KEY =
    "oracle.webdb.provider.v2.jdev.DEBUG";
    
  // the various wizard pages
  ParametersPanel  mParamPanel = null;
  EventsPanel      mEventsPanel = null;
  
  private TitledWizardDialog    mDialog  = null;
  private TraversableContext    mTContext = null;
  private PortletModel          mPortletModel = null;
  private ProviderModel         mProviderModel = null;
  private JProject              mProject = null;
  private URL                   mDefinitionUrl = null;
      
  //
  //---- public methods
  //  
 
  /**
   * Constructor. 
   */    
  public PortletWizardController( Context context ) 
  {
    // The project is cast to JProject without a check, so a context whose project is not a
    // JProject fails here with a ClassCastException.
    mProject = (JProject) context.getProject();
    Element elem = context.getElement();
    // Only a provider definition node supplies an existing definition URL; any other selected
    // element leaves mDefinitionUrl null, which makes the wizard create a new provider.
    if (elem instanceof ProviderDefinitionNode)
    {
      mDefinitionUrl = ((Node)elem).getURL();
    }
    
    // initialize the wizard models and traversable context
    mPortletModel = new PortletModel(context);
    // Models are shared with the pages through this context under the keys "PortletModel" and
    // "ProviderModel"; pages that look them up depend on these exact names.
    mTContext = new TraversableContext(new Namespace(), 0);
    mTContext.putDesignTimeObject( PortletModel.KEY, mPortletModel );    
    
    // if this is the first portlet in the Provider then we need to
    // gather provider-level parameters
    if ( mDefinitionUrl == null )
    {
      // The provider model exists only when no definition URL was found, so it stays null whenever
      // a definition already exists, and wizardFinished reads it only in the same case.
      mProviderModel = new ProviderModel();
      mTContext.putDesignTimeObject( ProviderModel.KEY, mProviderModel );
    }
    
    // create the wizard pages
    assemblePages();
  }
  
  /** 
   * Return the context object for this controller.
   */
  public TraversableContext getTContext()
  {
    return mTContext;
  }
  
  /**
   * Invoke the wizard, skipping the welcome page if it is not to be shown.
   */
  public boolean run()
  {
    // Set the first page of the wizard, which holds the general project params.
    // We set the default page based on whether we are showing the Welcome page.
    if ( !((WizardWelcomePage)getPageAt( 0 )).isShowNextTime() )
    {
      setSelectedPage( getPageAt( 1 ) );
    }
    
    // run the wizard
    if ( mDialog == null )
    {
      // Without a dialog there is nothing to run, so the wizard reports that it was not completed.
      return false;
    }
    
    // invoke the wizard
    return mDialog.runDialog();
  }
  
  public void wizardApplyState( WizardEvent wizardEvent )
  {
  }
  
  public void wizardCanceled( WizardEvent wizardEvent )
  {    
  }
  
  /**
   * Handle actions when the Wizard finishes
   */
  public void wizardFinished( WizardEvent wizardEvent )
  {
    LogManager log = Ide.getLogManager();
    // The base class handles finishing first, before any files are generated from the models.
    super.wizardFinished( wizardEvent );
    
    // if System property is set, then dump the contents of the wizard models
    // so the developer can see what exactly was entered.
    if (System.getProperty(DEBUG_KEY) != null)
    {
      mPortletModel.dumpState();
    }
    
    // If a provider definition does not exist, then we are in the process
    // of creating one, so the provider-level files are generated first.
    // But if a provider definition already exists, the new portlet is just
    // added to it.
    if ( mDefinitionUrl == null )
    {
      // A new provider gets its index JSP, deployment entry, web.xml entries and definition, in
      // that order, before the portlet is added to it.
      ProviderContentManager provMgr = 
        new ProviderContentManager( mProviderModel, mProject );
      provMgr.generateIndexJSP();
      provMgr.addDeploymentEntry();
      try
      {
        provMgr.addWebXMLEntries();
      }
      catch( Exception e )
      {
        // A failure in web.xml generation is only logged, so the definition and portlet files are
        // still generated.
        log.getMsgPage().log( "Error occured while generating web.xml entries: ");
        log.getMsgPage().log( e.getClass().getName() + "; " + e.getMessage() );
      }
      
      // The returned URL becomes the target for the portlet entries below; it is null when XML
      // generation is switched off.
      mDefinitionUrl = provMgr.addDefinitionEntries();
    }    

    // generate the portlet renderers and add their entries to the
    // provider definition
    PortletContentManager ptlMgr = 
      new PortletContentManager(mPortletModel, mProject);
    ptlMgr.generateRenderers();
    // mDefinitionUrl is the existing definition, the one just created above, or null when none
    // was generated, in which case there is nowhere to add the portlet's entries.
    if ( mDefinitionUrl != null ) ptlMgr.addDefinitionEntries(mDefinitionUrl);
  }
  
  //
  //---- private methods
  //
  
  /**
   * Create the wizard pages and add them to the wizard.
   */
  private void assemblePages()
  {
    final ResourceBundle bundle = PortletWizard.getResource();
    ArrayList pages = new ArrayList(8);
    
    final String title = bundle.getString("PortletWizardTitle");
    // The image is resolved relative to the bundle class's package.
    final Image image = GraphicsUtils.loadFromResource("WizardImage.gif", PortletWizardBundle.class);
    
    // The dialog is created before the pages, and run() returns false if it is still null.
    mDialog = TitledWizardDialog.createWizardDialog( this, Ide.getMainWindow(),title );
    
    // page 1: welcome dialog
    final String desc = "\n" + bundle.getString("PortletWizardDesc");
    WizardWelcomePage welcomePage = new WizardWelcomePage( image, title, desc );
    
    mDialog.setWelcomePageIncluded( true );    
    // the items below are for the Wizard Page Items
    
    // page 2: Basic Info
    BasicInfoPanel basicInfoPage = new BasicInfoPanel();
    String bpagetitle = bundle.getString("BITITLE");
    ImageWizardPage basicWizardPage = new ImageWizardPage( basicInfoPage, image, bpagetitle );
    
    // page 3: Show Page Info
    ShowInfoPanel showInfoPage = new ShowInfoPanel();
    String ipagetitle = bundle.getString("SITITLE");
    ImageWizardPage showWizardPage = new ImageWizardPage( showInfoPage, image, ipagetitle );
    
    // page 4: Customize Page Info
    CustomizeInfoPanel customizePage = new CustomizeInfoPanel();
    String cpagetitle = bundle.getString("CITITLE");
    ImageWizardPage customizeWizardPage = new ImageWizardPage( customizePage, image, cpagetitle );
    
    // page 5: Extra Info page
    ExtraInfoPanel extraPage = new ExtraInfoPanel();
    String epagetitle = bundle.getString("EITITLE");
    ImageWizardPage extraWizardPage = new ImageWizardPage( extraPage, image, epagetitle );
    
    // page 6: Parameters page
    mParamPanel = new ParametersPanel();
    String parampagetitle = bundle.getString("PARAMTITLE");
    ImageWizardPage paramWizardPage = new ImageWizardPage( mParamPanel, image, parampagetitle );
    
    // page 7: Events page
    mEventsPanel = new EventsPanel();
    String eventpagetitle = bundle.getString("EVENTTITLE");
    ImageWizardPage eventWizardPage = new ImageWizardPage( mEventsPanel, image, eventpagetitle );

    // add the above pages to the wizard    
    pages.add( welcomePage );
    pages.add( basicWizardPage );
    pages.add( showWizardPage );
    pages.add( customizeWizardPage );
    pages.add( extraWizardPage );
    pages.add( paramWizardPage );
    pages.add( eventWizardPage );

    // add provider-specific pages if a provider.xml doesn't already exist
    if ( mDefinitionUrl == null )
    {
      // page 8: Provider info page
      ProviderInfoPanel providerPage = new ProviderInfoPanel();
      String ppagetitle = bundle.getString("PITITLE");
      ImageWizardPage providerWizardPage = new ImageWizardPage( providerPage, image, ppagetitle );
      pages.add( providerWizardPage );
    }
    
    // add the pages contained in our list
    addPages( pages.iterator() );
  }
}
