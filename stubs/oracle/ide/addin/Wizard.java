/*
 * Stand-in for the host IDE: a wizard that the gallery offers and invokes.
 */
package oracle.ide.addin;

import javax.swing.Icon;

import oracle.ide.util.MenuSpec;

public interface Wizard extends Invokable
{
    Icon getIcon();

    MenuSpec getMenuSpecification();

    String getMenuLabel();

    String getName();

    boolean isAvailable(Context context);
}
