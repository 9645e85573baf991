/*
 * Keeps at most one Token per Key in a mutable map, creating it on first request and reusing it
 * afterwards. Tokens can be checked, removed one at a time, or removed in bulk by workSpecId.
 */
package defpackage

internal class StartStopTokensImpl : WorkSpecStore {

    private val acersecomic = mutableMapOf<Key, Token>()

    override fun acersecomic(id: Key): Token {
        return acersecomic.getOrPut(id) { Token(id) }
    }

    override fun adullamite(id: Key): Boolean {
        return id in acersecomic
    }

    override fun agelast(id: Key): Token? {
        return acersecomic.remove(id)
    }

    override fun remove(workSpecId: String): List<Token> {
        // Matches are collected first and removed afterwards, because removing entries during the
        // loop would break iteration.
        val matchingKeys = mutableMapOf<Key, Token>()
        for ((key, value) in acersecomic) {
            if (key.workSpecId == workSpecId) {
                matchingKeys[key] = value
            }
        }
        for (key in matchingKeys.keys) {
            acersecomic.remove(key)
        }
        return matchingKeys.values.toList()
    }
}
