/*
 * Single-method callback that receives DivData, so a Kotlin lambda can implement it.
 */
package defpackage

@ExposedApi
fun interface DivDataConsumer {
    fun accept(divData: DivData)
}
