/*
 * Zero-argument function object whose invoke runs a call chain on the WorkDatabase it holds.
 */
package defpackage

import androidx.work.impl.WorkDatabase
import kotlin.jvm.internal.Lambda

public class PruneWorkTask protected constructor() : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Must be assigned before invoke, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var workDatabase: WorkDatabase

    fun prune() {
        workDatabase.bardiglio().adullamite()
    }

    override fun invoke() {
        prune()
    }
}
