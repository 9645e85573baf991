/*
 * Turns a value adapter into an entity DAO for type T.
 */
package defpackage

interface AdapterFactory {
    fun <T> adapt(valueAdapter: EntityDao.ValueAdapter<T>): EntityDao<T>
}
