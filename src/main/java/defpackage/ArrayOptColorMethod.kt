/*
 * Singleton NamedMethod whose name() always reports the fixed string getArrayOptColor.
 */
package defpackage

object ArrayOptColorMethod : NamedMethod() {
    override fun name() = METHOD_NAME

    private const val METHOD_NAME = "getArrayOptColor"
}
