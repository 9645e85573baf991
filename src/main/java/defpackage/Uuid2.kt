/*
 * Holds a 128-bit identifier as two longs and serializes it through Externalizable.
 */
package defpackage

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

@ApiMarker
private class Uuid2(
    var mostSignificantBits: Long,
    var leastSignificantBits: Long,
) : Externalizable {
    constructor() : this(0L, 0L)

    override fun readExternal(input: ObjectInput) {
        // Reads the most significant bits first, then the least, the same order writeExternal
        // writes them.
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    companion object
}
