/*
 * Routes each exception that MaskProcessor passes to handleException into the onError callback
 * given at construction.
 */
package defpackage

open class SafeMaskProcessor(
    initialMaskData: MaskProcessor.MaskData,
    private val onError: (Exception) -> Unit,
) : MaskProcessor(initialMaskData) {
    override fun handleException(exception: Exception) {
        onError.invoke(exception)
    }
}
