/*
 * Stand-in for the host IDE: the IDE's view of one file.
 */
package oracle.ide.model;

import java.net.URL;

public class Node implements Element, Locatable
{
    private URL mURL = null;

    public URL getURL()
    {
        return mURL;
    }

    public void setURL(URL url)
    {
        mURL = url;
    }
}
