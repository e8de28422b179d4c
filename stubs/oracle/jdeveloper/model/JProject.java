/*
 * Stand-in for the host IDE: a Java project on a folder, with its web root in public_html/ and
 * its sources in src/. The project has no default package and uses the platform's encoding.
 */
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

public class JProject extends Project
{
    private final File mFolder;
    private final List<String> mLibraries = new ArrayList<String>();

    public JProject(File folder)
    {
        mFolder = folder.getAbsoluteFile();
    }

    public URL getHtmlRootDirectory()
    {
        return getDirectory("public_html");
    }

    public URLPath getProjectSourcePath()
    {
        URLPath path = new URLPath(1);
        path.add(getDirectory("src"));
        return path;
    }

    public String getDefaultPackage()
    {
        return "";
    }

    public String getIanaEncoding()
    {
        return "default";
    }

    public void addLibrary(String name)
    {
        if (!mLibraries.contains(name))
        {
            mLibraries.add(name);
        }
    }

    private URL getDirectory(String name)
    {
        try
        {
            return URLFactory.newDirURL(mFolder.toURI().toURL(), name);
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
