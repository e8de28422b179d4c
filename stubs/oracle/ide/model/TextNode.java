/*
 * Stand-in for the host IDE: a node for a text file, edited through its buffer and written to the
 * file on save. Files are read and written as UTF-8.
 */
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.net.URLFileSystem;

public class TextNode extends Node
{
    private final TextBuffer mTextBuffer = new TextBuffer();
    private boolean mDirty = false;

    /**
     * Reads the file into the buffer when the file exists.
     */
    public void open()
    {
        File file = new File(URLFileSystem.getFileName(getURL()));
        if (file.exists())
        {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
            {
                mTextBuffer.read(in);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
    }

    public TextBuffer acquireTextBuffer()
    {
        return mTextBuffer;
    }

    /**
     * The buffer is not shared here, so there is nothing to release.
     */
    public void releaseTextBuffer()
    {
    }

    public void markDirty(boolean dirty)
    {
        mDirty = dirty;
    }

    /**
     * Writes the buffer to the file when it has changed, making the file's folder if needed. No
     * one is asked anything here, so prompt is not used.
     */
    public void save(boolean prompt) throws IOException
    {
        if (mDirty)
        {
            File file = new File(URLFileSystem.getFileName(getURL()));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), mTextBuffer.getText().getBytes(StandardCharsets.UTF_8));
            mDirty = false;
        }
    }
}
