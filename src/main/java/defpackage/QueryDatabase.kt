/*
 * Interface only: implementers supply a fragment, query compile and execute steps, and a Listener
 * told of added and removed hints.
 */
package defpackage

interface QueryDatabase {
    fun fragment(): Fragment
    fun compile(query: String)
    fun listener(): Listener
    fun execute(query: String)

    interface Listener {
        fun onAdded(hint: String)
        fun onRemoved(hint: String)
    }
}
