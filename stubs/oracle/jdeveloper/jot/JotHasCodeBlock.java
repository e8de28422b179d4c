/*
 * Stand-in for the host IDE's Java source model: something that owns a block of statements.
 */
package oracle.jdeveloper.jot;

public interface JotHasCodeBlock
{
    JotCodeBlock getCodeBlock();
}
