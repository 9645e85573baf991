/*
 * Mutable holder for a sync data provider and a nullable last-sync value.
 */
package defpackage

class SyncState {

    lateinit var provider: JsonProvider<SyncData>
    var lastSync: Long? = null
}
