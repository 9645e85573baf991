/*
 * Singleton NamedFunction whose name() returns the constant "getArrayOptUrl".
 */
package defpackage

object ArrayOptUrlName : NamedFunction() {
    private val NAME: String = "getArrayOptUrl"
    override fun name(): String {
        return NAME
    }
}
