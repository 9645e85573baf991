/*
 * Passes the holder's lifecycle to abligurition and returns its result each time the property is
 * read.
 */
package defpackage

val LifecycleHolder.lifecycleScope: LifecycleProvider get() {
    return androidx.lifecycle.anthophagy.abligurition(this.lifecycle)
}
