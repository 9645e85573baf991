/*
 * Slot holding an integer valueId and a late-set fragment value.
 */
package defpackage

class FragmentSlot protected constructor() :
    SlotBase(
        null,
        null,
    ) {
    var valueId: Int = 0

    lateinit var fragment: SlotValue
}
