package oracle.webdb.provider.v2.jdev;

import java.awt.Component;
import java.util.Iterator;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

/**
 * <code>BaseWizardController</code> contains shared functionality for 
 * managing the wizard's page traversal. It registers itself as a wizard
 * listener, and when the selected page changes it calls onExit for the
 * previous page and onEntry for the new page, if their interactive areas
 * are <code>DefaultTraversablePanel</code>s. When the wizard finishes,
 * onExit is called for the current page.<br/><br/>
 *
 * Subclasses supply the <code>TraversableContext</code> and handle the
 * apply state and cancel events.
 */
 abstract public class BaseWizardController extends Wizard implements WizardListener {

    public BaseWizardController() {
        super();
        // The wizard listens to its own events so page changes drive onExit and onEntry on the
        // panels.
        addWizardListener(this);
    }

    // handle notification of previous and current index to support 
    // panel traversal logic before and after uptake of new data
    public void wizardSelectionChanged(WizardEvent  e) {
        WizardPage curPage = e.getPage();
        
        // nothing selected
        if (curPage == null) {
            return;
        }
        
        // mPrevious starts at 0, so on the first selection the page at index 0 gets an onExit even
        // if it was never entered.
        WizardPage lastPage = getPageAt(mPrevious);
        // The current index is stored before any panel callback runs, so the next event sees this
        // page as the previous one.
        mPrevious = curPage.getIndex();

        // traversable panels to handle onExit and onEntry
        DefaultTraversablePanel tp = null;
        Component component = null;

        // notify onExit for the previous page
        if ((lastPage != null)  && (lastPage instanceof ImageWizardPage)) {
            component = ((ImageWizardPage)lastPage).getInteractiveArea();
            if ((component != null) && (component instanceof DefaultTraversablePanel)) {
                tp = (DefaultTraversablePanel)component;
                try {
                    // A veto from onExit is swallowed; the page change has already happened and
                    // cannot be blocked here.
                    tp.onExit(getTContext());
                    
                } catch (TraversalException x) {
                    // traversal vetoes are ignored
                }
            }
            
            tp = null;
            component = null;
        }
        
        // broadcast onEntry event to the traversable panels for the page
        if ((curPage != null) && (curPage instanceof ImageWizardPage)) {
            component = ((ImageWizardPage)curPage).getInteractiveArea();
            if ((component != null) && (component instanceof DefaultTraversablePanel)) {
                tp = (DefaultTraversablePanel)component;
                // onEntry runs after the previous page's onExit, so the new page sees data the
                // last page pushed into the context.
                tp.onEntry(getTContext());
            }
            
            tp = null;
            component = null;
        }
    }
    
    // implement by subclass, providing the TraversableContext 
    // passed to the traversable panels
    abstract public TraversableContext getTContext();
    
    // implement by subclass as required, uptake the data
    // model and update any content etc persisting to the model
    public abstract void wizardApplyState(WizardEvent e);
    public abstract void wizardCanceled(WizardEvent e);
    
    // notify onExit for the current page when the wizard finishes
    public void wizardFinished(WizardEvent e) {
        WizardPage curPage = (e == null) ? null : e.getPage();

        // traversable panels to handle onExit 
        DefaultTraversablePanel tp = null;
        Component component = null;

        // broadcast onExit event to the traversable panels for the page
        if (curPage != null) {
            // Unlike the selection handler, this cast is unchecked; a finished page that is not an
            // ImageWizardPage throws ClassCastException.
            component = ((ImageWizardPage)curPage).getInteractiveArea();
            if
            ((component != null) && (component instanceof DefaultTraversablePanel)) {
                tp = (DefaultTraversablePanel)component;
                try {
                    // Calling onExit on finish lets the last page store its input, since no later
                    // selection change will do it.
                    tp.onExit(getTContext());

                } catch (TraversalException x) {
                    // traversal vetoes are ignored
                }
            }
        }
    }
    
    /**
     * Adds every <code>WizardPage</code> returned by the iterator to the
     * wizard.
     */
    protected void addPages(Iterator i) {
        WizardPage page = null;
        // Each element must be a WizardPage or the cast throws; pages are added in iterator order,
        // which sets their indices.
        while (i.hasNext()) {
            page = (WizardPage)i.next();
            addPage(page);
        }
        
        page = null;
    }
    
    // index of the page that was selected before the current one
    private int mPrevious = 0;
}
