/*
 * Stand-in for the host IDE: the add-in that owns the object gallery.
 */
package oracle.ide.gallery;

import oracle.ide.addin.Addin;

public class ObjectGalleryAddin implements Addin
{
    private final Gallery mGallery = new Gallery();

    public void initialize()
    {
    }

    public Gallery getGallery()
    {
        return mGallery;
    }
}
