/*
 * Stand-in for the host IDE: the entry point to its managers. The add-in runs outside the IDE
 * here, so there is no main window.
 */
package oracle.ide;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.log.LogManager;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.wizard.WizardManager;

public class Ide
{
    private static final Map<String, Integer> sCommands = new HashMap<String, Integer>();
    private static final LogManager sLogManager = new LogManager();
    private static final WizardManager sWizardManager = new WizardManager();
    private static final NavigatorManager sNavigatorManager = new NavigatorManager();

    /**
     * Gives each command name its own number; asking again for a name gives the same number.
     */
    public static synchronized int newCmd(String name)
    {
        Integer id = sCommands.get(name);
        if (id == null)
        {
            id = Integer.valueOf(sCommands.size() + 1);
            sCommands.put(name, id);
        }
        return id.intValue();
    }

    public static Frame getMainWindow()
    {
        return null;
    }

    public static LogManager getLogManager()
    {
        return sLogManager;
    }

    public static WizardManager getWizardManager()
    {
        return sWizardManager;
    }

    public static NavigatorManager getNavigatorManager()
    {
        return sNavigatorManager;
    }

    /**
     * The folder named by the system property ide.home, else the working folder.
     */
    public static String getHomeDirectory()
    {
        return System.getProperty("ide.home", System.getProperty("user.dir"));
    }

    public static float getVersion()
    {
        // A fixed number in this stub, whereas the IDE itself reports the version that is running.
        return 1.0f;
    }
}
