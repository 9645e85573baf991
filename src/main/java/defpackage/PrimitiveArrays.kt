/*
 * Copies each primitive array element by element into a boxed array of nullable elements with the
 * same length, so an empty input gives an empty array. TAG is a WorkManager log tag.
 */
package defpackage

import androidx.work.Logger

internal object PrimitiveArrays {

    val TAG: String = Logger.tagWithPrefix("Data")

    fun boxBooleans(inputs: BooleanArray): Array<Boolean?> =
        Array(inputs.size) { inputs[it] }

    fun boxBytes(inputs: ByteArray): Array<Byte?> = Array(inputs.size) { inputs[it] }

    fun boxDoubles(inputs: DoubleArray): Array<Double?> = Array(inputs.size) { inputs[it] }

    fun boxFloats(inputs: FloatArray): Array<Float?> = Array(inputs.size) { inputs[it] }

    fun boxInts(inputs: IntArray): Array<Int?> = Array(inputs.size) { inputs[it] }

    fun boxLongs(inputs: LongArray): Array<Long?> = Array(inputs.size) { inputs[it] }
}
