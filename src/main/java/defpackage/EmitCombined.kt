/*
 * Applies the suspend transform to the values array and emits its result.
 */
package defpackage

suspend fun <R> FlowCollector2<R>.emitCombined(values: Array<Any?>, transform: suspend (Array<Any?>) -> R) {
    emit(transform(values))
}
