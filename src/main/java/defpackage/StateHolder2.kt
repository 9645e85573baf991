/*
 * Holds a DataSource in a lateinit field, which throws if it is read before it is assigned.
 */
package defpackage

class StateHolder2 : StatefulSource, Lifecycled {

    lateinit var state: DataSource
}
