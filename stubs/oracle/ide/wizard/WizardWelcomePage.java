/*
 * Stand-in for the host IDE: a wizard's first page, which describes the wizard.
 */
package oracle.ide.wizard;

import java.awt.Component;
import java.awt.Image;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.ide.controls.JWrappedLabel;

public class WizardWelcomePage extends ImageWizardPage
{
    public WizardWelcomePage(Image image, String title, String description)
    {
        super(createDescription(description), image, title);
    }

    /**
     * The page is shown every time here.
     */
    public boolean isShowNextTime()
    {
        return true;
    }

    private static Component createDescription(String description)
    {
        JWrappedLabel label = new JWrappedLabel();
        label.setText(description);
        return label;
    }
}
