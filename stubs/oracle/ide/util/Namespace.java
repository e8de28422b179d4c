/*
 * Stand-in for the host IDE: a set of named settings handed to traversable panels.
 */
package oracle.ide.util;

public class Namespace
{
}
