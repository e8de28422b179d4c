/*
 * Stand-in for the host IDE: hands out the wizards, one instance per class, made on first request.
 */
package oracle.ide.wizard;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.addin.Wizard;

public class WizardManager
{
    private final Map<Class, Wizard> mWizards = new HashMap<Class, Wizard>();

    public synchronized Wizard getWizard(Class wizardClass)
    {
        Wizard wizard = mWizards.get(wizardClass);
        if (wizard == null)
        {
            try
            {
                wizard = (Wizard) wizardClass.getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
            mWizards.put(wizardClass, wizard);
        }
        return wizard;
    }
}
