/*
 * Holds a delay and a database action, which must be assigned before it is read.
 */
package defpackage

class ConfigHolder {

    var delay: Long = 0L

    lateinit var action: SqlDatabase.() -> Unit
}
