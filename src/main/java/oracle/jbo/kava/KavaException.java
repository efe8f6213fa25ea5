/*
 * Unchecked exception for kava tests, with or without a message.
 */
package oracle.jbo.kava;

public class KavaException extends RuntimeException{
  
  static final long serialVersionUID = -3701327433504369506L;
  
  public KavaException() {
    super();
  }
  
  public KavaException(String msg) {
    super(msg);
  }
  
}
