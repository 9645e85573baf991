/*
 * Adds each visited ItemSource to results, cast to LinkedList, and returns true.
 */
package defpackage

import java.util.LinkedList

class ListCollectingVisitor : Traversal.Visitor<ItemSource,ItemSource>(){

    override fun visit(current: ItemSource): Boolean {
        (results as LinkedList<ItemSource>).add(current)
        return true
    }
}
