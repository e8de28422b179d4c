/*
 * Stand-in for the host IDE: the node of a JSP file.
 */
package oracle.jdeveloper.model;

import oracle.ide.model.TextNode;

public class JspSourceNode extends TextNode
{
}
