/*
 * Wraps a grammar node and returns that same node as the wrapped grammar.
 */
package defpackage

class GrammarWrapper2(@JvmField val grammar: ModifierNode2) : ModifierNode2(), ItemProvider {
    override fun wrappedGrammar() = grammar
}
