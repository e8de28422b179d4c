/*
 * Stand-in for the host IDE: where a wizard's own menu entry goes.
 */
package oracle.ide.util;

public class MenuSpec
{
}
