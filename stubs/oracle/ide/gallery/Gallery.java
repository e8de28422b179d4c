/*
 * Stand-in for the host IDE: the object gallery, whose top folder holds a "Web Tier" folder.
 */
package oracle.ide.gallery;

public class Gallery
{
    private final GalleryFolder mModel = new GalleryFolder("Gallery");

    public Gallery()
    {
        mModel.add(new GalleryFolder("Web Tier"));
    }

    public GalleryFolder getModel()
    {
        return mModel;
    }
}
