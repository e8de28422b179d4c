/*
 * Supplies the portlet wizard's English interface text as a ListResourceBundle. Each public
 * constant is a lookup key, and sContents pairs every key with its display string. The wizard
 * panels import the constants statically and pass them to ResourceBundle.getString, so key strings
 * never appear in panel code. Adding a string takes both a constant and a matching row; a key with
 * no row makes getString throw MissingResourceException.
 */
package oracle.webdb.provider.v2.jdev.resource;

import java.util.ListResourceBundle;

public class PortletWizardBundle extends ListResourceBundle {
   /**
    * Keys for the wizard's name, title and description, and for the default name, display name,
    * description and timeout message offered for a new portlet.
    */
   public static final String PORTLET_WIZARD_NAME        = "PortletWizardName";
   public static final String PORTLET_WIZARD_TITLE       = "PortletWizardTitle";
   public static final String PORTLET_WIZARD_DESC        = "PortletWizardDesc";
   public static final String DEFAULT_PORTLET_NAME       = "DefaultPortletName";
   public static final String DEFAULT_PORTLET_DISPLAY_NAME       = "DefaultDispNam";
   public static final String DEFAULT_PORTLET_DESC       = "DefaultPortletDesc";
   public static final String DEFAULT_TIMEOUT_MSG        = "DefaultTimeoutMsg";

   /**
    * Keys for the implementation-style choices; the mapped texts are what the user sees, for
    * example "Jsp" maps to "JSP" and "Servlet" to "HTTP Servlet".
    */
   public static final String IMPL_STYLE_JSP             = "Jsp";
   public static final String IMPL_STYLE_SERVLET         = "Servlet";
   public static final String IMPL_STYLE_HTML            = "HTML";
   public static final String IMPL_STYLE_JAVA            = "JAVA";

   /**
    * Keys for the prompt, field labels and section headings of the panel that edits name, display
    * name, description and timeout.
    */
   public static final String BI_PANEL_1                 = "BI_PANEL1";
   public static final String BI_PANEL_3                 = "BI_PANEL3";
   public static final String BI_PANEL_4                 = "BI_PANEL4";
   public static final String BI_PANEL_5                 = "BI_PANEL5";
   public static final String BI_PANEL_6                 = "BI_PANEL6";
   public static final String BI_PANEL_7                 = "BI_PANEL7";
   public static final String BI_PANEL_8                 = "BI_PANEL8";
   public static final String BI_PANEL_9                 = "BI_PANEL9";

   /**
    * Keys for a prompt and the labels of the show page and show details page choices.
    */
   public static final String SI_PANEL_1                 = "SI_PANEL1";
   public static final String SI_PANEL_3                 = "SI_PANEL3";
   public static final String SI_PANEL_4                 = "SI_PANEL4";

   /**
    * Keys for the customization prompt and the edit page and edit defaults page check-box labels.
    */
   public static final String CI_PANEL_1                 = "CI_PANEL1";
   public static final String CI_PANEL_3                 = "CI_PANEL3";
   public static final String CI_PANEL_4                 = "CI_PANEL4";

   public static final String EI_PANEL_1                 = "EI_PANEL1";
   public static final String EI_PANEL_3                 = "EI_PANEL3";
   public static final String EI_PANEL_4                 = "EI_PANEL4";

   /**
    * Keys for four field labels: implementation style, package name, class name and file name.
    */
   public static final String TRIO_PANEL_1               = "TP1";
   public static final String TRIO_PANEL_2               = "TP2";
   public static final String TRIO_PANEL_3               = "TP3";
   public static final String TRIO_PANEL_4               = "TP4";

   public static final String P_PANEL_1                  = "PP1";

   /**
    * Keys for a two-part prompt: the events a portlet exposes, then the parameters tied to each
    * event.
    */
   public static final String E_PANEL_1                  = "EP1";
   public static final String E_PANEL_2                  = "EP2";

   /**
    * Keys for the Add and Remove button labels, plus a prompt to choose an entry to remove and its
    * accompanying label.
    */
   public static final String ADD_BUTTON_LABEL           = "ABL";
   public static final String REMOVE_BUTTON_LABEL        = "RBL";
   public static final String EMPTY_REMOVE_MSG           = "ERM";
   public static final String EMPTY_REMOVE_LBL           = "ERL";

   /**
    * Keys for the provider step: its prompt, the provider name label, and options to generate a
    * deployment properties file, XML entries and an index JSP.
    */
   public static final String PI_PANEL_1                 = "PI_PANEL_1";
   public static final String PI_PANEL_2                 = "PI_PANEL_2";
   public static final String PI_PANEL_3                 = "PI_PANEL_3";
   public static final String PI_PANEL_4                 = "PI_PANEL_4";
   public static final String PI_PANEL_5                 = "PI_PANEL_5";

   /**
    * Keys whose texts are a generated-by note and the display name "Portlet Provider Application".
    */
   public static final String WEB_XML_GEN_BY             = "WEBXMLGENBY";
   public static final String WEB_XML_DISP_NAME          = "WEBXMLDISPNAME";

   // Index page strings
   public static final String INDEX_TITLE                = "indextitle";
   /**
    * Keys for the test page's title, heading and explanatory paragraph, and for its registration
    * URL and service name labels.
    */
   public static final String INDEX_H1                   = "indexh1";
   public static final String INDEX_PARA                 = "indexpara";
   public static final String INDEX_REGURL               = "indexregurl";
   public static final String INDEX_SERVNAME             = "indexservname";

   // Property category strings
   public static final String BASIC_INFO_TITLE           = "BITITLE";
   /**
    * Headings for the property categories, such as "Show Modes" and "Public Portlet Events".
    */
   public static final String SHOW_INFO_TITLE            = "SITITLE";
   public static final String CUST_INFO_TITLE            = "CITITLE";
   public static final String EXTRA_INFO_TITLE           = "EITITLE";
   public static final String PARAMS_TITLE               = "PARAMTITLE";
   public static final String EVENTS_TITLE               = "EVENTTITLE";
   public static final String PROV_INFO_TITLE            = "PITITLE";

   /**
    * Each row is {key, text}. Every key here is distinct, so no row hides another. Neither side
    * may be null, since ListResourceBundle rejects a null key or value with NullPointerException
    * when it loads the table.
    */
   private static final Object[][] sContents = {
      { PORTLET_WIZARD_NAME, "Java Portlet" },
      { PORTLET_WIZARD_TITLE, "Java Portlet Wizard" },
      { PORTLET_WIZARD_DESC, "This wizard helps you create a Java portlet which exposes content through Oracle9iAS Portal." },

      { DEFAULT_PORTLET_NAME, "MyPortlet" },
      { DEFAULT_PORTLET_DISPLAY_NAME, "My Portlet" },
      { DEFAULT_PORTLET_DESC, "My Portlet Description" },
      { DEFAULT_TIMEOUT_MSG, "My Portlet timed out" },

      { IMPL_STYLE_JSP, "JSP" },
      { IMPL_STYLE_SERVLET, "HTTP Servlet" },
      { IMPL_STYLE_HTML, "HTML File" },
      { IMPL_STYLE_JAVA, "Java class" },

      { BI_PANEL_1, "Provide the following basic information about your new portlet ..." },
      { BI_PANEL_3, "Portlet Name" },
      { BI_PANEL_4, "Display Name" },
      { BI_PANEL_5, "Description" },
      { BI_PANEL_6, "Naming information..." },
      { BI_PANEL_7, "Timeout information..." },
      { BI_PANEL_8, "Timeout (seconds)" },
      { BI_PANEL_9, "Timeout message" },

      { SI_PANEL_1, "Provide information about your portlet's shared and full screen modes ..." },
      { SI_PANEL_3, "Show page" },
      { SI_PANEL_4, "Show details page" },

      { CI_PANEL_1, "Provide details of the customization support required by your portlet ..." },
      { CI_PANEL_3, "Edit page" },
      { CI_PANEL_4, "Edit Defaults page" },

      { EI_PANEL_1, "Provide information about your portlet's extra modes ..." },
      { EI_PANEL_3, "Help page" },
      { EI_PANEL_4, "About page" },

      { TRIO_PANEL_1, "Implementation style" },
      { TRIO_PANEL_2, "Package name" },
      { TRIO_PANEL_3, "Class name" },
      { TRIO_PANEL_4, "File name" },

      { P_PANEL_1, "Provide details of any input parameters required by your portlet" },

      { E_PANEL_1, "Provide details of events exposed by your portlet ..." },
      { E_PANEL_2, "... and of parameters associated with each event ..." },

      { ADD_BUTTON_LABEL, "Add" },
      { REMOVE_BUTTON_LABEL, "Remove" },
      { EMPTY_REMOVE_MSG, "Please choose an entry to remove" },
      { EMPTY_REMOVE_LBL, "Removing an entry" },

      { PI_PANEL_1, "In order to generate your portlet, it is necessary to generate a portlet provider ..." },
      { PI_PANEL_2, "Provider name" },
      { PI_PANEL_3, "Generate deployment properties file" },
      { PI_PANEL_4, "Generate XML entries" },
      { PI_PANEL_5, "Generate index JSP" },

      { WEB_XML_GEN_BY, "Generated by Oracle9i JDeveloper." },
      { WEB_XML_DISP_NAME, "Portlet Provider Application" },

      { INDEX_TITLE, "Portlet Application Test Page" },
      { INDEX_H1, "Oracle9iAS Portlet Application Test Page" },
      { INDEX_PARA, "This page lists the portlet providers available in this web application. Use the registration URL in combination with the provider's service name to register the provider. Click on the service name link to view the provider's test page." },
      { INDEX_REGURL, "Registration URL" },
      { INDEX_SERVNAME, "Service Name" },

      { BASIC_INFO_TITLE, "Portlet Description" },
      { SHOW_INFO_TITLE, "Show Modes" },
      { CUST_INFO_TITLE, "Customize Modes" },
      { EXTRA_INFO_TITLE, "Extra Modes" },
      { PARAMS_TITLE, "Public Portlet Parameters" },
      { EVENTS_TITLE, "Public Portlet Events" },
      { PROV_INFO_TITLE, "Provider Description" },
   };

   /**
    * Returns the same static array each time rather than a copy; ListResourceBundle reads it on
    * first lookup and keeps its own map built from the rows.
    */
   public Object[][] getContents() {
      return sContents;
   }
}
