/*
 * A ViewVisitor whose apocatastasis callback calls release() on the ReleasableView it is given.
 */
package defpackage

@Marker4
open class ViewReleaser : ViewVisitor() {
    override fun apocatastasis(view: ReleasableView) {
        view.release()
    }
}
