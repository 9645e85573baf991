/*
 * Abstract holder of a label that only this class can assign.
 */
package defpackage

abstract class LabeledEntry {
    class Default : LabeledEntry()
    lateinit var label: String
        private set
}
