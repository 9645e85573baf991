/*
 * Three constants naming how values are quoted or encoded; declaration order fixes their ordinals.
 */
package defpackage

enum class CsvQuoteMode {
    QUOTED_WHEN_REQUIRED,
    QUOTED_ALWAYS,
    URI_ENCODE,
}
