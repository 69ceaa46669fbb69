/*
 * Error for a field index with no match; the int constructor builds its message from the index.
 */
package app.serial;

import app.dispatch.PathBuilder;

public class UnknownFieldException extends SerialException {

  public UnknownFieldException(int index) {
    super(PathBuilder.appendIndex(index, "An unknown field for index "));
  }

  public UnknownFieldException(String message) {
    super(message);
  }
}
