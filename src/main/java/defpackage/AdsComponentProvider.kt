/*
 * Supplies AdsComponentImpl as the component that this holder creates.
 */
package defpackage

object AdsComponentProvider : ComponentHolder<AdsComponent>() {
    override fun create(): AdsComponent = AdsComponentImpl()
}
