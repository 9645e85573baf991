/*
 * Exposes an item's stored Long value as an Int property.
 */
package defpackage

object ValueProperty : NamedProperty<Item.Target>("value") {
    override fun get(target: Item.Target): Int? {
        // toInt keeps only the low 32 bits.
        return (target.readValue() as Long).toInt()
    }

    override fun setValue(
        target: Item.Target,
        value: Int
    ) {
        target.writeValue(value.toLong())
    }
}
