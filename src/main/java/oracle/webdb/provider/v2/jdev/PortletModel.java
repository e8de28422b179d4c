/*
 * Holds the portlet wizard's working state: a mutable portlet definition seeded with defaults from
 * the wizard's resource bundle, and one implementation-style record for each of the eight render
 * modes, stored at indexes 1 through 8. The inner records read the outer project and definition,
 * so the project must be set before they are built. Their derived names follow later changes to
 * the portlet name. Static tables map style constants to bundle labels and mode numbers to the
 * prefixes used in generated names, and dumpState writes the whole state to the IDE message log.
 */
package oracle.webdb.provider.v2.jdev;

import java.util.ResourceBundle;

import oracle.ide.Ide;
import oracle.ide.addin.Context;
import oracle.ide.log.LogManager;
import oracle.jdeveloper.model.JProject;
import oracle.portal.provider.v2.PortletDefinition;

public class PortletModel {

    /**
     * Creates a new instance of PortletModel
     */
    public PortletModel(Context ctx) {
        // Assigned first because each ImplementationStyleModel constructor reads the project's
        // default package; the cast throws ClassCastException if the context's project is not a
        // JProject.
        mProject = (JProject) ctx.getProject();
        ResourceBundle rb = PortletWizard.getResource();
        String value = null;

        // portlet meta data        
        value = rb.getString("DefaultPortletName");
        mPortletDefinition.setName(value);
        
        value = rb.getString("DefaultDispNam");
        mPortletDefinition.setTitle(value);
        value = null;
        
        value = rb.getString("DefaultPortletDesc");
        mPortletDefinition.setDescription(value);
        value = null;
        
        value = rb.getString("DefaultTimeoutMsg");
        mPortletDefinition.setTimeoutMessage(value);
        value = null;
        
        int timeout = 40;
        mPortletDefinition.setTimeout(timeout);

        // default implementation style state for each mode
        // mode(0) = default, leave unused as slotted elements avail
        // mode 1 and up for show, about, edit, help, edit defaults,
        // show details, preview and link
        for (int i = 1; i < 9; i++) {
            // Slot 0 stays null. Every model starts as JSP and not implemented, with its package
            // taken from the project at this moment.
            mImplModels[i] = new ImplementationStyleModel(i);
        }
    }

    // grab the integer style mapping
    public static int getImplementationStyleInt(String label) {
        // Matching ignores case and compares against the bundle labels. A match returns the array
        // index, which equals the style constant because the static block fills each slot by
        // constant. A null, empty or unmatched label gives IMPL_STYLE_NULL; for example, a label
        // equal, ignoring case, to the one stored at IMPL_STYLE_HTML returns 2.
        if (label != null && label.length() > 0) {
            for (int i = 0; i < sImplStyleLabels.length; i++) {
                if (label.equalsIgnoreCase(sImplStyleLabels[i])) {
                    return i;
                }
            }
        } else {
            return IMPL_STYLE_NULL;
        }
        
        return IMPL_STYLE_NULL;
    }
    
    public static String getImplementationStyleString(int style) {
        // IMPL_STYLE_NULL and any value outside 0 to 3 both give null, so this reverses
        // getImplementationStyleInt only for the four defined styles.
        if (style == IMPL_STYLE_NULL) {
            return null;
        } else {
            if ((style >= 0) && (style < sImplStyleLabels.length)) {
                return sImplStyleLabels[style];
            } else {
                return null;
            }
        }
    }

    public PortletDefinition getPortletDefinition() {
        return mPortletDefinition;
    }
        
    /**
     * Only modes 1 to 8 have models; 0 or any other value throws an ArrayIndexOutOfBoundsException
     * with no message rather than returning the empty slot.
     */
    public ImplementationStyleModel getImplementationStyleModel(int i) {
        // mode(0) = default, leave unused as slotted elements avail
        if ((i >= 1) && (i <= 8)) {
            return mImplModels[i];
        } else {        
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Writes the definition's metadata and then, for each mode, whether it is implemented, its
     * style label, and its class name for Java or servlet styles or its file name for JSP or HTML.
     * The log is opened first if it is hidden.
     */
    protected void dumpState() {
        StringBuffer buff = new StringBuffer();
        buff.append("Wizard state on finish event\n");
        buff.append("============================\n\n");
        buff.append("Portlet Meta Data:\n\n");
        
        PortletDefinition pd = getPortletDefinition();
        buff.append("Portlet Title: ").append(pd.getTitle(null)); buff.append("\n");
        buff.append("Portlet Name: ").append(pd.getName(null)); buff.append("\n");
        buff.append("Description: ").append(pd.getDescription(null)); buff.append("\n");
        buff.append("Timeout: ").append(String.valueOf((pd.getTimeout()))); buff.append("\n");
        buff.append("Timeout Msg: ").append(pd.getTimeoutMessage(null)); buff.append("\n\n");
        
        
        buff.append("Render mode details:\n\n");
        ImplementationStyleModel ism = null;
        String modePref = null;
        int style = -2;

        // render mode detail
        // mode(0) = default, leave unused as slotted elements avail
        for (int i = 1; i < 9; i++) {
            ism = mImplModels[i];
            modePref = sModePrefixes[i];
            buff.append("Mode: ").append(modePref).append("\n");

            if (ism.isImplemented()) {
                buff.append("Implemented: Yes").append("\n");
                style = ism.getImplStyle();
                // Indexes the label table directly, so each implemented mode is expected to hold a
                // style from 0 to 3.
                buff.append("Style: ").append(sImplStyleLabels[style]);
                buff.append("\n");
                
                if ((style == IMPL_STYLE_JAVA) || (style == IMPL_STYLE_SERVLET))
                {
                    buff.append("Class name: ");
                    buff.append(ism.getClassName()).append("\n");
                    
                } else if ((style == IMPL_STYLE_JSP) || (style == IMPL_STYLE_HTML)) 
                {                    
                    buff.append("File name: ").append(ism.getFileName());
                    buff.append("\n");
                }
                
            } else {
                buff.append("Implemented: No").append("\n");
            }
            
            buff.append("\n");
        }

        // show the state in the messages page -- TRACE
        LogManager lm = Ide.getLogManager();
        if (!lm.isLogVisible()) lm.showLog();
        lm.getMsgPage().log(buff.toString());
    }
    
    /**
     * A non-static inner class, so each instance reaches the enclosing model's project and portlet
     * definition. It records for one mode whether it is implemented, its style and package, and an
     * explicit name for each of the four styles.
     */
    public class ImplementationStyleModel {

        public ImplementationStyleModel(int mode) {
            mMode = mode;
            mPackageName = mProject.getDefaultPackage();
            // Every mode starts out as JSP; the IMPL_STYLE_NULL field initializer is overridden here.
            mImplStyle = IMPL_STYLE_JSP;
        }
        
        public int getMode() { return mMode; }
        
        /**
         * Only the servlet and Java styles have class names; JSP, HTML and any other style give an
         * empty string.
         */
        public String getClassName() {
            if (mImplStyle == IMPL_STYLE_SERVLET) {
                return getServletName();
            } else if (mImplStyle == IMPL_STYLE_JAVA) {
                return getRendererName();
            } else {
                return "";
            }
        }

        /**
         * For any style other than servlet or Java the call has no effect; setFileName behaves the
         * same way for non-page styles.
         */
        public void setClassName(String name) {
            if (mImplStyle == IMPL_STYLE_SERVLET) {
                setServletName(name);
            } else if (mImplStyle == IMPL_STYLE_JAVA) {
                setRendererName(name);
            }
        }
        
        public String getFileName() {
            if (mImplStyle == IMPL_STYLE_HTML) {
                return getHtmlFileName();
            } else if (mImplStyle == IMPL_STYLE_JSP) {
                return getJspFileName();
            } else {
                return "";
            }
        }
        
        public void setFileName(String fileName) {
            if (mImplStyle == IMPL_STYLE_HTML) {
                setHtmlFileName(fileName);
            } else if (mImplStyle == IMPL_STYLE_JSP) {
                setJspFileName(fileName);
            }
        }

        public boolean isImplemented() { return mIsImplemented; }        
        public void setImplemented(boolean x) { mIsImplemented = x; }

        public int getImplStyle(){ return mImplStyle; }
        /**
         * Changing the style does not clear names stored under the previous style, since each
         * style keeps its own field.
         */
        public void setImplStyle(int style) { mImplStyle = style; }

        public String getPackageName() { return mPackageName; }
        public void setPackageName(String pkg) { mPackageName = pkg; }
        
        /**
         * With no explicit name set, the name is rebuilt on every call from the current portlet
         * name, the mode prefix and a suffix, so it follows renames. For a portlet named Foo in
         * mode 3 this gives FooEditRenderer. Setting null brings back the derived name.
         */
        public String getRendererName() {
            String rndrName = mJavaClassName;
            if (rndrName == null) {
                rndrName = new StringBuffer()
                    .append(mPortletDefinition.getName(null))
                    .append(sModePrefixes[mMode])
                    .append(RENDERER_SUFFIX)
                    .toString();
            }
            return rndrName;
        }
        public void setRendererName(String name) { mJavaClassName = name; }

        /**
         * Derived the same way with the Servlet suffix: a portlet named Foo in mode 6 gives
         * FooShowDetailsServlet.
         */
        public String getServletName() {
            String servletName = mServletClassName;
            if (servletName == null) {
                servletName = new StringBuffer()
                    .append(mPortletDefinition.getName(null))
                    .append(sModePrefixes[mMode])
                    .append(SERVLET_SUFFIX)
                    .toString();
            }
            return servletName;
        }
        public void setServletName(String name) { mServletClassName = name; }

        /**
         * A portlet named Foo in mode 2 gives FooAboutPage.html when no name has been set.
         */
        public String getHtmlFileName() {
            String sname = mHtmlFileName;
            if (sname == null) {
                sname = new StringBuffer()
                    .append(mPortletDefinition.getName(null))
                    .append(sModePrefixes[mMode])
                    .append(HTML_PAGE_SUFFIX)
                    .toString();
            }
            return sname;
        }
        public void setHtmlFileName(String sname) { mHtmlFileName = sname; }

        /**
         * A portlet named Foo in mode 1 gives FooShowPage.jsp when no name has been set.
         */
        public String getJspFileName() {
            String sname = mJspFileName;
            if (sname == null) {
                sname = new StringBuffer()
                    .append(mPortletDefinition.getName(null))
                    .append(sModePrefixes[mMode])
                    .append(JSP_PAGE_SUFFIX)
                    .toString();
            }
            return sname;
        }
        public void setJspFileName(String sname) { mJspFileName = sname; }

        private static final String RENDERER_SUFFIX = "Renderer";
        private static final String SERVLET_SUFFIX = "Servlet";
        private static final String HTML_PAGE_SUFFIX = "Page.html";
        private static final String JSP_PAGE_SUFFIX = "Page.jsp";
        // package name and class name
        private String mPackageName = null, mJavaClassName = null;
        // servlet name
        private String mServletClassName = null;
        // file names for html and jsp
        private String mHtmlFileName = null, mJspFileName = null;
        // implementation style and current state
        private int mImplStyle = IMPL_STYLE_NULL;
        private boolean mIsImplemented = false;
        // mode info
        private int mMode = -1;
    }

    private JProject mProject = null;
    /**
     * Created as a MutablePortletDefinition, whose parameter and event lists can change after
     * construction. getPortletDefinition returns it typed as the plain PortletDefinition
     * interface.
     */
    private PortletDefinition mPortletDefinition = new MutablePortletDefinition();
    /**
     * Nine slots, so mode numbers index the array directly; slot 0 is never filled.
     */
    private ImplementationStyleModel[] mImplModels = new ImplementationStyleModel[9];
    
    public static final String KEY = "PortletModel";
    public static final int IMPL_STYLE_JSP = 0;
    public static final int IMPL_STYLE_SERVLET = 1;
    public static final int IMPL_STYLE_HTML = 2;
    public static final int IMPL_STYLE_JAVA = 3;
    public static final int IMPL_STYLE_NULL = -1;
    /**
     * Indexed by the IMPL_STYLE constants and filled from the resource bundle in the static block.
     */
    public static String[] sImplStyleLabels = new String[4];
    /**
     * Indexed by mode number 0 to 8; entry 0 is empty, matching the unused default-mode slot.
     */
    public static String[] sModePrefixes = new String[9];
    
    // prefixes for naming convention
    private static final String SHOW_PREFIX = "Show";
    private static final String SHOW_DETAILS_PREFIX = "ShowDetails";
    private static final String EDIT_PREFIX = "Edit";
    private static final String EDIT_DEFAULTS_PREFIX = "EditDefaults";
    private static final String HELP_PREFIX = "Help";
    private static final String ABOUT_PREFIX = "About";
    private static final String PREVIEW_PREFIX = "Preview";
    private static final String LINK_PREFIX = "Link";
        
    static {
        // Runs at class initialization and needs PortletWizard's bundle. A missing key makes
        // getString throw MissingResourceException, and class initialization then fails.
        ResourceBundle rb = PortletWizard.getResource();
         
        // implementation style labels
        sImplStyleLabels[IMPL_STYLE_JSP] = rb.getString("Jsp");
        sImplStyleLabels[IMPL_STYLE_SERVLET] = rb.getString("Servlet");        
        sImplStyleLabels[IMPL_STYLE_HTML] = rb.getString("HTML");
        sImplStyleLabels[IMPL_STYLE_JAVA] = rb.getString("JAVA");
        
        // mode prefixes for naming files (pages, content generators, servlets)
        sModePrefixes[0] = "";
        sModePrefixes[1] = SHOW_PREFIX;
        sModePrefixes[2] = ABOUT_PREFIX;
        sModePrefixes[3] = EDIT_PREFIX;
        sModePrefixes[4] = HELP_PREFIX;
        sModePrefixes[5] = EDIT_DEFAULTS_PREFIX;
        sModePrefixes[6] = SHOW_DETAILS_PREFIX;
        sModePrefixes[7] = PREVIEW_PREFIX;
        sModePrefixes[8] = LINK_PREFIX;
    }
}
