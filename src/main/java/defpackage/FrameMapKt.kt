/*
 * Converts a Frame into the matching Item variant, carrying over the wrapped value's name and
 * value.
 */
package defpackage

/**
 * Number maps to DoubleItem and Str maps to StringItem; every other variant maps to the Item of
 * the same name.
 */
public fun Frame.toItem(): Item = when (this) {
    is Frame.Bool -> Item.BooleanItem(value.name, value.value)
    is Frame.Integer -> Item.IntegerItem(value.name, value.value)
    is Frame.Number -> Item.DoubleItem(value.name, value.value)
    is Frame.Str -> Item.StringItem(value.name, value.value)
    is Frame.Color -> Item.ColorItem(value.name, value.value)
    is Frame.Url -> Item.UrlItem(value.name, value.value)
    is Frame.Dict -> Item.DictItem(value.name, value.value)
    is Frame.Array -> Item.ArrayItem(value.name, value.value)
}
