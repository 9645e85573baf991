/*
 * Turns a group item Value back into its string through the same Converter's toStr.
 */
package defpackage

object ConfigModelGroupItemValueWriter : Function1<ConfigModel.Group.Item.Value, String> {
    override fun invoke(value: ConfigModel.Group.Item.Value): String =
        ConfigModel.Group.Item.Value.Converter.toStr(
            value
        )
}
