/*
 * Stand-in for the host IDE: the log window, whose message page prints to standard output.
 */
package oracle.ide.log;

public class LogManager
{
    private final LogPage mMsgPage = new LogPage();
    private boolean mLogVisible = false;

    public LogPage getMsgPage()
    {
        return mMsgPage;
    }

    public boolean isLogVisible()
    {
        return mLogVisible;
    }

    public void showLog()
    {
        mLogVisible = true;
    }
}
