/*
 * Defines a function descriptor whose name is getArrayFromArray.
 */
package defpackage

object ArrayFromArrayFunction : FunctionDescriptor() {
    override val name: String = "getArrayFromArray"
}
