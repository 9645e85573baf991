/*
 * Describes a text run with its font, weight, line height and color settings.
 */
package defpackage

data class TextData(
    val text: String,
    val fontSize: Int,
    val fontSizeValue: Int,
    val fontSizeUnit: SizeUnit,
    val fontFamily: String?,
    val fontWeight: FontWeight?,
    val fontWeightValue: Int?,
    val lineHeight: Int?,
    val textColor: Int,
) {
    /**
     * Computed once at construction; text is an immutable val, so this stays in sync with it.
     */
    val textLength = text.length
}
