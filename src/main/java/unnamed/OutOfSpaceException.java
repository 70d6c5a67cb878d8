/*
 * IOException carrying a fixed out-of-space message; the two-argument form appends the caller's
 * message after a colon, and both forms keep the cause.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {

  public OutOfSpaceException(String message, Throwable t) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + message, t);
  }

  public OutOfSpaceException(Throwable t) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", t);
  }
}
