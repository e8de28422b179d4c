/*
 * Stand-in for the host IDE's wizard framework: told of page changes and of the wizard's end.
 */
package oracle.bali.ewt.wizard;

import java.util.EventListener;

public interface WizardListener extends EventListener
{
    void wizardSelectionChanged(WizardEvent e);

    void wizardFinished(WizardEvent e);

    void wizardCanceled(WizardEvent e);
}
