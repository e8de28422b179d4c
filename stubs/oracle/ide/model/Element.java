/*
 * Stand-in for the host IDE: anything that can be shown in the navigator.
 */
package oracle.ide.model;

public interface Element
{
}
