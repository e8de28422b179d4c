/*
 * Stand-in for the host IDE's wizard framework: the base of wizards.
 */
package oracle.bali.ewt.wizard;

public abstract class BaseWizard
{
}
