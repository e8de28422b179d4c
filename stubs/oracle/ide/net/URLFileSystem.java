/*
 * Stand-in for the host IDE: file operations on file URLs.
 */
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class URLFileSystem
{
    /**
     * Only file URLs work here; the IDE also serves other schemes.
     */
    public static String getFileName(URL url)
    {
        try
        {
            return new File(url.toURI()).getPath();
        }
        catch (URISyntaxException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean exists(URL url)
    {
        return new File(getFileName(url)).exists();
    }

    public static boolean mkdirs(URL url)
    {
        return new File(getFileName(url)).mkdirs();
    }
}
