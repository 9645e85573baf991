/*
 * Holds an optional volatile Action; verify calls its check only when one is set.
 */
package defpackage

object AsserterHolder {
    @Volatile
    @JvmField
    var asserter: Action? = null

    @JvmStatic
    fun verify() {
        asserter?.check()
    }

    @JvmStatic
    @RestrictedApi
    fun setAsserter(asserter: Action?) {
        this.asserter = asserter
    }
}
