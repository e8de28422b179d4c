/*
 * Stand-in for the host IDE's wizard framework: a page showing an image, a title and the
 * component the user works in.
 */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.awt.Image;

public class ImageWizardPage extends WizardPage
{
    private final Component mInteractiveArea;
    private final Image mImage;
    private final String mTitle;

    public ImageWizardPage(Component interactiveArea, Image image, String title)
    {
        mInteractiveArea = interactiveArea;
        mImage = image;
        mTitle = title;
    }

    public Component getInteractiveArea()
    {
        return mInteractiveArea;
    }

    public Image getImage()
    {
        return mImage;
    }

    public String getTitle()
    {
        return mTitle;
    }
}
