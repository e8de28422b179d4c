/*
 * Stand-in for the host IDE: makes file and jar URLs. A child is made under its folder whether or
 * not the folder's URL ends in a slash.
 */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
    public static URL newURL(URL directory, String name)
    {
        return toURL(new File(URLFileSystem.getFileName(directory), name).toURI().toString());
    }

    public static URL newDirURL(URL directory, String name)
    {
        String url = newURL(directory, name).toExternalForm();
        return url.endsWith("/") ? toURL(url) : toURL(url + "/");
    }

    public static URL newJarURL(File jar, String entry)
    {
        return toURL("jar:" + jar.toURI() + "!/" + ((entry == null) ? "" : entry));
    }

    private static URL toURL(String url)
    {
        try
        {
            return new URL(url);
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
