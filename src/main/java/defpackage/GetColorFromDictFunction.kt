/*
 * Singleton dictionary function reporting the name getColorFromDict through name().
 */
package defpackage

object GetColorFromDictFunction : DictFunction() {
    override fun name(): String = NAME
    const val NAME: String = "getColorFromDict"
}
