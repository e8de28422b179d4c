/*
 * Stand-in for the host IDE: a named gallery folder holding folders and wizard entries.
 */
package oracle.ide.gallery;

import java.util.ArrayList;
import java.util.List;

public class GalleryFolder
{
    private final String mName;
    private final List<GalleryFolder> mFolders = new ArrayList<GalleryFolder>();
    private final List<GalleryElement> mElements = new ArrayList<GalleryElement>();

    public GalleryFolder(String name)
    {
        mName = name;
    }

    public void add(GalleryFolder folder)
    {
        mFolders.add(folder);
    }

    public void add(GalleryElement element)
    {
        mElements.add(element);
    }

    /**
     * The first folder of that name directly in this one, or null.
     */
    public GalleryFolder getGalleryFolder(String name)
    {
        for (GalleryFolder folder : mFolders)
        {
            if (folder.mName.equals(name))
            {
                return folder;
            }
        }
        return null;
    }

    public List<GalleryFolder> getGalleryFolders()
    {
        return mFolders;
    }

    public List<GalleryElement> getElements()
    {
        return mElements;
    }
}
