/*
 * Function object that takes an i77 request and does nothing with it.
 */
package defpackage

object PrepareFormBlock : (i77) -> Unit {
    override operator fun invoke(request: i77) {
    }
}
