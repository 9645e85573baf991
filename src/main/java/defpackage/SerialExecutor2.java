/*
 * Queues tasks and runs them on executor, keeping as many running at once as the semaphore has
 * permits. With one permit, tasks run one at a time in queue order. All three fields must be set
 * before execute is called.
 */
package defpackage;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

class SerialExecutor2 implements Executor {
  public LinkedBlockingQueue tasks;
  public Semaphore semaphore;
  public Executor executor;

  public final Runnable wrap(Runnable runnable) {

    return () -> runAndScheduleNext(runnable);
  }

  public final void runAndScheduleNext(Runnable runnable) {
    try {
      runnable.run();
    } finally {
      // The permit is returned in finally, even if the task throws, so the next task still starts.
      semaphore.release();
      scheduleNext();
    }
  }

  public final void scheduleNext() {
    while (semaphore.tryAcquire()) {
      Runnable task = (Runnable) tasks.poll();
      if (task == null) {
        // With the queue empty, the permit taken just before is given back.
        semaphore.release();
        break;
      }
      executor.execute(wrap(task));
    }
  }

  @Override
  public void execute(Runnable command) {
    tasks.offer(command);
    scheduleNext();
  }
}
