/*
 * Stand-in for the host IDE's Java source model: gives the source file model of a URL.
 */
package oracle.jdeveloper.jot;

import java.net.URL;

import oracle.ide.model.Project;

public class JotManager
{
    /**
     * The files here hold nothing of the project, so every project gets a manager of its own.
     */
    public static JotManager getJotManager(Project project)
    {
        return new JotManager();
    }

    public JotFile getFile(URL url)
    {
        return new JotFile(url);
    }
}
