/*
 * Turns a string into a group item Value by delegating to its Converter.
 */
package defpackage

object ConfigModelGroupItemValueParser : Function1<String, ConfigModel.Group.Item.Value> {
    override fun invoke(value: String): ConfigModel.Group.Item.Value =
        ConfigModel.Group.Item.Value.Converter.fromString(
            value
        )
}
