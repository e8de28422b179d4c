/*
 * Stand-in for the host IDE's Java source model: a statement that runs a block of its own.
 */
package oracle.jdeveloper.jot;

public interface JotHasChildStatement
{
    JotCodeBlock addBlock();
}
