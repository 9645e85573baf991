/*
 * Each command is wrapped so that when it finishes, even by throwing, the next queued task is
 * passed to the wrapped executor. active holds the task currently handed off and is null when
 * idle.
 */
package defpackage

import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs the submitted tasks one after another on the wrapped executor
class SerialExecutor(private val executor: Executor) : Executor {
	val tasks: ArrayDeque<Runnable> = ArrayDeque<Runnable>()
	var active: Runnable? = null
	private val lock = Any()

	fun scheduleNext() {
		synchronized(lock) {
			active = tasks.poll()
			if (active != null) executor.execute(active!!)
		}
	}

	override fun execute(command: Runnable) {
		synchronized(lock) {
			tasks.offer(Runnable {
				try {
					command.run()
				} finally {
					scheduleNext()
				}
			})
			if (active == null) scheduleNext()
		}
	}
}
