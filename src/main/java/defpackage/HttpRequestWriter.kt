/*
 * Builds request bytes in one packet builder: requestLine writes method, URI and version separated
 * by spaces (32), header writes "name: value", and each line ends with CR LF (13, 10); newLine
 * writes a bare CR LF, build yields the packet and release frees the builder.
 */
package defpackage

class HttpRequestWriter {

    private val builder = BytePacketBuilder()

    fun build(): ByteReadPacket {
        return builder.build()
    }

    // CR LF
    fun newLine() {
        builder.writeByte(13)
        builder.writeByte(10)
    }

    fun release() {
        builder.release()
    }

    fun requestLine(method: ExtensionsConfig, uri: CharSequence, version: CharSequence) {
        builder.writeText(method.value)
        builder.writeByte(32)

        builder.writeText(uri)
        builder.writeByte(32)

        builder.writeText(version)
        builder.writeByte(13)
        builder.writeByte(10)
    }

    fun header(name: CharSequence, value: CharSequence) {
        builder.append(name)
        builder.append(": ")
        builder.append(value)
        builder.writeByte(13)
        builder.writeByte(10)
    }
}
