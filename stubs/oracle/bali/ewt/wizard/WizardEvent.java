/*
 * Stand-in for the host IDE's wizard framework: what happened to a wizard, and on which page.
 */
package oracle.bali.ewt.wizard;

import java.util.EventObject;

public class WizardEvent extends EventObject
{
    private final WizardPage mPage;

    public WizardEvent(Wizard wizard, WizardPage page)
    {
        super(wizard);
        mPage = page;
    }

    public WizardPage getPage()
    {
        return mPage;
    }
}
