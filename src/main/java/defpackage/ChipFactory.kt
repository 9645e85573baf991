/*
 * Builds menu chip entries from fixed pairs of string and drawable resources, and each call
 * returns a new entry carrying the caller's id. Filled yields Plain entries and Tinted yields
 * Tintable entries that can carry a color. Several builders share resources, so editing one string
 * or drawable changes more than one chip.
 */
package defpackage

internal object ChipFactory {

    /**
     * Plain-entry builders, each of which passes the id through unchanged.
     */
    object Filled {
        fun filled1(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_1),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_1),
        )

        fun filled2(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_2),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_2),
        )

        /**
         * enabled maps straight to isChecked; the other Filled builders leave isChecked at the
         * entry's default.
         */
        fun filled3(id: String, enabled: Boolean) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_3),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_3),
            isChecked = enabled,
        )

        fun filled4(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_4),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_4),
        )

        fun filled5(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_5),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_5),
        )

        fun filled6(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_6),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_6),
        )

        fun filled7(id: String) = MenuItem.Entry.Plain(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_7),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_7),
        )
    }

    /**
     * Tintable-entry builders; only tinted3 and tinted5 pass a tint, and the rest leave it to the
     * Tintable default.
     */
    object Tinted {
        /**
         * Created once, on first use of Tinted, and shared by tinted5 and by tinted3 calls that
         * omit the tint.
         */
        val defaultTint: Color2 = Color2.Factory.fromRes(R.color.chip_default_tint)

        fun tinted1(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_1),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_1),
        )

        fun tinted2(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_2),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_2),
        )

        /**
         * tinted3(id) and tinted3(id, defaultTint) build identical entries.
         */
        fun tinted3(id: String, tint: Color2 = defaultTint) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_3),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_3),
            tint = tint
        )

        /**
         * Uses tinted3's drawable, with its own string and no explicit tint.
         */
        fun tinted4(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_4),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_3),
        )

        /**
         * Has the same icon and tint as tinted3(id), so only the text differs.
         */
        fun tinted5(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_5),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_3),
            tint = defaultTint,
        )

        fun tinted6(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_6),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_6),
        )

        fun tinted7(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_7),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_7),
        )

        fun tinted8(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_8),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_8),
        )

        fun tinted9(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_9),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_9),
        )

        fun tinted10(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_10),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_10),
        )

        fun tinted11(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_11),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_11),
        )

        fun tinted12(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_12),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_12),
        )

        /**
         * Uses the drawable of Filled.filled3 rather than a tinted one.
         */
        fun tinted13(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_13),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_3),
        )

        /**
         * Takes both its text and its icon from filled6, so it differs from Filled.filled6 only in
         * entry type.
         */
        fun tinted14(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_filled_6),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_filled_6),
        )

        fun tinted15(id: String) = MenuItem.Entry.Tintable(
            id = id,
            text = TextResource.fromRes(R.string.chip_tinted_15),
            icon = DrawableResource.Factory.fromRes(R.drawable.ic_chip_tinted_15),
        )
    }
}
