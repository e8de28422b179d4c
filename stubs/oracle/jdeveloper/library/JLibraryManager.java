/*
 * Stand-in for the host IDE: the libraries the IDE knows, by name.
 */
package oracle.jdeveloper.library;

import java.util.HashMap;
import java.util.Map;

public class JLibraryManager
{
    private static final Map<String, JLibrary> sLibraries = new HashMap<String, JLibrary>();

    public static synchronized JLibrary findLibrary(String name)
    {
        return sLibraries.get(name);
    }

    public static synchronized JLibrary createSystemLibrary(String name)
    {
        JLibrary library = new JLibrary();
        sLibraries.put(name, library);
        return library;
    }
}
