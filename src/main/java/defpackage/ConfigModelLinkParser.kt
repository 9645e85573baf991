/*
 * Turns a string into a ConfigModel.Link via the Link Converter.
 */
package defpackage

object ConfigModelLinkParser : Function1<String, ConfigModel.Link> {
    override fun invoke(value: String): ConfigModel.Link =
        ConfigModel.Link.Converter.fromString(
            value
        )
}
