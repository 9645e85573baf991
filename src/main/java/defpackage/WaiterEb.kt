/*
 * Holds a nullable SegmentListener and shows it in toString.
 */
package defpackage

class WaiterEb(@JvmField val waiter: SegmentListener?) {
    override fun toString(): String {
        return "WaiterEB($waiter)"
    }
}
