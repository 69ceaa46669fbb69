/*
 * Serialization failure raised as an IllegalArgumentException, so handlers for that type catch it.
 */
package app.serial;

public class SerialException extends IllegalArgumentException {
  public SerialException(String message) {
    super(message);
  }

  public SerialException(String message, Throwable cause) {
    super(message, cause);
  }
}
