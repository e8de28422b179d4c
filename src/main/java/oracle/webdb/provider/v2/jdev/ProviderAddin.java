package oracle.webdb.provider.v2.jdev;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.ide.AddinManager;
import oracle.ide.ContextMenu;
import oracle.ide.Ide;
import oracle.ide.IdeAction;
import oracle.ide.addin.Addin;
import oracle.ide.addin.BaseController;
import oracle.ide.addin.Context;
import oracle.ide.addin.ContextMenuListener;
import oracle.ide.addin.Invokable;
import oracle.ide.gallery.GalleryElement;
import oracle.ide.gallery.GalleryFolder;
import oracle.ide.gallery.ObjectGalleryAddin;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Recognizer;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.xml.StartElementPacket;
import oracle.ide.xml.XMLUtil;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.webdb.provider.v2.jdev.resource.ProviderAddinBundle;

/**
 * The Addin for the Portlet Wizard.
 */
public class ProviderAddin extends BaseController
                           implements Addin, ContextMenuListener, Recognizer
{
  //
  //---- Instance Data -----
  //
  
    /**
     * The command Id that is used to invoke the Portlet wizard.
     */
  public static final int  INVOKE_PORTLET_WZRD_CMD_ID =
    Ide.newCmd("oracle.webdb.provider.v2.invokePortletWizard");
    
  // the name of the library
  public static final String PDK_LIB_NAME = "Oracle9iAS PDK-Java v2";
  
  /**
   * This field is not read.
   */
  private static final String WEB_XML = 
      "oracle/webdb/provider/v2/jdev/resource/web.xml";

  private static final ResourceBundle sBundle = 
      ResourceBundle.getBundle(
        "oracle.webdb.provider.v2.jdev.resource.ProviderAddinBundle");

  //----- private instance data members
        
  // A custom action for the New -> Create Portlet wizard.
  private IdeAction mPortletAction = null;
  
  public ProviderAddin()
  {
    // create the action that invokes the Portlet wizard
    final String pwMenuLabel = 
        sBundle.getString("MenuLabel1");
    final ImageIcon pwIcon = 
      GraphicsUtils.createImageIcon(
        GraphicsUtils.loadFromResource(
          "PortletIcon.gif", ProviderAddinBundle.class));
    // 112 is the character code of 'p', which is used here as the mnemonic.
    mPortletAction =
      IdeAction.create( 
        ProviderAddin.INVOKE_PORTLET_WZRD_CMD_ID, 
        null,
        pwMenuLabel,       // label
        Integer.valueOf( 
          112 ),           // mnemonic key
        null,
        pwIcon,            // icon
        null,
        true );
    // The action is always enabled, and handleEvent and update route it back to this controller.
    mPortletAction.setEnabled( true );
    mPortletAction.setController( this );
  }
  
  /**
   * get the resource bundle associated with this wizard
   */
  public static final ResourceBundle getResource()
  {
    return sBundle;
  }
  
  /**
   * The initialization method for this wizard. It adds the wizard to the
   * object gallery, creates the PDK library if it does not exist yet, and
   * registers the provider definition node with the XML editor, the node
   * factory and the navigator context menu.
   */
  public void initialize()
  {
    AddinManager addinMgr_ = AddinManager.getInstance();

    // Populate a gallery
    ObjectGalleryAddin galleryAddin = (ObjectGalleryAddin)addinMgr_.getAddin
       (ObjectGalleryAddin.class);
    
    // Without the gallery addin, the wizard is simply not placed in the object gallery.
    if( galleryAddin != null )
    {
      GalleryFolder topLevelFolder = galleryAddin.getGallery().getModel();  
      GalleryFolder myFolder = new GalleryFolder( "Oracle9iAS Portal" );      
      addPortalFolderElements( myFolder );
      // The parent is either the "Web Tier" folder or the top-level folder, so the result is never
      // null.
      GalleryFolder parentFolder = getPortalFolderParent( topLevelFolder );
      parentFolder.add( myFolder );
    }
            
    // create the PDK library if it doesn't already exist
    if (JLibraryManager.findLibrary( PDK_LIB_NAME ) == null )
    {
      JLibrary lib = JLibraryManager.createSystemLibrary( PDK_LIB_NAME );
      populateLibrary( lib );
    }
    
    // register the XML editor for the provider definition
    XMLEditorAddin xmlEditor =
      (XMLEditorAddin) addinMgr_.getAddin
        (XMLEditorAddin.class);
    if (xmlEditor != null)
    {
      // The node class is registered for ".xml" files, and recognize() narrows that to files whose
      // root element is provider.
      XMLEditorAddin.register(ProviderDefinitionNode.class, ".xml", 
              null, false);
    }
    
    // register the ProviderDefinitionNode recognizer
    NodeFactory.addRecognizer(0, this);
    
    // register the ProviderDefinitionNode with the NavigatorManager to allow
    // a right-click context menu, and add handler for menu requests
    NavigatorManager navMgr = Ide.getNavigatorManager();
    if ( navMgr != null )
    {
      navMgr.addContextMenuListener(this, ProviderDefinitionNode.class);
    }
  }
  
  /**
   * We are ready to shutdown.
   */
  public boolean canShutdown()
  {
    return true;
  }
  
  public void shutdown()
  {    
  }
  
  /**
   * Version of the IDE that this add-in is for.
   */
  public float ideVersion()
  {
    return Ide.getVersion();
  }
  
  public float version()
  {
    return (float) 0.1;
  }
  
  /**
   * Set up the Portlet Provider context menu.
   */
  public void poppingUp( ContextMenu cmenu )
  {
     cmenu.addSeparator();
     cmenu.add( cmenu.createMenuItem( mPortletAction ) );
  }
  
  public void poppingDown( ContextMenu cmenu )
  {
  }
  
  /**
   * Report the default action as handled.
   */
  public boolean handleDefaultAction( Context context )
  {
    return true;
  }
  
  /**
   * Process the menu requests for the Portlet Provider wizard.
   */
  public boolean handleEvent( IdeAction action, Context context )
  {
    if ( action == null || context == null )
    {
      return false;
    }

    if ( action.getCommandId() == INVOKE_PORTLET_WZRD_CMD_ID )
    {
      // The wizard is looked up by class through the wizard manager.
      Invokable wizard = Ide.getWizardManager().getWizard(
        PortletWizard.class);
      return wizard.invoke( context, null );
    }  
    
    // return true even if we didn't process the command, since, it could be
    // a command for another Addin and we don't want to disable that action here.
    return true;
  }
    
  /**
   * Handle actions for Portlet Provider wizard
   */
  public boolean update( IdeAction action, Context context )
  {
    // Only this addin's command is forced to be enabled; every other action gets the base update.
    if (action != null && 
        action.getCommandId() == ProviderAddin.INVOKE_PORTLET_WZRD_CMD_ID )
    {
      action.setEnabled( true );
      return true;
    }
    // do the normal update for other actions
    return super.update( action, context ); 
  }
  
  /**
   * Verify the URL points to a provider definition and return
   * the ProviderDefinitionNode class
   */
  public Class recognize(URL theURL)
  {
    // Non-provider URLs return null, which lets other recognizers handle them.
    if (isValidProviderDefinition(theURL))
    {
      return ProviderDefinitionNode.class;
    }
    return null;
  }

  /**
   * Create an instance of the ProviderDefinitionNode
   */
  public Node create(URL theURL, Class theClass)
     throws IllegalAccessException, InstantiationException
  {
    Node node = null;
    if (theClass != null)
    {
      // The class is instantiated reflectively, so it needs an accessible no-argument constructor,
      // and the cast requires the instance to be a Node.
      node = (Node)theClass.newInstance();
      node.setURL(theURL);
    }
    return node;
  }

  /**
   * Return the passed URL unchanged
   */
  public URL validate(URL theURL, URL root)
  {
    return theURL;
  }
  
  public boolean canConvert(URL theURL, URL newURL)
  {
    return false;
  }
  
  //
  //---- private methods ----
  //   
  
  /**
   * Is the passed URL a valid provider definition?
   */
  private boolean isValidProviderDefinition(URL url)
  {
    boolean retval = false;
    
    // must be a file
    String path_ = URLFileSystem.getFileName(url);
    String name_ = (new File(path_)).getName();
    if ((name_ != null) && name_.endsWith(".xml"))
    {
      // must contain a <provider> root element
        String rootElemName = null;
        try
        {
            // A missing file leaves rootElemName null, so the URL is simply not recognized.
            StartElementPacket rootElemPckt_ = XMLUtil.getXMLRootElement(url);
            rootElemName = (rootElemPckt_==null)? null :rootElemPckt_.localName;
        }
        catch(FileNotFoundException e)
        {
        }
         // The root name is compared without regard to case, so "Provider" also matches.
         if ((rootElemName != null) &&
             (rootElemName.equalsIgnoreCase("provider"))) 
         {
           retval= true;
        }
    }
    
    return retval;
  }
  
  /**
     * populate the library
     */
    private void populateLibrary( JLibrary lib )
    {
        // the library class path points at the PDK jars in the IDE's
        // lib/ext directory
        final String JAR_SEP = File.separator;
        StringBuffer jarPathBase_ = new StringBuffer( 50 );
        String ideDir_ = Ide.getHomeDirectory();
        jarPathBase_.append( ideDir_ );
        // The separator is appended only if the home path lacks one, which avoids a doubled
        // separator, for example "/ide" becomes "/ide/lib/ext/".
        if ( !ideDir_.endsWith( JAR_SEP ) )
        {
            jarPathBase_.append( JAR_SEP );
        }
        jarPathBase_.append( "lib" ).append( JAR_SEP ).append( "ext" );
        jarPathBase_.append( JAR_SEP );
        String jarPathBaseName_ = jarPathBase_.toString();
        File fl_1 = 
            new File( jarPathBaseName_ + "ptlshare.jar" );   
        File fl_2 = 
            new File( jarPathBaseName_ + "pdkjava.jar" );    
        File fl_3 = 
            new File( jarPathBaseName_ + "jazn.jar" );    
        URL url_1 = URLFactory.newJarURL(fl_1, null);
        URL url_2 = URLFactory.newJarURL(fl_2, null);
        URL url_3 = URLFactory.newJarURL(fl_3, null);
        // The class path holds three jars in a fixed order: ptlshare, pdkjava, then jazn.
        URLPath classpath = new URLPath( 3 );
        classpath.add( url_1 );
        classpath.add( url_2 );
        classpath.add( url_3 );
        lib.setDefaultClassPath(classpath);    
    }
    
    /**
     * get the GalleryFolder for the Portal 
     */
    private GalleryFolder getPortalFolderParent( GalleryFolder folder )
    {
      // if this is 9.0.2, simply return the top-level folder;
      // if not, then look for the Web Tier folder, and return it,
      // but if for some reason it's not there return the top level....
      final String currVer = String.valueOf(9.03F);
      // String.valueOf(9.03F) gives "9.03", which does not start with "9.02", so this branch
      // always looks for the "Web Tier" folder.
      final String badVer = String.valueOf((float) 9.02);
      if ( currVer.startsWith(badVer) )
      {
        return folder;        
      }
      else
      {
        GalleryFolder temp = folder.getGalleryFolder("Web Tier");
        if ( temp == null )
        {
          return folder;
        }
        else
        {
          return temp;
        }
      }
    }
    
    /**
     * Add the PortletWizard to the Oracle9iAS Portlet folder in the Object Gallery
     */
    private void addPortalFolderElements( GalleryFolder galleryFolder )
    {      
      galleryFolder.add( new GalleryElement( new PortletWizard() ) );
    }
}
