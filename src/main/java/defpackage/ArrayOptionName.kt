/*
 * Singleton option whose name() returns the constant string in NAME.
 */
package defpackage

object ArrayOptionName : NamedOption() {
  val NAME = "getOptNumberFromArray"
  override fun name(): String = NAME
}
