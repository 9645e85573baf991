/*
 * Exposes a fill's colour as an int, unwrapping and rewrapping Color values.
 */
package defpackage

object ColorValueProperty : NamedProperty<Item.Fill>("value") {
    override fun get(target: Item.Fill): Int = (target.value as Color).value
    override fun setValue(target: Item.Fill, value: Int) { target.value = Color(value) }
}
