/*
 * Turns a string into a ConfigModel.Group.Mode through the Mode Converter.
 */
package defpackage

object ConfigModelGroupModeParser : Function1<String, ConfigModel.Group.Mode> {
    override fun invoke(value: String): ConfigModel.Group.Mode =
        ConfigModel.Group.Mode.Converter.fromString(
            value
        )
}
