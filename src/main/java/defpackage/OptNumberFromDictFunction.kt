/*
 * Registers the getOptNumberFromDict name; everything else is inherited from DictKeyProvider2.
 */
package defpackage

object OptNumberFromDictFunction : DictKeyProvider2() {
    override val name: String = "getOptNumberFromDict"
}
