/*
 * Defines a task base class whose execute call runs the subclass's onExecute hook directly.
 */
package defpackage

abstract class TemplateTask {
    abstract fun onExecute()

    fun execute() {
        onExecute()
    }
}
