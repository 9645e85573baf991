/*
 * Callback contract that receives one section Item through onItemClick.
 */
package defpackage

interface ItemClickListener {

    fun onItemClick(item: ListContent.Section.Item)
}
