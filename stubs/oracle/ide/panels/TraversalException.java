/*
 * Stand-in for the host IDE: a panel's refusal to be left.
 */
package oracle.ide.panels;

public class TraversalException extends Exception
{
}
