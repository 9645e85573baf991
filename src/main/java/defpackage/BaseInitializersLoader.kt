/*
 * Finds TemplateTask implementations through ServiceLoader and executes each one; the flag set
 * afterwards makes later load calls return without running them again.
 */
package defpackage

import java.util.ServiceLoader

object BaseInitializersLoader {

    private var loaded = false

    fun load() {
        if (loaded) return
        val tasks = ServiceLoader.load(TemplateTask::class.java, TemplateTask::class.java.classLoader)
        for (task in tasks) {
            task.execute()
        }
        loaded = true
    }

}
