/*
 * A model that holds only a list of GroupApi.Group values, marked with the SerializableModel
 * annotation.
 */
package defpackage

@SerializableModel
class DetailedGroupsApi(
    val groups: List<GroupApi.Group>
)
