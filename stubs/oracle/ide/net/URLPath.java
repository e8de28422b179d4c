/*
 * Stand-in for the host IDE: an ordered list of URLs, such as a class path.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class URLPath
{
    private final List<URL> mEntries;

    public URLPath(int capacity)
    {
        mEntries = new ArrayList<URL>(capacity);
    }

    public void add(URL url)
    {
        mEntries.add(url);
    }

    public URL getFirstEntry()
    {
        return mEntries.isEmpty() ? null : mEntries.get(0);
    }
}
