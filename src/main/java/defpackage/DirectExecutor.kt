package defpackage

import androidx.annotation.RestrictTo
import java.util.concurrent.Executor

/**
 * [Executor] that immediately runs a given command on the thread that calls [execute].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        // Runs synchronously, so exceptions from command reach the caller of execute.
        command.run()
    }

    override fun toString(): String = "DirectExecutor"

}
