/*
 * Stand-in for the host IDE: a gallery entry that launches a wizard.
 */
package oracle.ide.gallery;

import oracle.ide.addin.Wizard;

public class GalleryElement
{
    private final Wizard mWizard;

    public GalleryElement(Wizard wizard)
    {
        mWizard = wizard;
    }

    public Wizard getWizard()
    {
        return mWizard;
    }
}
