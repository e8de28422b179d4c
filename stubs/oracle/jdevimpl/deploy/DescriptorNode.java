/*
 * Stand-in for the host IDE's deployment-descriptor editor: the node of a deployment descriptor.
 */
package oracle.jdevimpl.deploy;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import oracle.ide.model.TextNode;
import oracle.jdeveloper.deploy.war.dd.WebApp;

public class DescriptorNode extends TextNode
{
    /**
     * Puts the descriptor's text in the buffer, to be written on save.
     */
    public void writeToBuffer(WebApp webApp) throws IOException
    {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        webApp.print(out);
        out.flush();
        acquireTextBuffer().read(new StringReader(text.toString()));
        releaseTextBuffer();
        markDirty(true);
    }
}
