/*
 * Maps four key constants to English text for the add-portlet menu item and for name, display name
 * and description labels; getContents returns the shared table that ListResourceBundle reads on
 * first lookup.
 */
package oracle.webdb.provider.v2.jdev.resource;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle contains all strings for the ProviderAddin.
 */
public class ProviderAddinBundle extends ListResourceBundle {
   public static final String MENU_LABEL1 = "MenuLabel1";
   public static final String NAME_LABEL = "NameLabel";
   public static final String DISP_NAME_LABEL = "DispNameLabel";
   public static final String DESC_LABEL = "DescLabel";

   private static final Object[][] sContents = {
      { MENU_LABEL1, "Add portlet" },
      { NAME_LABEL, "Name" },
      { DISP_NAME_LABEL, "Display Name" },
      { DESC_LABEL, "Description" }
   };

   public Object[][] getContents() {
      return sContents;
   }
}
