/*
 * Stand-in for the host IDE: hands out the add-ins, one instance per class, made on first request.
 */
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.addin.Addin;

public class AddinManager
{
    private static final AddinManager sInstance = new AddinManager();

    private final Map<Class, Addin> mAddins = new HashMap<Class, Addin>();

    public static AddinManager getInstance()
    {
        return sInstance;
    }

    public synchronized Addin getAddin(Class addinClass)
    {
        Addin addin = mAddins.get(addinClass);
        if (addin == null)
        {
            try
            {
                addin = (Addin) addinClass.getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
            mAddins.put(addinClass, addin);
        }
        return addin;
    }
}
