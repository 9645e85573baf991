/*
 * A callback that receives one non-null message per onLog call.
 */
package defpackage;

public interface LogListener {

  void onLog(@NeverNull String message);
}
