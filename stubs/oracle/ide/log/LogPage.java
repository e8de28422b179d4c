/*
 * Stand-in for the host IDE: a page of the log window; its messages go to standard output.
 */
package oracle.ide.log;

public class LogPage
{
    public void log(String message)
    {
        System.out.println(message);
    }
}
