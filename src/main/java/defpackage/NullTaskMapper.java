/*
 * Maps any start result to the task that TaskResults.forResult(null) returns, exposed through the
 * shared INSTANCE.
 */
package defpackage;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Returns a task with a null value. */
public final class NullTaskMapper implements TaskMapper {
  public static final NullTaskMapper INSTANCE = new NullTaskMapper();

  @Override
  public Task apply(Object startResult) {
    Map map = (Map) startResult;
    int code = CodeConstants.CODE;
    return TaskResults.forResult(null);
  }
}
