/*
 * Stand-in for the host IDE: loads images that sit beside a class.
 */
package oracle.ide.util;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class GraphicsUtils
{
    /**
     * The image in the resource of that name beside the class, or null when it cannot be read.
     */
    public static Image loadFromResource(String name, Class owner)
    {
        try
        {
            return ImageIO.read(owner.getResource(name));
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static ImageIcon createImageIcon(Image image)
    {
        return new ImageIcon(image);
    }
}
