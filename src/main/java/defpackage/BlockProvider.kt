/*
 * Declares a component that supplies a Block through block().
 */
package defpackage

interface BlockProvider : BaseComponent {
    fun block(): Block
}
