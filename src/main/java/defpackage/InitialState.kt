/*
 * Singleton sleep-timer API whose create builds a new SleepTimerComponentImpl on every call.
 */
package defpackage

object InitialState : SleepTimerApi<SleepTimerComponent>() {
    override fun create(): SleepTimerComponent = SleepTimerComponentImpl()
}
