/*
 * Counts down its latch each time a task completes, so a thread waiting on that latch can resume.
 */
package defpackage;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

final class CompletionLatchListener implements TaskCompleteListener<Void> {
    public CountDownLatch latch;

    @Override
    public void onComplete(Task task) {
        this.latch.countDown();
    }
}
