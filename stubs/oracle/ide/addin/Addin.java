/*
 * Stand-in for the host IDE: an add-in, which the IDE initializes once it is loaded.
 */
package oracle.ide.addin;

public interface Addin
{
    void initialize();
}
