/*
 * Writer that quotes strings only when forceQuoting is set and otherwise writes them raw.
 */
package defpackage

internal class QuotingWriter(writer: BufferWriter, val forceQuoting: Boolean) : BaseWriter(writer) {
    override fun writeString(value: String) {
        if (forceQuoting) {
            super.writeString(value)
        } else {
            super.writeRaw(value)
        }
    }
}
