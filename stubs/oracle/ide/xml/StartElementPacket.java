/*
 * Stand-in for the host IDE: what is known of an element's start tag.
 */
package oracle.ide.xml;

public class StartElementPacket
{
    public String localName = null;
}
