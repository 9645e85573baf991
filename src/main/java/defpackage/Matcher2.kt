/*
 * Sealed matcher base: match examines input from start to end and writes into storage.
 */
package defpackage

sealed class Matcher2<in Receiver>(open val length: Int?, val whatThisExpects: String) {

    abstract fun match(storage: Receiver, input: CharSequence, start: Int, end: Int): MatchResult2
}
