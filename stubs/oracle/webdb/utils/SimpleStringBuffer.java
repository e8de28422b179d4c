/*
 * Stand-in for the portal API: a string buffer whose appends chain.
 */
package oracle.webdb.utils;

public class SimpleStringBuffer
{
    private final StringBuffer mBuffer;

    public SimpleStringBuffer(int capacity)
    {
        mBuffer = new StringBuffer(capacity);
    }

    public SimpleStringBuffer append(String text)
    {
        mBuffer.append(text);
        return this;
    }

    public String toString()
    {
        return mBuffer.toString();
    }
}
