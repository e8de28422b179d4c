/*
 * Stand-in for the host IDE: what an action or wizard works on, the project and the element
 * chosen in it.
 */
package oracle.ide.addin;

import oracle.ide.model.Element;
import oracle.ide.model.Project;

public class Context
{
    private final Project mProject;
    private final Element mElement;

    public Context(Project project, Element element)
    {
        mProject = project;
        mElement = element;
    }

    public Project getProject()
    {
        return mProject;
    }

    public Element getElement()
    {
        return mElement;
    }
}
