/*
 * Exposes the constant method name as this object's key.
 */
package defpackage

object DictOptColorKey : MethodNameKey() {
	const val METHOD_NAME = "getDictOptColor"

	override fun key(): String = METHOD_NAME
}
