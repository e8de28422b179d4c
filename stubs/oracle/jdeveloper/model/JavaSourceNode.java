/*
 * Stand-in for the host IDE: the node of a Java source file.
 */
package oracle.jdeveloper.model;

import oracle.ide.model.TextNode;

public class JavaSourceNode extends TextNode
{
}
