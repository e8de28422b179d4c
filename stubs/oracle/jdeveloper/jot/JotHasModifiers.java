/*
 * Stand-in for the host IDE's Java source model: a declaration with modifiers.
 */
package oracle.jdeveloper.jot;

public interface JotHasModifiers
{
    /**
     * The modifiers as java.lang.reflect.Modifier numbers them.
     */
    void setModifiers(int modifiers);
}
