/*
 * Stand-in for the host IDE's wizard framework: a page, which knows its place in its wizard.
 */
package oracle.bali.ewt.wizard;

public class WizardPage
{
    private int mIndex = -1;

    public int getIndex()
    {
        return mIndex;
    }

    void setIndex(int index)
    {
        mIndex = index;
    }
}
