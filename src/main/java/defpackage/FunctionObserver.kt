/*
 * Adapts a lambda into a ValueConsumer3 that passes each changed value to it.
 */
package defpackage

internal class FunctionObserver<T>(val function: (T) -> Unit) : ValueConsumer3<T>,
    FunctionDelegateHolder {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Any consumer that is also a FunctionDelegateHolder wrapping the same function counts as
     * equal, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is ValueConsumer3<*> && other is FunctionDelegateHolder &&
                functionDelegate == other.functionDelegate

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = functionDelegate.hashCode()
}
