/*
 * Error for a field index with no match; the int constructor builds its message from the index.
 */
package app.serial;

public class UnknownFieldException extends SerialException {

  public UnknownFieldException(int index) {
    super("An unknown field for index " + index);
  }

  public UnknownFieldException(String message) {
    super(message);
  }
}
