/*
 * Supplies a new null-filled array with one slot for each flow in flows.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

class ArrayFactory(val flows: Array<Flow<*>>) : () -> Array<Any?> {

   override fun invoke(): Array<Any?> {
      return arrayOfNulls(flows.size)
   }
}
