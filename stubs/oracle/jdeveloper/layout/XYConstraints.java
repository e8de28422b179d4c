/*
 * Stand-in for the host IDE: where a component stands in an XYLayout, and how large it is.
 */
package oracle.jdeveloper.layout;

public class XYConstraints
{
    final int mX;
    final int mY;
    final int mWidth;
    final int mHeight;

    public XYConstraints(int x, int y, int width, int height)
    {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }
}
