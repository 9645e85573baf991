/*
 * A checked exception that carries only an integer error code, with no message.
 */
package defpackage;

public final class ErrorCodeException extends Exception {
   public final int errorCode;

   public ErrorCodeException(int code) {
      this.errorCode = code;
   }
}
