/*
 * Gives ColorGetterFunction behaviour the name getColor, callable as a method.
 */
package defpackage

internal object GetColorFunction : ColorGetterFunction() {
    override val name: String = "getColor"
    override val isMethod: Boolean = true
}
