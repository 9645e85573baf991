/*
 * Turns a ConfigModel.Group.Mode into its string through the Mode Converter's toStr.
 */
package defpackage

object ConfigModelGroupModeWriter : Function1<ConfigModel.Group.Mode, String> {
    override fun invoke(value: ConfigModel.Group.Mode): String =
        ConfigModel.Group.Mode.Converter.toStr(
            value
        )
}
