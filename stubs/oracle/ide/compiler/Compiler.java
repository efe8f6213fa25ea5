/*
 * Stand-in for JDeveloper's oracle.ide.compiler.Compiler (Oracle product, not available here):
 * the IDE's current compiler.
 */
package oracle.ide.compiler;

public abstract class Compiler
{
  private static Compiler sCompiler;

  public static void setCompiler(Compiler compiler)
  {
    sCompiler = compiler;
  }
}
