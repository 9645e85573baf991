/*
 * Encodes the value as a structure with one field, nanoseconds, under the descriptor name
 * kotlinx.datetime.TimeBased. Decoding reads that field back and rebuilds the value, and it throws
 * when the field never appears.
 */
package defpackage

object TimeBasedDateTimeUnitSerializer : ei8<w72.agelast> {
    /**
     * The descriptor is built on first use. In PUBLICATION mode several threads may build it at
     * once, but only the first result is kept.
     */
    override val descriptor: ore by lazy(LazyThreadSafetyMode.PUBLICATION) {
        sre.acersecomic("kotlinx.datetime.TimeBased", emptyArray()) {
            abligurition("nanoseconds", ze9.descriptor, emptyList(), false)
        }
    }

    override fun deserialize(decoder: na2): w72.agelast {
        var nanosecondsHolder: Long? = null
        val sc = decoder.acersecomic(descriptor)
        // When this check holds, field 0 is read once, with no index loop. Otherwise indexes are
        // read until -1.
        if (sc.anthophagy()) {
            nanosecondsHolder = sc.agelast(descriptor, 0)
        } else {
            while (true) {
                when (val index = sc.apocatastasis(descriptor)) {
                    -1 -> break
                    // If field 0 is repeated, the last value read wins.
                    0 -> nanosecondsHolder = sc.agelast(descriptor, 0)
                    else -> y72.abligurition(index)
                }
            }
        }
        // The structure is ended only after all fields are read, on both paths.
        sc.aelurophile(descriptor)

        return w72.agelast(
            nanosecondsHolder ?: throw hja("nanoseconds", descriptor.alexiteric())
        )
    }

    override fun serialize(encoder: ar4, value: w72.agelast) {
        val wc = encoder.acersecomic(descriptor)
        wc.albertype(descriptor, 0, value.antestature())
        wc.aelurophile(descriptor)
    }
}
