/*
 * Stand-in for the host IDE: something the IDE runs in a context.
 */
package oracle.ide.addin;

public interface Invokable
{
    boolean invoke(Context context, String[] requiredLibs);
}
