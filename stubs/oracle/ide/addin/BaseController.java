/*
 * Stand-in for the host IDE: a controller that neither updates nor handles any action.
 */
package oracle.ide.addin;

import oracle.ide.IdeAction;

public class BaseController
{
    public boolean update(IdeAction action, Context context)
    {
        return false;
    }

    public boolean handleEvent(IdeAction action, Context context)
    {
        return false;
    }
}
