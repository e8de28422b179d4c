/*
 * Stand-in for the host IDE: lays components out at absolute positions. Without a width and
 * height of its own, the layout is as large as its components reach.
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2
{
    private final Map<Component, XYConstraints> mConstraints =
        new HashMap<Component, XYConstraints>();
    private int mWidth = 0;
    private int mHeight = 0;

    public void setWidth(int width)
    {
        mWidth = width;
    }

    public void setHeight(int height)
    {
        mHeight = height;
    }

    public void addLayoutComponent(Component component, Object constraints)
    {
        mConstraints.put(component, (XYConstraints) constraints);
    }

    public void addLayoutComponent(String name, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
        mConstraints.remove(component);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        int width = mWidth;
        int height = mHeight;
        if (width <= 0 || height <= 0)
        {
            for (XYConstraints c : mConstraints.values())
            {
                width = Math.max(width, c.mX + c.mWidth);
                height = Math.max(height, c.mY + c.mHeight);
            }
        }
        Insets insets = parent.getInsets();
        return new Dimension(width + insets.left + insets.right,
                             height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        for (Map.Entry<Component, XYConstraints> entry : mConstraints.entrySet())
        {
            XYConstraints c = entry.getValue();
            entry.getKey().setBounds(insets.left + c.mX, insets.top + c.mY, c.mWidth, c.mHeight);
        }
    }

    public float getLayoutAlignmentX(Container parent)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container parent)
    {
    }
}
