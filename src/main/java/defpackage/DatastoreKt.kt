/*
 * Updates a PreferenceStore by running transform on a mutable copy of the current data and storing
 * that copy.
 */
package defpackage

suspend fun PreferenceStore<TypedStore>.edit(
        transform: suspend (MutableTypedStore) -> Unit
): TypedStore {
    return updateData { preferences: TypedStore ->
        preferences.toMutable().apply {
            transform(this)
        }
    }
}
