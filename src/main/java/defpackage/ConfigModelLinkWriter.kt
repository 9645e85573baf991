/*
 * Turns a ConfigModel.Link into its string via the Link Converter.
 */
package defpackage

object ConfigModelLinkWriter : Function1<ConfigModel.Link, String> {
    override fun invoke(value: ConfigModel.Link): String =
        ConfigModel.Link.Converter.toStr(
            value
        )
}
