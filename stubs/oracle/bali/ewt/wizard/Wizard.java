/*
 * Stand-in for the host IDE's wizard framework: a wizard's pages, in the order added, and the one
 * chosen; listeners are told when the choice changes and when the wizard ends.
 */
package oracle.bali.ewt.wizard;

import java.util.ArrayList;
import java.util.List;

public class Wizard extends BaseWizard
{
    private final List<WizardPage> mPages = new ArrayList<WizardPage>();
    private final List<WizardListener> mListeners = new ArrayList<WizardListener>();
    private WizardPage mSelectedPage = null;

    public void addPage(WizardPage page)
    {
        page.setIndex(mPages.size());
        mPages.add(page);
    }

    public WizardPage getPageAt(int index)
    {
        return mPages.get(index);
    }

    public int getPageCount()
    {
        return mPages.size();
    }

    public WizardPage getSelectedPage()
    {
        return mSelectedPage;
    }

    public void setSelectedPage(WizardPage page)
    {
        mSelectedPage = page;
        WizardEvent event = new WizardEvent(this, page);
        for (WizardListener listener : mListeners)
        {
            listener.wizardSelectionChanged(event);
        }
    }

    public void addWizardListener(WizardListener listener)
    {
        mListeners.add(listener);
    }

    /**
     * Tells the listeners that the wizard finished, or was canceled, on the chosen page.
     */
    void fireWizardEnded(boolean finished)
    {
        WizardEvent event = new WizardEvent(this, mSelectedPage);
        for (WizardListener listener : mListeners)
        {
            if (finished)
            {
                listener.wizardFinished(event);
            }
            else
            {
                listener.wizardCanceled(event);
            }
        }
    }
}
