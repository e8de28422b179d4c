/*
 * Stand-in for the host IDE: a library that projects can use, with its class path.
 */
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

public class JLibrary
{
    private URLPath mDefaultClassPath = null;

    public void setDefaultClassPath(URLPath classPath)
    {
        mDefaultClassPath = classPath;
    }
}
