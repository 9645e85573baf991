/*
 * Supplies a JSON provider that returns an empty string on every call.
 */
package defpackage

object EmptyStringProvider4 : JsonProvider<String> {
	override fun invoke(): String {
		return ""
	}
}
