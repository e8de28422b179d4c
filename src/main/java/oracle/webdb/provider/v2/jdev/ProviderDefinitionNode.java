/*
 * Declares the node type for provider definition XML files, whose root element is "provider" and
 * which have an empty namespace.
 */
package oracle.webdb.provider.v2.jdev;

import oracle.bali.xml.addin.XMLSourceNode;

public class ProviderDefinitionNode extends XMLSourceNode
{
    public ProviderDefinitionNode()
    {
    }

    public Class getNodeClass()
    {
        return getClass();
    }

    public String getXMLRootElement()
    {
        return "provider";
    }

    public String getXMLNamespaceURI()
    {
        return "";
    }
}
