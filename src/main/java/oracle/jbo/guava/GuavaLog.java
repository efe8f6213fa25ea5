package oracle.jbo.guava;

import java.io.IOException;

import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlActionBinding;
import oracle.jbo.uicli.binding.JUCtrlAttrsBinding;
import oracle.jbo.uicli.binding.JUCtrlListBinding;
import oracle.jbo.uicli.binding.JUCtrlRangeBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;

/**
 * A simple logging protocol for use by guava test case and guava test forms.
 * Besides the "log" and "logln" functions, it provides helpers to log
 * the control bindings.
 */

public interface GuavaLog {
  public void shutdownApplication();
  /**
   * Declares no checked exception, unlike the string logging methods, so it can be called inside
   * catch blocks without further handling.
   */
  public void log(Exception e);
  public void log(String line) throws IOException;
  public void logln(String line) throws IOException;
  public void logSep()      throws IOException;
  public void lognewln()    throws IOException;

  /**
   * Pauses the test case.
   */
  public void pause();

  /**
   * One method per binding type. Each takes showFlags to select what is logged, and each may throw
   * any exception.
   */
  public void logControlBinding( JUControlBinding cb, int showFlags ) throws Exception;
  public void logCtrlValueBinding( JUCtrlValueBinding cb, int showFlags ) throws Exception;
  public void logCtrlRangeBinding( JUCtrlRangeBinding cb, int showFlags ) throws Exception;
  public void logCtrlAttrsBinding( JUCtrlAttrsBinding cb, int showFlags ) throws Exception;
  public void logCtrlListBinding( JUCtrlListBinding cb, int showFlags ) throws Exception;
  public void logCtrlActionBinding( JUCtrlActionBinding cb, int showFlags ) throws Exception;

}
