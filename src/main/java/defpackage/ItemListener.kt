/*
 * Declares callbacks for a HintHolder being added or removed.
 */
package defpackage

interface ItemListener {
    fun onItemAdded(item: HintHolder)

    fun onItemRemoved(item: HintHolder)
}
