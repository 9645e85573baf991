/*
 * Wraps an exception thrown from outside code, keeping it as the cause.
 */
package defpackage;

final class ExternalCodeException extends RuntimeException {
  public ExternalCodeException(Throwable cause) {
    super("Unexpected exception thrown by non-Glide code", cause);
  }
}
