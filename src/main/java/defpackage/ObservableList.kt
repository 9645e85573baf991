/*
 * Combines ScopeHolder and EffectSender, adding a method that returns an EffectSender of the same
 * element type.
 */
package defpackage

interface ObservableList<E> : ScopeHolder, EffectSender<E> {
    fun asEffectSender(): EffectSender<E>
}
