/*
 * Stand-in for the host IDE: the node of an XML file.
 */
package oracle.bali.xml.addin;

import oracle.ide.model.TextNode;

public class XMLSourceNode extends TextNode
{
}
