/*
 * Creates selector state with default options. configureOptions enables interception only when the
 * options are the default kind.
 */
package defpackage

fun createSelectorState(selector: ConnectionSelector): SelectorState {
    return SelectorState(selector = selector, options = OptionsBase.Default.create())
}

fun OptionsBuilder.configureOptions(): OptionsBuilder {
    return configure {
        if (this is OptionsBase.Default) {
            enable(isIntercepted = true)
        }
    }
}
