/*
 * Applies transform to the combined values array and emits the result downstream.
 */
package defpackage

internal suspend fun FlowCollector2<Any?>.collectCombined(
    values: Array<Any?>,
    transform: suspend (Array<Any?>) -> Any?
) {
    val result = transform(values)
    emit(result)
}
