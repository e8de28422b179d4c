/*
 * Stand-in for the host IDE: the IDE's wizard dialog, titled and owned by a window.
 */
package oracle.ide.wizard;

import java.awt.Frame;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;

public class TitledWizardDialog extends WizardDialog
{
    protected TitledWizardDialog(Wizard wizard, Frame owner, String title)
    {
        super(wizard, owner, title);
    }

    public static TitledWizardDialog createWizardDialog(Wizard wizard, Frame owner, String title)
    {
        return new TitledWizardDialog(wizard, owner, title);
    }
}
