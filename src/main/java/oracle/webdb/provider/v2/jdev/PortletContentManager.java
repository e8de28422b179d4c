package oracle.webdb.provider.v2.jdev;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.log.LogManager;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.war.dd.Servlet;
import oracle.jdeveloper.deploy.war.dd.WebApp;
import oracle.jdeveloper.deploy.war.dd.WebAppNode;
import oracle.jdeveloper.jot.JotClass;
import oracle.jdeveloper.jot.JotCodeBlock;
import oracle.jdeveloper.jot.JotFile;
import oracle.jdeveloper.jot.JotFor;
import oracle.jdeveloper.jot.JotHasChildStatement;
import oracle.jdeveloper.jot.JotHasCodeBlock;
import oracle.jdeveloper.jot.JotIf;
import oracle.jdeveloper.jot.JotImport;
import oracle.jdeveloper.jot.JotManager;
import oracle.jdeveloper.jot.JotMethod;
import oracle.jdeveloper.jot.JotMethodCall;
import oracle.jdeveloper.jot.JotTry;
import oracle.jdeveloper.jot.JotVariable;
import oracle.jdeveloper.model.JProject;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.portal.provider.v2.DefaultEventDefinition;
import oracle.portal.provider.v2.DefaultParameterDefinition;
import oracle.portal.provider.v2.DefaultPortletDefinition;
import oracle.portal.provider.v2.EventDefinition;
import oracle.portal.provider.v2.ParameterDefinition;
import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.PortletException;
import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.http.HttpCommonConstants;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.personalize.PrefStorePersonalizationManager;
import oracle.portal.provider.v2.preference.FilePreferenceStore;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.render.RenderManager;
import oracle.portal.provider.v2.render.http.BaseManagedRenderer;
import oracle.portal.provider.v2.security.AccessControlException;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 *  This class writes portlet-specific content, such as renderers and the 
 *  portlet's entry in the provider definition. 
 *
 */
public class PortletContentManager extends AbstractContentManager
{
    private JProject mProject = null;
    private PortletModel mModel = null;
    private URL mHtdocsDir = null;

    /**
     *  Create a ContentManager using the given model and project. 
     */
    public PortletContentManager( PortletModel model, JProject project )
    {
        mModel = model;
        mProject = project;
        
        // The portlet name is trimmed and lowercased to name the htdocs subdirectory, so " My
        // Portlet " becomes htdocs/my portlet.
        String name = mModel.getPortletDefinition().getName(null).trim().toLowerCase();
        URL htdocsRoot = URLFactory.newDirURL( mProject.getHtmlRootDirectory(), "htdocs" );
        mHtdocsDir = URLFactory.newDirURL( htdocsRoot, name );
        
        // Add these libraries to the project.
        mProject.addLibrary( ProviderAddin.PDK_LIB_NAME );
        // These libraries are added on every construction, not only on the first.
        mProject.addLibrary( "Servlet Runtime" );
        mProject.addLibrary( "JSP Runtime" );
    } // end constructor
    
    
    /**
     *  Generate the declared renderers for this model 
     */
    public void generateRenderers ()
    {
        LogManager lm = Ide.getLogManager();
        lm.getMsgPage().log( "Generating portlet renderers\n" );
        
        PortletModel.ImplementationStyleModel impl = null;

        // Mode indexes run from 1 to 8. A null or unimplemented model is skipped, and a style that
        // matches no case generates nothing.
        for (int i = 1; i <= 8; i++)
        {
            impl = mModel.getImplementationStyleModel( i ); 
            if (impl == null || !impl.isImplemented())
                continue;

            switch (impl.getImplStyle())
            {
                case PortletModel.IMPL_STYLE_JAVA:
                    generateJava( i, impl );
                    break;
                   
                case PortletModel.IMPL_STYLE_HTML:
                    generateHtml( i, impl );
                    break;
                    
                case PortletModel.IMPL_STYLE_JSP:
                    generateJsp( i, impl );
                    break;
                    
                case PortletModel.IMPL_STYLE_SERVLET:
                    generateServlet( i, impl );
                    break;
            } // end switch
        } // end for
    } // end generateRenderers
    
    
    /**
     *  Add the new entries to the specified provider definition file. 
     */
    public void addDefinitionEntries( URL providerXmlUrl )
    {
        LogManager lm = Ide.getLogManager(); 
            
        // A null document means parsing failed and was already logged with its cause.
        XMLDocument doc = parseProviderDefinition( providerXmlUrl );
        if (doc == null) {
            lm.getMsgPage().log(
                "Error occured parsing definition at: " +
                providerXmlUrl.toExternalForm()
            );
            return;
        }
        lm.getMsgPage().log( "Adding portlet definition entries\n" );
        
        // Check to see if we need a personalization handler. If so, we need
        // a preference store.
        boolean personalizable = false;
        PortletModel.ImplementationStyleModel impl= 
            mModel.getImplementationStyleModel(3);
        PortletModel.ImplementationStyleModel impl2=
            mModel.getImplementationStyleModel(5);
        // Modes 3 and 5 are the edit modes, as setHasPageDeclaration maps them to showEdit and
        // showEditDefault. Unlike the loop below, these two models are dereferenced without a null
        // check, so the model must always supply them.
        if (impl.isImplemented() || impl2.isImplemented()) 
        {
            personalizable = true;
            ensurePrefstoreExists( doc );
        }
        
        // Create entries for the portlet and renderer elements
        int id = findNextPortletId( doc );
        PortletDefinition pd = mModel.getPortletDefinition();
        Element portletEl = doc.createElement( "portlet" );
        portletEl.setAttribute( "class", 
            DefaultPortletDefinition.class.getName() );
        
        // Id
        Element idEl = doc.createElement( "id" );
        // The id is one more than the largest numeric id already in the file.
        idEl.appendChild( doc.createTextNode( String.valueOf( id ) ));
        portletEl.appendChild( idEl );
        
        // Yields name, title, description, timeout, timeoutMessage, 
        // showEditToPublic
        setPortletSimpleChildren( doc, portletEl, pd );
        
        // RendererManager
        Element renderEl = doc.createElement( "renderer" );
        renderEl.setAttribute( "class",
            RenderManager.class.getName() );
        
        // Yields renderContainer, renderCustomize, autoRedirect, contentType
        setRendererSimpleChildren( doc, renderEl );
        
        // Now, add the individual page declaration ELs and set the 
        // corresponding <hasAbout>, <showEdit>, etc. flags in the portlet el. 
        for (int i = 1; i <= 8; i++)
        {
            impl = mModel.getImplementationStyleModel( i );
            if (impl == null)
                continue;
            
            setHasPageDeclaration( doc, impl, portletEl );
            generateRendererEl( doc, portletEl, pd, renderEl, impl );
        } // end for
        
        // Input Params
        setParameterDefinitions( doc, portletEl, pd.getInputParameters(), false );
        // Input parameters and events are appended before the renderer element, and the
        // personalization manager after it. That fixes the child order inside the portlet element.
        setEventDefinitions( doc, portletEl, pd );
        
        // Add all the children for the Renderer and Portlet elements to their
        // parents
        portletEl.appendChild( renderEl );
        
        // If needed, add a personalization manager and parameter handling el.
        if (personalizable)
        {
            // The personalization manager is only added when mode 3 or 5 is implemented, which is
            // also when ensurePrefstoreExists has made sure a preference store exists.
            Element perManEl = doc.createElement( "personalizationManager" );
            perManEl.setAttribute( "class", 
                PrefStorePersonalizationManager.class.getName() );
            
            Element dataEl = doc.createElement( "dataClass" );
            dataEl.appendChild( doc.createTextNode( 
                NameValuePersonalizationObject.class.getName())
                );
            
            perManEl.appendChild( dataEl );
            portletEl.appendChild( perManEl );
        } // end if ...
        
        // Add the portlet EL to the provider-definition and save the file
        Element docEl = doc.getDocumentElement();
        // The new portlet is appended as the last child of the document element.
        docEl.appendChild( portletEl );
        
        writeTextNode( 
            providerXmlUrl, 
            ProviderDefinitionNode.class,
            doc,
            mProject,
            false
        );
    } // end addDefinitionEntries
    

/*----------------------------------------------------------------------------
 *  Private methods 
 ---------------------------------------------------------------------------*/
    /**
     *  Generate the JSP file associated with the specified mode
     */    
    private void generateJsp( int modeIdx, 
        PortletModel.ImplementationStyleModel impl )
    {
        // An existing JSP is kept as is and never regenerated, even if the mode's settings
        // changed.
        URL jspUrl = URLFactory.newURL( mHtdocsDir, impl.getFileName() );
        
        // If this file already exists, then return and don't overwrite
        if (URLFileSystem.exists( jspUrl ))
        {
            SimpleStringBuffer buff = new SimpleStringBuffer( 100 );
            buff.append( "Existing JSP found at: " );
            buff.append( jspUrl.toExternalForm()).append( ". Will not overwrite" );
            Ide.getLogManager().getMsgPage().log( buff.toString() );
            return;
        }

        // Input parameters are only rendered for mode 1. An empty but non-null parameter array
        // still generates the table, with no rows.
        boolean hasParams = ((modeIdx == 1) && 
                (mModel.getPortletDefinition().getInputParameters() != null));
        boolean personalizable = ((modeIdx == 3) ||
                (modeIdx == 5));
       
        // The directory is created only once the file is known not to exist.
        URLFileSystem.mkdirs( mHtdocsDir );
        CharArrayWriter caw = new CharArrayWriter();
        PrintWriter out = new PrintWriter( caw );

        // Page directive
        out.print( "<%@page contentType=\"text/html; charset=" );
        // The page charset follows the project's character encoding, so the generated page
        // declares the same encoding the file is saved in.
        out.print( getCharacterEncoding( mProject ));
        out.println( "\"" );

        // Import PortletRenderRequest
        out.print( "        import=\"" );
        out.print (
            PortletRenderRequest.class.getName()
        );
        out.println( "\"" );

        // Import HttpCommonConstants
        out.print( "        import=\"" );
        out.print( 
            HttpCommonConstants.class.getName()
            );
        out.println( "\"" );

        if (hasParams)
        {
            // Import ParameterDefinition
            out.print( "        import=\"" );
            out.print( ParameterDefinition.class.getName()
            );
            out.println( "\"" );
        } // end if

        if (personalizable)
        {
            // Import NameValuePersonalizationObject
            out.print( "        import=\"" );
            out.print(
                NameValuePersonalizationObject.class.getName()
            );
            out.println( "\"" );

            out.print( "        import=\"" );
            out.print(
                PortletRendererUtil.class.getName()
            );
            out.println( "\"" );
        } // end if

        // close up <%@page directive
        out.println( "%>" );
        out.println( "" );

        // Open scriplet and get a handle on the request.
        out.println( "<%" );
        out.println( "   PortletRenderRequest pReq = (PortletRenderRequest)" );
        out.print  ( "      request.getAttribute(HttpCommonConstants.");
        out.println( "PORTLET_RENDER_REQUEST);" );
        out.println( "%>" );
        out.println( "" );
        
        // Greeting
        out.println( "<P>Hello <%= pReq.getUser().getName() %>.</P>" );
        out.print  ( "<P>This is the <b><i>" );
        out.print  ( PortletModel.sModePrefixes[modeIdx] );
        out.println( "</i></b> render mode!</P>" );
        
        if (hasParams)
        {
            // Add a breather
            out.println( "" );

            // Gain access to the portlet's input parameters
            out.println( "<%" );
            out.println( "   ParameterDefinition[] params =" );
            out.println( "       pReq.getPortletDefinition().getInputParameters();" );
            out.println( "%>" );
            out.println( "" );

            // Display the parameter information in a simple table
            out.println( "<p>This portlet's input parameters are...</p>" );
            out.print  ( "<table align=\"left\" width=\"50%\" ><tr><td><span " );
            out.print   ( "class=\"PortletHeading1\">Name</span></td><td><span " );
            out.println( "class=\"PortletHeading1\">Value</span></td></tr>" );
            
            out.println( "<%" );
            out.println( "   String name = null;" );
            out.println( "   String value = null;" );
            out.println( "   String[] values = null;" );
            out.println( "   for (int i = 0; i < params.length; i++)" );
            out.println( "   {" );
            out.println( "       name = params[i].getName();" );
            out.println( "       values = pReq.getParameterValues(name);" );
            out.println( "       if (values != null)" );
            out.println( "       {" );
            out.println( "           StringBuffer temp = new StringBuffer();" );
            out.println( "           for (int j = 0; j < values.length; j++)" );
            out.println( "           {" );
            out.println( "               temp.append(values[j]);" );
            out.println( "               if (j + 1 != values.length)" );
            out.println( "               {" );
            out.println( "                   temp.append(\", \");" );
            out.println( "               }" );
            out.println( "           }" );
            out.println( "           value = temp.toString();" );
            out.println( "       }" );
            out.println( "       else" );
            out.println( "       {" );
            out.println( "           value = \"No values have been submitted yet.\";" );
            out.println( "       }" );
            out.println( "%>" );
            out.println( "<tr>" );
            out.println( "  <td><span class=\"PortletText2\"><%= name %></span></td>" );
            out.println( "  <td><span class=\"PortletText2\"><%= value %></span></td>" );
            out.println( "</tr>" );
            out.println( "<%" );
            out.println( "   }" );
            out.println( "%>" );
            out.println( "</table>" );
        } // end if ...
        
        if (personalizable)
        {
            // This must produce the same "<name>_title" string as generateEditMode, since the
            // input field and getParameter both use it.
            String name = mModel.getPortletDefinition().getName(null);
            name = name.toLowerCase().trim();
            name += "_title";
            
            // Add a breather
            out.println( "" );
            
            // A greeting if desired, plus a preferences form
            out.println( "<%-- This page both displays the customization" );
            out.println( "     form and processes it. Display the form if " );    
            out.println( "     there is no action parameter, process it" );
            out.println( "     otherwise --%>" );
            out.println( "" );            
            out.println( "<%" );
            out.print  ( "   String actionParam = PortletRendererUtil." );
            out.println( "getEditFormParameter(pReq);" );
            out.println( "   String action = request.getParameter(actionParam);" );
            out.print  ( "   String title = request.getParameter(\"" );
            out.print  ( name );
            out.println( "\");" );
            out.print  ( "   NameValuePersonalizationObject data = " );
            out.println( "(NameValuePersonalizationObject)" );
            out.println( "       PortletRendererUtil.getEditData(pReq);" );
            out.println( "" );
            out.println( "   // Cancel automatically redirects to the page, so" );
            out.println( "   // will only recieve OK or APPLY" );     

            out.println( "   if (action != null)" );
            out.println( "   {" );
            out.println( "       data.setPortletTitle(title);" );
            out.println( "       PortletRendererUtil.submitEditData(pReq, data);" );
            // The scriptlet return ends the page after submitting, so the form markup that follows
            // is skipped on OK and APPLY.
            out.println( "       return;" );
            out.println( "   }" );
            out.println( "" );
            out.println( "   // Otherwise just render the form." );
            out.println( "   title = data.getPortletTitle();" );
            out.println( "%>" );
            out.println( "<table border=\"0\">" );
            out.println( "  <td width=\"20%\">" );
            out.println( "    <p align=\"right\">Title:</p>" );
            out.println( "  </td>" );
            out.println( "  <td width=\"80%\">" );
            out.print  ( "    <input type=\"TEXT\" name=\"" );
            out.print  ( name );
            out.print  ( "\" " );
            out.println( "value=\"<%= title %>\">" );
            out.println( "  </td>" );
            out.println( "</table>" );
        } // end if 
             
        // The writer is flushed before toCharArray, which only sees characters that have reached
        // the CharArrayWriter.
        out.flush();
        char[] chars = caw.toCharArray();
        caw.close();
        out.close();
        
        // Save the generated JSP as a JspSourceNode.
        writeTextNode(
            jspUrl,
            JspSourceNode.class,
            chars,
            mProject,
            false );
    } // end generateJsp
    
    /**
     *  Generate the HTML file associated with the specified mode
     */
    private void generateHtml( int modeIdx, 
        PortletModel.ImplementationStyleModel impl )
    {
        URL htmlUrl = URLFactory.newURL( mHtdocsDir, impl.getFileName() );
        
        // If this file already exists, then return and don't overwrite
        if (URLFileSystem.exists( htmlUrl ))
        {
            SimpleStringBuffer buff = new SimpleStringBuffer( 100 );
            buff.append( "Existing HTML file found at: " );
            buff.append( htmlUrl.toExternalForm()).append( ". Will not overwrite" );
            Ide.getLogManager().getMsgPage().log( buff.toString() );
            return;
        }
        
        URLFileSystem.mkdirs( mHtdocsDir );
        CharArrayWriter caw = new CharArrayWriter();
        PrintWriter out = new PrintWriter( caw );
        
        out.print  ( "<P>This is the <b><i>" );
        out.print  ( PortletModel.sModePrefixes[modeIdx] );
        out.println( "</i></b> render mode!</P>" );
        out.flush();
        char[] chars = caw.toCharArray();
        caw.close();
        out.close();
        
        // Save the generated HTML information.
        writeTextNode(
            htmlUrl,
            TextNode.class,
            chars,
            mProject,
            false );
    } // end generateHtml
     
    
    /**
     *  Generate the java class associated with the specified mode
     */
    private void generateJava( int modeIdx, 
        PortletModel.ImplementationStyleModel impl )
    {
        LogManager lm = Ide.getLogManager();
            
        // A null URL means the source file already exists, and it is left untouched.
        URL javaUrl = getJavaSourceUrl( impl );
        if (javaUrl == null)
        {
            SimpleStringBuffer buff = new SimpleStringBuffer( 50 );
            buff.append( "Existing java source for " );
            buff.append( impl.getClassName());
            buff.append( " will not be overwritten.\n" );
            lm.getMsgPage().log( buff.toString());
            return;
        }
        
        boolean hasParams = ((modeIdx == 1) && 
                (mModel.getPortletDefinition().getInputParameters() != null));
        boolean personalizable = ((modeIdx == 3) ||
                (modeIdx == 5));
        
        // Create the java source code in memory
        JotFile jf = JotManager.getJotManager(mProject).getFile( javaUrl );
        JotClass jc = jf.addClass( impl.getClassName() );
        jc.setModifiers( Modifier.PUBLIC );
        
        // Set the package name and sundry imports
        String pkg = impl.getPackageName();
        JotImport portletExcImp = jf.addImport( 
                    PortletException.class.getName()
                    );
        // The blank line after the PortletException import is only added when a package
        // declaration is present.
        if ((pkg != null) && (pkg.length() > 0))
        {
            jf.setPackage( pkg );
            jf.addBlankLine( portletExcImp, true );
        }
        addImports( jf, hasParams, personalizable, false );
        
        // Who do I extend...
        jc.setSuperclass( 
            BaseManagedRenderer.class.getName()
            );
        
        // What methods will I implement
        JotMethod method = jc.addMethod( null, true, "void", "renderBody" );
        method.setModifiers( Modifier.PUBLIC );
        method.addParameter( 
            PortletRenderRequest.class.getName(),
            "request" );
        method.addExceptionType( 
            PortletException.class.getName()
            );
       
        // and how will I implement them
        JotCodeBlock code = method.getCodeBlock();
        code.addComment( null, false, 
            code.createComment( 1,
                    "Use the PrintWriter from the PortletRenderRequest" ));
        
        JotVariable outVar = code.addVariableDeclaration ( 
            PrintWriter.class.getName()
            ).addLocalVariable( "out" );
        // out starts as null so the variable is definitely assigned. The catch always rethrows, so
        // the generated code never reaches rendering with a null writer from a failed getWriter.
        outVar.setInitializer( "null" );
        
        // Get that PrintWriter!
        JotTry jtry = code.addTry();
        JotCodeBlock bmtry = jtry.getCodeBlock();
                
        bmtry.addExpressionStatement( bmtry.createAssignment( "out", "request.getWriter()" ));

        // Catch IOE
        JotHasCodeBlock bmcatch = jtry.addCatchClause( 
            IOException.class.getName(),
            "ioe");

        JotCodeBlock bmCatchCode = bmcatch.getCodeBlock();

        // If caught, turn into PortletException and throw it.
        bmCatchCode.addThrow( "new PortletException(ioe);" );

        // Okay, we've done all the setup, let's start rendering.
        generateGreeting ( code, "request", modeIdx );
        if (hasParams)
            generateParameterLookup( code, "request" );
        
        if (personalizable)
            generateEditMode( code, "request", false );
        
        // Write to the javaURL file with its new jot content.
        writeJavaNode( javaUrl, jf, mProject );
    } // end generateJava
        
    
    /**
     * Generates the implementation of the specified mode as a Servlet
     */
    private void generateServlet( int modeIdx, 
        PortletModel.ImplementationStyleModel impl )
    {
        LogManager lm = Ide.getLogManager(); 
        
        // Add web.xml entry for the servlet
        Object w[] = findOrCreateWebXML( mProject );
        WebAppNode wal = (WebAppNode)w[0];
        WebApp webapp = (WebApp)w[1];
            
        // The web.xml entry is looked up by simple class name, the same name later used as servlet
        // name and mapping. A second servlet with the same class name in another package is
        // therefore treated as already registered.
        if ( webapp.findServlet(impl.getClassName()) == null)
        {
            Servlet servlet = null;
            String cn = impl.getClassName();
            String pn = impl.getPackageName();
            if ( (pn != null) && (pn.length() > 0) )
            {
                servlet =
                    Servlet.newServletClass( cn, pn + "." + cn );
            }
            else
            {
                servlet = Servlet.newServletClass(cn, cn);
            }

            webapp.addServlet(servlet);
            // The mapping "/<class>" must stay in step with generateRendererEl, which writes
            // "/<class>" as the servlet page path in the provider definition.
            webapp.addServletMapping(cn, "/" + cn);

            // A failure while writing or saving web.xml is only logged, and source generation
            // still goes ahead.
            try
            {
                wal.writeToBuffer(webapp);
                wal.save(false);
            }
            catch (Exception e)
            {
                String msg =
                    "Excpetion occurred writing to web.xml: " + e.getMessage();
                lm.getMsgPage().log( msg );
            }
        }
        else
        {
            lm.getMsgPage().log( "Entry in web.xml already found for servlet " 
                    + impl.getClassName() );
        }
        
        
        // web.xml is updated before this check, so an existing servlet source still gets its
        // web.xml entry when one was missing.
        URL javaUrl = getJavaSourceUrl( impl );
        if (javaUrl == null)
        {
            String msg = "Existing servlet source for " + impl.getClassName() + 
                                    " will not be overwritten.\n";
            lm.getMsgPage().log( msg );
            return;
        }
        
        boolean hasParams = ((modeIdx == 1) && 
                (mModel.getPortletDefinition().getInputParameters() != null));
        boolean personalizable = ((modeIdx == 3) ||
                (modeIdx == 5)); 
        
        // Now, create a Jot object representing the java file, then finally 
        // save the file
        // with the specified name.
        JotFile jf = JotManager.getJotManager(mProject).getFile( javaUrl );
        JotClass jc = jf.addClass( impl.getClassName() );

        jc.setModifiers( Modifier.PUBLIC );

        // Set the package name, if necessary
        String pkg = impl.getPackageName();
        JotImport portletExcImp = jf.addImport( 
                        PortletException.class.getName()
                        );
        if ((pkg != null) && (pkg.length() > 0))
        {
            jf.setPackage( pkg );
            jf.addBlankLine( portletExcImp, true );
        }
        addImports( jf, hasParams, personalizable, true );
        
        // The superclass and the types below use simple names. They compile only because
        // addImports adds the javax.servlet imports when servlet is true.
        jc.setSuperclass( "HttpServlet" );
    
        // Create the doPost method
        JotMethod jm = jc.addMethod( null, true, "void", "doPost");
        jm.setModifiers( Modifier.PUBLIC );
        
        jm.addParameter( "HttpServletRequest", "request" );
        jm.addParameter( "HttpServletResponse", "response");
        
        jm.addExceptionType( "ServletException" );
        jm.addExceptionType( 
                IOException.class.getName()
                );
        
        // Now let's add some code...
        JotCodeBlock cb = jm.getCodeBlock();
        cb.addComment( null, false, 
            cb.createComment( 1, 
                "Get the PortletRenderRequest and Writer" ));

        JotVariable jlv = cb.addVariableDeclaration( 
                    PortletRenderRequest.class.getName()
                    ).addLocalVariable("pr");
        jlv.setInitializer( 
            "(PortletRenderRequest)request.getAttribute(" + 
            "HttpCommonConstants.PORTLET_RENDER_REQUEST)" );
            
        jlv = cb.addVariableDeclaration(
                    PrintWriter.class.getName()
                    ).addLocalVariable("out");
        // The rendering helpers emit calls on a local named "out", so this variable name must not
        // change. The same holds for the renderer's "out" in generateJava.
        jlv.setInitializer("pr.getWriter()");
        
        // NOTE: The rendering helpers all write to the local 'out'.
        generateGreeting( cb, "pr", modeIdx );
        if (hasParams)
            generateParameterLookup( cb, "pr" );
        
        if (personalizable)
            generateEditMode( cb, "pr", true );

        // Write the source into the target java file for this servlet
        writeJavaNode( javaUrl, jf, mProject );
    } // end of generateServlet
    
    
    /** 
     *  Generate a greeting for the specified mode. 
     */
    private void generateGreeting( JotCodeBlock cb, String request, 
            int modeIdx )
    {
        cb.addComment( null, false, 
            cb.createComment( 1,
                    "Display a greeting" ));
        
        // String userName = <request>.getUser().getName();
        JotVariable jl = cb.addVariableDeclaration( 
                String.class.getName()
                    ).addLocalVariable("userName");
        jl.setInitializer( request + ".getUser().getName()" );
    
        // out.println( "<p> Hello " + <userName> + ".</p>"
        JotMethodCall jmc = cb.createMethodCall("out", "println" );
        jmc.addArgument( "\"<p>Hello \" + userName + \".</p>\"");
        cb.addExpressionStatement( jmc );
        
        // out.println a statement about the current render mode.
        jmc = cb.createMethodCall( "out", "println" );
        jmc.addArgument(
                "\"<p>This is the <b><i>" + 
                PortletModel.sModePrefixes[modeIdx] + "</b></i> render mode!</p>\"" );
        
        cb.addBlankLine( cb.addExpressionStatement( jmc ), false );
    } // end generateGreeting
    
    
    /** 
     *  Add the imports needed by the generated class; the servlet-specific
     *  ones only when servlet is set.
     */
    private void addImports( JotFile jf, boolean hasParams, 
                        boolean personalizable, boolean servlet )
    {
        JotImport imp;
        
        // Each import here must cover a simple name used in the generated code.
        // ParameterDefinition is needed only by the parameter loop.
        if ( hasParams )
        {
            imp = jf.addImport( 
                ParameterDefinition.class.getName()
                );
        }
        
        imp = jf.addImport( 
            PortletRenderRequest.class.getName()
            );
        
        if (!servlet)
        {
            imp = jf.addImport(
                    BaseManagedRenderer.class.getName()
                    );
        }
        else
        {
            imp = jf.addImport(
                HttpCommonConstants.class.getName()
                );
        }

        if (personalizable)
        {
            imp = jf.addImport(
                PortletRendererUtil.class.getName()
            );

            imp = jf.addImport(
                NameValuePersonalizationObject.class.getName()
            );
            
            // Add the two new exceptions...
            imp = jf.addImport(
                AccessControlException.class.getName()
                );
            
            imp = jf.addImport( 
                PortletNotFoundException.class.getName()
                );
        }
        
        // Okay, a bit of whitespace.
        imp = jf.addImport( 
            PrintWriter.class.getName()
            );

        jf.addBlankLine( imp, true );
        imp = jf.addImport(
            IOException.class.getName()
            );

        // Remaining items are specific to servlets
        if (servlet)
        {
            // These imports back the simple names HttpServlet, HttpServletRequest,
            // HttpServletResponse and ServletException used in generateServlet and
            // addDataAssignment.
            jf.addBlankLine(jf.addImport("javax.servlet.ServletException"), 
                                                                   true );
            jf.addImport("javax.servlet.http.HttpServlet");
            jf.addImport("javax.servlet.http.HttpServletRequest");
            jf.addImport("javax.servlet.http.HttpServletResponse");
        }
    } // end addImports
    

    /** 
     *  Incorporates a title input box into the renderer, and processes it
     *  when submitted. 
     */
    private void generateEditMode( JotCodeBlock cb, String request, boolean servlet )
    {
        // Before we get into this, we need a portlet-specific title param
        String name = mModel.getPortletDefinition().getName(null).toLowerCase().trim();
        // The title parameter name is derived the same way as in generateJsp. For a portlet named
        // "My Portlet" it is "my portlet_title". Both places must keep the same rule or the form
        // field and the lookup stop matching.
        String titleParamName = name + "_title";

        cb.addComment( null, false,
            cb.createComment(1,
                "Customize the portlet title" ));

        JotVariable jl = cb.addVariableDeclaration(
            String.class.getName()).addLocalVariable( "actionParam" );
        jl.setInitializer( "PortletRendererUtil.getEditFormParameter(" + 
                            request + ")" );
        
        // String action = request.getParameter(actionParam);
        jl = cb.addVariableDeclaration( 
            String.class.getName()).addLocalVariable( "action" );
        // The generated statement names "request" directly instead of using the request argument.
        // It compiles only because both generated methods, renderBody and doPost, call their
        // parameter "request".
        jl.setInitializer( "request.getParameter(actionParam)" );
        
        // String title = <request>.getParameter( <portletName>_title );
        jl = cb.addVariableDeclaration( 
            String.class.getName()
            ).addLocalVariable( "title" );
        jl.setInitializer( request + ".getParameter(\""  + 
                            titleParamName + "\")");
        
        addDataAssignment( cb, request, servlet );
        
        // action != null?
        cb.addComment( null, false,
            cb.createComment(1,
                "Cancel automatically redirects to the page, so" ));
        
        cb.addComment( null, false,
            cb.createComment(1,
                "will only recieve OK or APPLY" ));
        
        JotHasChildStatement ifStatement = cb.addIf( "action != null" );
        JotCodeBlock ifBlock = ifStatement.addBlock();
        
        // data.setPortletTitle( title );
        JotMethodCall jmc = ifBlock.createMethodCall("data", "setPortletTitle");
        jmc.addArgument( "title" );
        ifBlock.addExpressionStatement(jmc);
      
        // Do the try...catch again, but this time, pass it to the util
        addSubmitCall( ifBlock, request, servlet );
        
        // The generated code returns right after submitting, so the form below is only rendered
        // when no OK or APPLY action was posted.
        ifBlock.addReturn(null);
        
        // Whitespace
        cb.addBlankLine();
    
        // We've either processed our submit, or we're not in Ok/Apply state
        // Okay that means display the form...
        cb.addComment( null, false, 
                cb.createComment( 1, 
                    "Otherwise just render the form" ));
        
        cb.addExpressionStatement( 
            cb.createAssignment( "title", "data.getPortletTitle()" ));
        
        // Add a pretty little table
        jmc = cb.createMethodCall( "out", "println" );
        jmc.addArgument( "\"<table border='0'><td width='20%'>\"" );
        cb.addExpressionStatement( jmc );
        jmc = cb.createMethodCall( "out", "println" );
        jmc.addArgument( "\"<p align='right'>Title:</p></td><td width='80%'>\"" );
        cb.addExpressionStatement( jmc );
        
        // And finally the input field
        jmc = cb.createMethodCall( "out", "println" );
        jmc.addArgument( 
            "\"<input type='TEXT' name='" + titleParamName + 
            "' value='\" + title + \"'>\"" );
        cb.addExpressionStatement( jmc );
        
        // Close up our table.
        jmc = cb.createMethodCall( "out", "println" );
        jmc.addArgument( "\"</td></table>\"" );
        cb.addExpressionStatement( jmc );
    } // end generateEditMode
    
    
    /**
     *  Generates, for servlets:
     *    NameValuePersonalizationObject data = null;
     *    try
     *    {
     *          data =
     *            (NameValuePersonalizationObject)PortletRendererUtil.getEditData(pr);
     *    }
     *    catch (AccessControlException ae)
     *    {
     *        throw new ServletException(ae);
     *    }
     *    catch (PortletNotFoundException pnfe)
     *    {
     *        throw new ServletException(pnfe);
     *    }
     *  Otherwise an IOException is caught and thrown as a PortletException.
     */
    private void addDataAssignment( JotCodeBlock cb, String request, 
                boolean servlet )
    {
        JotVariable jl = cb.addVariableDeclaration( 
                        NameValuePersonalizationObject.class.getName()
                ).addLocalVariable( "data" );
        // data is initialized to null because it is assigned inside the try. Every generated catch
        // rethrows, so later uses only run after a successful getEditData.
        jl.setInitializer("null");
        
        JotTry jTry = cb.addTry();
        JotCodeBlock tryCode = jTry.getCodeBlock();
        
        String a = "(NameValuePersonalizationObject)" + 
                "PortletRendererUtil.getEditData(" + request + ")";
        tryCode.addExpressionStatement(tryCode.createAssignment("data", a));

        // Catch Block
        if (servlet)
        {
            // The servlet variant wraps the portal exceptions in ServletException, because doPost
            // declares only ServletException and IOException.
            JotHasCodeBlock bmcatch = jTry.addCatchClause( 
                            AccessControlException.class.getName()
                            , "ae");

            JotCodeBlock bmCatchCode = bmcatch.getCodeBlock();
            bmCatchCode.addThrow("new ServletException(ae)");

            bmcatch = jTry.addCatchClause(
                            PortletNotFoundException.class.getName()
                            , "pnfe");
            
            bmCatchCode = bmcatch.getCodeBlock();
            bmCatchCode.addThrow("new ServletException(pnfe)");
        }
        else
        {
            // The renderer variant catches IOException and rethrows it as PortletException, the
            // only checked exception renderBody declares.
            JotHasCodeBlock bmcatch = jTry.addCatchClause( 
                            IOException.class.getName()
                            , "io");
            
            JotCodeBlock bmCatchCode = bmcatch.getCodeBlock();
            bmCatchCode.addThrow("new PortletException(io)");
        }
    } // end addDataAssignment
    
    
    /**
     *  Generates, for servlets:
     *   try
     *   {
     *        PortletRendererUtil.submitEditData(pr, data);
     *   }
     *   catch (AccessControlException ae)
     *   {
     *        throw new ServletException(ae);
     *   }
     *  Otherwise an IOException is caught and thrown as a PortletException.
     */
    private void addSubmitCall( JotCodeBlock cb, String request, 
                                            boolean servlet )
    {
        // try...
        JotTry jtry = cb.addTry();
        JotCodeBlock cd = jtry.getCodeBlock();
        
        // expression: PortletRendererUtil.submitEditData(pr, data);
        JotMethodCall jmc = cd.createMethodCall(
                "PortletRendererUtil", "submitEditData");
        jmc.addArgument( request );
        jmc.addArgument( "data" );
        cd.addExpressionStatement( jmc );

        // Catch block
        if (servlet)
        {
            JotHasCodeBlock jch = jtry.addCatchClause( 
                            AccessControlException.class.getName(),
                            "ae");
            JotCodeBlock cb1 = jch.getCodeBlock();
            cb1.addThrow("new ServletException(ae);");
        }
        else
        {
            JotHasCodeBlock jch = jtry.addCatchClause( 
                            IOException.class.getName(),
                            "ioe");
            JotCodeBlock cb1 = jch.getCodeBlock();
            cb1.addThrow("new PortletException(ioe);");
        }
    } // end addSubmitCall

    
    /**
     *  Loop through the parameters and display them and their values.
     * <pre>
     * Resultant jot code for this method is approximately as follows ...
     * 
     * // Loop over the input parameters
     * <br>    ParameterDefinition[] params = request.getPortletDefinition().getInputParameters();
     *  <br>    out.println("<p>This portlet's input parameters are...</p>");
     *  <br>    out.println("<table align=\"left\" width=\"50%\" >");
     *  <br>    out.println("<tr><td><span class=\"PortletHeading1\">Name</span></td>")                                                       
     *          
     *  <br>    out.println("<td><span class=\"PortletHeading1\">Value</span></td></tr>");
     *  
     *  <br>    String name = null;
     *  <br>    String value = null;
     *  <br>    String[] values = null;
     *   
     *  <br>    for (int i = 0; i < params.length; i++)
     *  <br>    {
     *  <br>        name = params[i].getName();
     *  <br>        values = request.getParameterValues(name);
     *   
     *  <br>        if (values != null)
     *  <br>        {
     *  <br>            StringBuffer buff = new StringBuffer();
     *   
     *  <br>            for (int j = 0; j < values.length; j++) 
     *  <br>            {
     *  <br>                    buff.append(values[j]);
     *   
     *  <br>                    if (j + 1 != values.length) 
     *  <br>                    {
     *  <br>                        buff.append(", ");
     *  <br>                    } 
     *  <br>                }
     *   
     *  <br>            value = buff.toString();
     *  <br>        } 
     *  <br>        else 
     *  <br>        {
     *  <br>                value = "No values have been submitted yet";
     *  <br>        }
     *  <br>        out.println("<tr>");
     *  <br>        out.println("<td><span class=\"PortletText2\">" + 
     *          name + "</span></td>");
     *  <br>        out.println("<td><span class=\"PortletText2\">" + 
     *          value + "</span></td>");
     *  <br>        out.println("</tr>");
     *  <br>    }
     *  <br>    out.println("</table>");
     * </pre>
     */
    private void generateParameterLookup( JotCodeBlock cb, String request )
    {
        // Loop over the input parameters
        cb.addComment( null, false, 
            cb.createComment(1, 
                "Loop over the input parameters." ));
        // The declared type uses the simple name ParameterDefinition. This relies on addImports
        // importing it, which happens only when hasParams is true, the same condition under which
        // this method is called.
        JotVariable v2 = cb.addVariableDeclaration("ParameterDefinition[]")
                .addLocalVariable( "params" );
        v2.setInitializer( request + ".getPortletDefinition()." + 
            "getInputParameters()" );
        
        // out.println("<p>This portlet's input parameters are...</p>");
        JotMethodCall call = cb.createMethodCall("out", "println");
        call.addArgument( "\"<p>This portlet's input parameters are...</p>\"" );
        cb.addExpressionStatement( call );
        
        // out.println( "<table align=\"left\" width=\"50%\" ><tr><td>" + 
        //              "<span class=\"PortletHeading1\">Name</span></td>" + 
        //              "<td><span class=\"PortletHeading1\">Value</span></td></tr>");
        call = cb.createMethodCall("out", "println");
        // Single quotes inside the HTML keep the generated Java string literals free of escaped
        // double quotes.
        call.addArgument( "\"<table align='left' width='50%' ><tr><td><span \"" );
        cb.addExpressionStatement( call );
        call = cb.createMethodCall("out", "println");
        call.addArgument( "\"class='PortletHeading1'>Name</span></td><td><span \"" );
        cb.addExpressionStatement( call );
        call = cb.createMethodCall("out", "println");
        call.addArgument( "\"class='PortletHeading1'>Value</span></td></tr>\"" );
        cb.addExpressionStatement( call );
        
        
        //  String name = null,
        v2 = cb.addVariableDeclaration(
                String.class.getName()
                ).addLocalVariable( "name" );
        v2.setInitializer( "null" );
        
        //              String value = null
        v2 = cb.addVariableDeclaration(
                String.class.getName()
                ).addLocalVariable( "value" );
        v2.setInitializer( "null" );
        
        //              String[] values = null;
        v2 = cb.addVariableDeclaration( "String[]" ).addLocalVariable( "values" );
        v2.setInitializer( "null" );

        // Now get started on the for loop
        JotFor jfor = cb.addFor();
        jfor.setForInitialization( "int i = 0" );
        jfor.addForUpdateExpression( null, false, "i++" );
        jfor.setConditionalExpression( "i < params.length");

        JotCodeBlock cb1 = jfor.addBlock();

        //              name = params[i].getName();
        cb1.addExpressionStatement( cb1.createAssignment( 
                "name", "params[i].getName()" ));
        
        //              values = request.getParameterValues(name);
        cb1.addExpressionStatement( cb1.createAssignment( 
                "values", request + ".getParameterValues(name)" ));
        
        //              if (values != null) 
        //              {
        JotIf jif = cb1.addIf("values != null");
        JotCodeBlock cb2 = jif.addBlock();
        
 
        //          StringBuffer buff = new StringBuffer();
        v2 = cb2.addVariableDeclaration (
                StringBuffer.class.getName()
                ).addLocalVariable( "buff" );
        v2.setInitializer( "new StringBuffer()" );

        //              for (int j = 0; j < values.length; j++) 
        //              {
        jfor = cb2.addFor();
        jfor.setForInitialization( "int j = 0" );
        jfor.addForUpdateExpression( null, false, "j++" );
        jfor.setConditionalExpression( "j < values.length" );

        JotCodeBlock fcb = jfor.addBlock();

        //          buff.append(values[j]);
        call = fcb.createMethodCall("buff", "append");
        call.addArgument( "values[j]" );

        fcb.addExpressionStatement( call );

        //          if (j + 1 != values.length) 
        //          {
        JotCodeBlock ffif = fcb.addIf("j + 1 != values.length").addBlock();

        //              buff.append(", ");
        //          }
        call = ffif.createMethodCall("buff", "append");
        // The separator is skipped after the last value, so {"a","b","c"} renders as "a, b, c" and
        // a single value has no trailing comma.
        call.addArgument( "\", \"" );
        ffif.addExpressionStatement(call);

        //              }
        cb2.addExpressionStatement( cb2.createAssignment( 
                "value", "buff.toString()" ));

        //          } else {
        JotCodeBlock ecb = jif.createElseClause().addBlock();
    
        ecb.addExpressionStatement( ecb.createAssignment(
                "value", "\"No values have been submitted yet\"" ));
        

        //              }
        //              out.println("<tr>");
        call = cb1.createMethodCall("out", "println");
        call.addArgument("\"<tr>\"");
        cb1.addExpressionStatement(call);
        
        //          out.println("<td><span class=\"PortletText2\">" + 
        //                      name + "</span></td>");
        call = cb1.createMethodCall("out", "println");
        call.addArgument("\"<td><span class='PortletText2'>\" + name + \"</span></td>\"");
        cb1.addExpressionStatement(call);
        
        //              out.println("<td><span class=\"PortletText2\">" + 
        //                          value + "</span></td>");
        call = cb1.createMethodCall("out", "println");
        call.addArgument("\"<td><span class='PortletText2'>\" + value + \"</span></td>\"");
        cb1.addExpressionStatement(call);

        //              out.println("</tr>");
        //          }
        call = cb1.createMethodCall("out", "println");
        call.addArgument("\"</tr>\"");
        cb1.addExpressionStatement(call);

        //              }
        //          }
        // Flush out the last bit of html code
        call = cb.createMethodCall("out", "println");
        call.addArgument("\"</table>\"");
        cb.addExpressionStatement(call);
    } // end generateParameterLookup

    
    /**
     * Load up a file node for this java file to write out to, create the 
     * directory structure if necessary. Make sure to return null if this 
     * file already exists. 
     */
    private URL getJavaSourceUrl( PortletModel.ImplementationStyleModel impl )
    {    
        // determine the file name from the package & class names.
        String pkg = null;
        String name = impl.getPackageName();
        if ( (name != null) && (name.length() > 0) ) 
        {
            // A package "com.acme.render" maps to the directory com/acme/render under the source
            // root.
            pkg = name.replace('.', '/');
        }
        
        URL parent = null;

        // Generated sources always go into the first entry of the project's source path.
        parent = mProject.getProjectSourcePath().getFirstEntry();
        if (pkg != null)
            parent = URLFactory.newDirURL(parent, pkg);
        
        URL url = URLFactory.newURL( parent, impl.getClassName() + ".java" );
        // Returning null for an existing file is how callers know not to overwrite it. The
        // directories are only created when a new file will be written.
        if (URLFileSystem.exists( url ))
            return null;
        
        // Need to mkdirs to ensure the directory being pointed to exists.
        URLFileSystem.mkdirs( parent );
        return url;
    } // end getJavaSourceUrl

    
    /**
     *  Parse the provider-definition using an XMLParser. If all goes well, 
     *  return the corresponding XMLDocument. 
     */
    private XMLDocument parseProviderDefinition( URL providerXmlUrl )
    {
        DOMParser parser = new DOMParser();
        // Whitespace-only text is not kept in the parsed DOM, so the rewritten definition does not
        // carry it over.
        parser.setPreserveWhitespace(false);

        try 
        {
            // On a parse failure null is returned after logging, and addDefinitionEntries then
            // stops without writing.
            parser.parse( providerXmlUrl );
        } 
        catch (SAXException e) 
        {
            SimpleStringBuffer buff = new SimpleStringBuffer( 100 );
            buff.append( "SAXException occurred parsing provider " );
            buff.append( "definition at: " );
            buff.append( providerXmlUrl.toExternalForm()).append( ": " );
            buff.append( e.getMessage() );
            Ide.getLogManager().getMsgPage().log( buff.toString() );
            return null;
        } 
        catch (IOException e) 
        {
            SimpleStringBuffer buff = new SimpleStringBuffer( 100 );
            buff.append( "IOException occurred parsing provider " );
            buff.append( "definition at: " );
            buff.append( providerXmlUrl.toExternalForm()).append( ": " );
            buff.append( e.getMessage() );
            Ide.getLogManager().getMsgPage().log( buff.toString() );
            return null;
        } 

        return parser.getDocument();
    } // end parseProviderDefinition 

    
    /**
     *  Check to see if this provider-definition already has a PreferenceStore, 
     *  but if not, add one.
     */
    private void ensurePrefstoreExists( XMLDocument doc )
    {
        // Check first, for a preferenceStore element. If it's there, 
        // return, and don't add the element at all.
        NodeList list = doc.getElementsByTagName( "preferenceStore" );
        // A preferenceStore element anywhere in the document counts as present, so at most one is
        // ever added by this method.
        if (list.getLength() > 0)
            return;
        
        // Okay, it doesn't exist, create one, default to a FilePrefStore
        Element prefStoreEl = doc.createElement( "preferenceStore" );
        prefStoreEl.setAttribute( "class",
        FilePreferenceStore.class.getName()
            );

        Element child = doc.createElement( "name" );
        child.appendChild( doc.createTextNode( "prefStore1" ));
        prefStoreEl.appendChild( child );
        
        child = doc.createElement( "useHashing" );
        child.appendChild( doc.createTextNode( "true" ));
        prefStoreEl.appendChild( child );
        
        // Add the new element to the xml, place is before the first 
        // portlet el.
        Element firstBefore = null;
        NodeList plist = doc.getElementsByTagName( "portlet" );
        if (plist.getLength() > 0)
        {
            firstBefore = (Element)plist.item( 0 );
        }
        Element docEl = doc.getDocumentElement();
        // With no existing portlet, firstBefore stays null, and DOM insertBefore with a null
        // reference appends the element at the end of the document element.
        docEl.insertBefore( prefStoreEl, firstBefore );
    } // end ensurePrefstoreExists
    
    
    /**
     *  Run through all portlet id elements and return an available id for
     *  this new portlet def el. 
     */
    private int findNextPortletId( XMLDocument doc )
    {
        // Get ids for all portlet els
        NodeList list = doc.getElementsByTagName( "portlet" );
        int index = 0;
        Node node = null;
        Element pel = null;
        Element id = null;
        NodeList childList = null;
        Text text = null;
        String idStr = null;
        int maxId = 0;
        int thisId = 0;

        // Find the largest numeric id
        for (; index < list.getLength(); index++)
        {
            node = list.item( index );
            if ((node != null) && (node instanceof Element))
            {
                pel = (Element)node;

                // okay, it's an element, now go get the "id" node
                childList = pel.getElementsByTagName( "id" );
                // getElementsByTagName on pel matches every descendant named "id" at any depth,
                // not only direct children, and every match counts toward the maximum.
                for (int i = 0; i < childList.getLength(); i++)
                {
                    id = (Element)childList.item( i );
                    node = id.getFirstChild();

                    // If there is no Text node, idStr keeps its previous
                    // value.
                    if ((node != null) && (node.getNodeType() == Node.TEXT_NODE))
                        idStr = ((Text)node).getData();

                    // Before any id has text, idStr is null and parseInt throws
                    // NumberFormatException. So an empty or non-numeric id stops the scan of this
                    // portlet's remaining ids through the break, but the outer loop still goes on
                    // to the next portlet.
                    try
                    {
                        thisId = Integer.parseInt( idStr );
                        maxId = (thisId > maxId) ? thisId : maxId;
                    }
                    catch (NumberFormatException nfe)
                    {
                        // idStr is not a number. Don't add it into the mix,
                        // go with what we have.
                        break;
                    }
                } // end for
            }
        } // end

        // Existing ids 1, 3 and 7 give 8. A document with no parsable ids gives 1. Gaps below the
        // maximum are never reused.
        return maxId+1;
    } // end findNextPortletId

    
    /**
     *  Add the portlet's simple elements, that is, no-id'd or attributed, as a 
     *  child of the portlet definition element.  
     */ 
    private void setPortletSimpleChildren( XMLDocument doc, Element portletEl, 
        PortletDefinition pd )
    {
        Element child = doc.createElement( "name" );
        child.appendChild( doc.createTextNode( pd.getName(null)));
        portletEl.appendChild( child );
        
        child = doc.createElement( "title" );
        child.appendChild( doc.createTextNode( pd.getTitle(null)));
        portletEl.appendChild( child );
        
        child = doc.createElement( "description" );
        child.appendChild( doc.createTextNode( pd.getDescription(null)));
        portletEl.appendChild( child );
        
        child = doc.createElement( "timeout" );
        child.appendChild( doc.createTextNode( String.valueOf( pd.getTimeout() )));
        portletEl.appendChild( child );
        
        child = doc.createElement( "timeoutMessage" );
        child.appendChild( doc.createTextNode( pd.getTimeoutMessage(null)));
        portletEl.appendChild( child );
        
        child = doc.createElement( "showEditToPublic" );
        // showEditToPublic is always written as false, whatever the portlet definition holds.
        child.appendChild( doc.createTextNode( "false" ));
        portletEl.appendChild( child );
    } // end setPortletSimpleChildren
    
    
    /**
     *  Pack up the renderer element's children with default values.
     */
    private void setRendererSimpleChildren( XMLDocument doc, Element renderEl )
    {
        // These are fixed defaults for every generated renderer element.
        Element child = doc.createElement( "renderContainer" );
        child.appendChild( doc.createTextNode( "true" ));
        renderEl.appendChild( child );
        
        child = doc.createElement( "renderCustomize" );
        child.appendChild( doc.createTextNode( "true" ));
        renderEl.appendChild( child );
        
        child = doc.createElement( "autoRedirect" );
        child.appendChild( doc.createTextNode( "true" ));
        renderEl.appendChild( child );
        
        child = doc.createElement( "contentType" );
        child.appendChild( doc.createTextNode( "text/html" ));
        renderEl.appendChild( child );
    } // end setRendererSimpleChildren
    
    
    /**
     *  Add a child to the parent element signifying if the mode specified by
     *  impl exists. 
     */ 
    private void setHasPageDeclaration( XMLDocument doc, 
        PortletModel.ImplementationStyleModel impl, Element parentEl )
    {
        Element el = null;
        // This is called for every non-null mode, so unimplemented modes get an explicit "false"
        // flag rather than no element.
        String status = impl.isImplemented() ? "true" : "false";
        
        // Only modes 2 to 6 have a flag element, so modes 1, 7 and 8 add nothing to the portlet
        // element here.
        switch (impl.getMode())
        {
            case 3:
                el = doc.createElement( "showEdit" );
                el.appendChild( doc.createTextNode( status ));
                break;
                
            case 4:
                el = doc.createElement( "hasHelp" );
                el.appendChild( doc.createTextNode( status ));
                break;
                
            case 2:
                el = doc.createElement( "hasAbout" );
                el.appendChild( doc.createTextNode( status ));
                break;
                
            case 6:
                el = doc.createElement( "showDetails" );
                el.appendChild( doc.createTextNode( status ));
                break;
                
            case 5:
                el = doc.createElement( "showEditDefault" );
                el.appendChild( doc.createTextNode( status ));
                break;
        } //end switch
        
        // Go ahead and add it
        if (el != null)
            parentEl.appendChild( el );
    } // end setHasPageDeclaration
    

    /**
     *  Add a renderer element for the specified mode
     */
    private void generateRendererEl( XMLDocument doc, Element portletEl, 
        PortletDefinition pd, Element renderEl, 
        PortletModel.ImplementationStyleModel impl )
    {
        // Since this renderer may not be supported, had better make sure we ask
        // first.
        if (!impl.isImplemented())
            return;
            
        // The element name is the mode prefix with its first letter lowercased plus "Page". A
        // prefix "Edit" would give "editPage". The prefix must be non-empty or charAt(0) throws.
        String mode = PortletModel.sModePrefixes[impl.getMode()];
        StringBuffer pStr = new StringBuffer(10);
        pStr.setLength( 0 );
        pStr.append( Character.toLowerCase(mode.charAt(0)));
        pStr.append( mode.substring(1) );
        pStr.append( "Page" );
    
        // Servlets get "/<class>" and other pages "/htdocs/<portlet>/<file>"
        // as the element text; java renderers get a 'class' attribute.
        Element renderPageEl = doc.createElement( pStr.toString() );
        // Java renderers are referenced by a class attribute. HTML, JSP and servlet renderers are
        // referenced by a path in the element text.
        if (impl.getImplStyle() != PortletModel.IMPL_STYLE_JAVA)
        {
            pStr.setLength( 0 );
            
            if (impl.getImplStyle() == PortletModel.IMPL_STYLE_SERVLET) 
                pStr.append( '/' ).append( impl.getClassName() );
                
            else
            {
                pStr.append( "/htdocs/" );
                pStr.append( pd.getName(null).toLowerCase() );
                pStr.append( '/' );
                pStr.append( impl.getFileName() );
            }
            renderPageEl.appendChild( doc.createTextNode( pStr.toString() ));
        }
        else
        {
            pStr.setLength( 0 );
            String pkg = impl.getPackageName();
            if ((pkg != null) && (pkg.length() > 0))
            {
                pStr.append( pkg );
                // A package is joined with exactly one dot. Both "com.acme" and "com.acme." give
                // "com.acme.Foo" for class Foo.
                if (!pkg.endsWith( "." ))
                    pStr.append( "." );
            }
            pStr.append( impl.getClassName() );
            renderPageEl.setAttribute( "class", pStr.toString() );
        } 
        
        // Finally add this as a child of the parent
        renderEl.appendChild( renderPageEl );
    } // end generateRendererEl

    
    /**
     *  Add parameter definitions for the specified array, as children of
     *  parent
     */
    private void setParameterDefinitions( XMLDocument doc, Element parent, 
            ParameterDefinition[] pdefs, boolean isEventDef )
    {
        // A null array adds nothing. The name is always written, while displayName and description
        // are omitted when null or empty.
        if (pdefs == null)
            return;
        
        Element paramEl = null;
        Element child = null;
        String val = null;
        // Event parameters use the element name "parameter" and portlet inputs use
        // "inputParameter".
        String thisEl = isEventDef ? "parameter" : "inputParameter";   
        
        for (int i = 0; i < pdefs.length; i++)
        {
            paramEl = doc.createElement( thisEl );
            paramEl.setAttribute( "class",
                DefaultParameterDefinition.class.getName()
                );
            
            // Name
            child = doc.createElement( "name" );
            child.appendChild( doc.createTextNode( pdefs[i].getName()));
            paramEl.appendChild( child );

            // Display Name
            val = pdefs[i].getDisplayName(null);
            if ((val != null) && (val.length() > 0))
            {
                child = doc.createElement( "displayName" );
                child.appendChild( doc.createTextNode( val ));
                paramEl.appendChild( child );
            }
            
            // Description
            val = pdefs[i].getDescription(null);
            if ((val != null) && (val.length() > 0))
            {
                child = doc.createElement( "description" );
                child.appendChild( doc.createTextNode( val ));
                paramEl.appendChild( child );
            }
            
            // Add the parameter definition el to the parent
            parent.appendChild( paramEl );
        } // end for i 
    } // end setParameterDefinitions
    
    
    /**
     *  Add this portlet's EventDefinitions, as children of the supplied 
     *  parent
     */
    private void setEventDefinitions( XMLDocument doc, Element parent, 
        PortletDefinition pd )
    {
        EventDefinition[] edefs = pd.getEvents();
        // A portlet without events adds no event elements. Each event nests its own parameter
        // elements.
        if (edefs == null)
            return;
        
        String val = null;
        Element eventEl = null;
        Element child = null;
        
        for (int i = 0; i < edefs.length; i++)
        {
            eventEl = doc.createElement( "event" );
            eventEl.setAttribute( "class",
                DefaultEventDefinition.class.getName()
                );
            
            // Name
            child = doc.createElement( "name" );
            child.appendChild( doc.createTextNode( edefs[i].getName()));
            eventEl.appendChild( child );

            // Display Name
            val = edefs[i].getDisplayName(null);
            if ((val != null) && (val.length() > 0))
            {
                child = doc.createElement( "displayName" );
                child.appendChild( doc.createTextNode( val ));
                eventEl.appendChild( child );
            }
            
            // Description
            val = edefs[i].getDescription(null);
            if ((val != null) && (val.length() > 0))
            {
                child = doc.createElement( "description" );
                child.appendChild( doc.createTextNode( val ));
                eventEl.appendChild( child );
            }
            
            // Add the parameter definitions for this event
            setParameterDefinitions( doc, eventEl, edefs[i].getParameters(), 
                true );

            // Add the parameter definition el to the parent
            parent.appendChild( eventEl );
        } // end for i 
    } // end setEventDefinitions
} // end class
