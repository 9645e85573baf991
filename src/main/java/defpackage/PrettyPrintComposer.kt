/*
 * Writes indented output by tracking a nesting level. beginStructure raises the level,
 * decrementIndent lowers it, and endStructure writes a line break padded with the configured
 * indent once per level.
 */
package defpackage

class PrettyPrintComposer(
    writer: BufferWriter,
    json: Json
) : Composer(writer) {

    private val json: Json
    private var level = 0

    init {
        this.json = json
    }

    override fun beginStructure() {
        newline(true)
        this.level++
    }

    override fun decrementIndent() {
        this.level--
    }

    override fun endStructure() {
        newline(false)
        write("\n")
        var i = 0
        while (i < this.level) {
            write(this.json.configuration.indent)
            i++
        }
    }

    override fun writeSpace() {
        writeChar(' ')
    }

}
