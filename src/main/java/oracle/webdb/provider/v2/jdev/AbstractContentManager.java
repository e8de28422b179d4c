package oracle.webdb.provider.v2.jdev;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ResourceBundle;

import oracle.ide.Ide;
import oracle.ide.log.LogManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Encodings;
import oracle.jdeveloper.deploy.war.dd.SessionConfig;
import oracle.jdeveloper.deploy.war.dd.WebApp;
import oracle.jdeveloper.deploy.war.dd.WebAppNode;
import oracle.jdeveloper.jot.JotFile;
import oracle.jdeveloper.model.JProject;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Superclass containing helper methods shared by the content managers.
 */
public abstract class AbstractContentManager {

    /**
     * This helper method is used by the content managers to commit changes to
     * an existing file, or write a new file to disk. The node type argument
     * must be a <code>TextNode</code> type. This is similar to the
     * <code>writeJavaNode()</code> method, but this can be used to commit
     * text files and not just java source files.
     *
     * @param url The URL of the file to be adjusted.
     * @param nodeClass The class of the node overlaying the file.
     * @param content A <code>char</code> array holding the new file content.
     * @param owner Owner of the file.
     * @param save A <code>boolean</code> value passed on to the node's
     * <code>save</code> method.
     */    
    public void writeTextNode(URL url, Class nodeClass, char[] content, 
                                        Project owner, boolean save)
    {
        TextNode tn = null;
        
        try {
            // NodeFactory.findOrCreate returns the node already registered for this URL if one
            // exists, so the new content replaces the text of an open editor's buffer rather than
            // creating a second node.
            tn = (TextNode) NodeFactory.findOrCreate(nodeClass, url);
            tn.open();
            // The buffer is acquired here and released only after the node has been added to the
            // owner; if read throws, the catch below runs and the buffer is never released.
            tn.acquireTextBuffer().read(new CharArrayReader(content));
            // Marking the node dirty is what makes the later save write the buffer to disk even
            // when the node was freshly created.
            tn.markDirty(true);
            owner.add(tn, true);
            // Release must come before save so the node's buffer is not still held while it is
            // written.
            tn.releaseTextBuffer();
            tn.save(save);
            
        } catch (Exception e) {
            // Any failure is only logged to the message page; the caller gets no exception and
            // cannot tell whether the file was written.
            SimpleStringBuffer buf = new SimpleStringBuffer(200);
            buf.append("Failed to write to ").append(url.toExternalForm());
            buf.append(": ").append(e.getClass().getName()).append(": ");
            buf.append(e.getMessage()); buf.append("\n");

            Ide.getLogManager().getMsgPage().log(buf.toString());
            
        } finally {
            tn = null;
        }
    }

    
    /**
     * This helper method is used by the content managers to commit changes to
     * an existing file, or write a new file to disk. The XML document is
     * printed to a character array and then handed to the
     * <code>char[]</code> variant of this method.
     *
     * @param url The URL of the file to be adjusted.
     * @param nodeClass The class of the node overlaying the file.
     * @param content An <code>XMLDocument</code> holding the new file content.
     * @param owner Owner of the file.
     * @param save A <code>boolean</code> value passed on to the node's
     * <code>save</code> method.
     */    
    public void writeTextNode(URL url, Class nodeClass, XMLDocument content, 
                                        Project owner, boolean save)
    {
        CharArrayWriter cw = null;
        PrintWriter pw = null;
        char c[] = null;
        
        try {
            cw = new CharArrayWriter();
            pw = new PrintWriter(cw);            
            // The document is printed into memory first so the char[] variant can load it into the
            // node's text buffer in one read.
            content.print(pw);
            // Without the flush, text still buffered in the PrintWriter would be missing from the
            // array taken on the next line.
            pw.flush();
            c = cw.toCharArray();
            cw.close();
            pw.close();
            
        } catch (IOException e) {
            SimpleStringBuffer buf = new SimpleStringBuffer(100);
            buf.append("IOException occurred writing provider definition: ");
            buf.append(e.getMessage());            
            
            Ide.getLogManager().getMsgPage().log(buf.toString());
            // Returning here means nothing is written when printing fails, so a half-printed
            // document never reaches the file.
            return;
            
        } finally {
            cw = null; pw = null;
        }

        writeTextNode(url, nodeClass, c, owner, save);
    }
    

    /**
     * This is a convenience method to commit java source code. The content
     * manager utility classes can use this method when they write java
     * source code. This implementation finds or creates the node for the
     * url, adds it to the project and calls
     * <code>JotFile.commitFile()</code>.
     *
     * @param url The URL of the java file to be adjusted.
     * @param jf The <code>JotFile</code> to commit.
     * @param owner The project owning the node.
     */    
    protected void writeJavaNode(URL url, JotFile jf, Project owner) {

        JavaSourceNode jsn = null;
        
        try {          
            // A missing node class surfaces as NoClassDefFoundError, which is not an Exception and
            // so is not caught below.
            jsn = (JavaSourceNode) NodeFactory.findOrCreate(
                        JavaSourceNode.class, url);
            owner.add(jsn, true);
            // The JotFile holds the edited source; committing it before the save puts the new text
            // into the node that is then saved.
            jf.commitFile();
            
            // The node is saved with false, the same flag the text variant passes through as its
            // save argument.
            jsn.save(false);
            
        } catch (Exception e) {
            SimpleStringBuffer buf = new SimpleStringBuffer(100);
            buf.append("Exception occurred commiting java source code: ");
            buf.append(e.getClass().getName()).append(": ");
            buf.append(e.getMessage());            
            Ide.getLogManager().getMsgPage().log(buf.toString());
            
        } finally {
            jsn = null;
        }        
    }


    /**
     * Returns the character encoding according to the project properties.
     * Platform specific encoding is identified by the "Default" string, in
     * which case the IANA name of the JDK's file encoding is returned.
     *
     * @param project project used to determine the character encoding
     */
    protected String getCharacterEncoding(JProject project) {
        String iana = project.getIanaEncoding();
        
        // Only the literal "default" in any case is mapped; a null or any other name is returned
        // unchanged, so callers can receive null.
        if ((iana != null) && (iana.equalsIgnoreCase("default"))) { // NO18N
            iana = System.getProperty("file.encoding");
            // The JDK's file.encoding name, which may differ from the IANA spelling, is translated
            // so both branches return an IANA name.
            iana = Encodings.convertJdk2IanaEncoding(iana);
        }

        return iana;
    }


    /**
     * This helper method checks for a <code>web.xml</code> deployment
     * descriptor associated with the current project, and returns the
     * <code>WebApp</code> model along with its node. Creates the file if
     * necessary. Callers should remember to save the node if they need
     * it written to disk:<br/><br/>
     * <code>
     * wan.save(true);
     * </code>
     *
     * @param project Project owning the web application.
     * @return An array with the <code>WebAppNode</code> in position 0,
     * and <code>WebApp</code> in position 1. Will return <code>null</code>
     * if the web module wasn't found and could not be created, or could not
     * be read (exceptions are logged to the message window).
     */    
    protected Object[] findOrCreateWebXML(JProject project) {
        WebApp wa = null;
        LogManager lm = Ide.getLogManager();
        
        URL wirurl = URLFactory.newDirURL(
            project.getHtmlRootDirectory(),"WEB-INF");
        
        // The WEB-INF directory is created up front so that a web.xml node can later be saved into
        // it.
        URLFileSystem.mkdirs(wirurl);

        // URL of web.xml
        URL wxurl = URLFactory.newURL(wirurl,"web.xml");

        // find or create the web.xml node
        WebAppNode wan = null;

        try {
            wan = (WebAppNode) NodeFactory.findOrCreate(
                      WebAppNode.class, wxurl);
            
        } catch (InstantiationException e) {
            // Only the two reflection exceptions are caught; on either, null is returned before
            // the node is added to the project.
            lm.getMsgPage().log("Exception occurred finding web.xml" +
                                e.getMessage());
            return null;

        } catch (IllegalAccessException e) {
            lm.getMsgPage().log("Exception occurred finding web.xml" +
                                e.getMessage());
            return null;
        }

        project.add(wan, true);
        // The node is added to the project and opened before the existence check, so it is
        // registered even when the file is new and not yet saved.
        wan.open();
        
        // extract the model and set wizard created details (display-name
        // and description)
        if (!URLFileSystem.exists(wxurl)) {
            
            // A fresh default model is built only when no web.xml exists on disk; an existing file
            // is read as is and its settings are left alone.
            wa = WebApp.newDefaultWebApp();
            
            // provide some more details in the web-app element:
            // default display name and description, and the session timeout
            ResourceBundle rb = PortletWizard.getResource();
            wa.setDisplayName(rb.getString("WEBXMLDISPNAME"));   // NOI18N
            wa.setDescription(rb.getString("WEBXMLGENBY"));      // NOI18N

            // hardcoded session timeout
            final int sess = 50;
            
            SessionConfig sc = wa.getSessionConfig();
            
            // The default WebApp may or may not already carry a session config, so both cases are
            // covered to force the same timeout of 50.
            if (sc == null) {
                sc = new SessionConfig(sess);
                wa.setSessionConfig(sc);
                
            } else {
                sc.setSessionTimeout(Integer.valueOf(sess));
            }
            
        } else {
            try {
                wa = wan.getWebApp();
                
            } catch (IOException e) {
                lm.getMsgPage().log("IOException occurred retireving web.xml: " +
                                    e.getMessage());
                return null;
            }
        }
        
        // The node is index 0 and the model index 1; callers cast by position and must save the
        // node themselves.
        return new Object[] {wan, wa};
    }
}
