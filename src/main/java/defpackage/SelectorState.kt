/*
 * Pairs a connection selector with mutable options; each requestBuilder call converts the current
 * options.
 */
package defpackage

class SelectorState(
    private val selector: ConnectionSelector,
    override var options: OptionsBase,
) : Configurable<SelectorState, OptionsBase> {
    fun requestBuilder() = RequestBuilder(selector, options.toRequestOptions())
}
