/*
 * Maps the three group API shapes onto matching MemberImpl variants; the richer the input, the
 * more fields are copied across.
 */
package defpackage

object GroupMapper {

    /**
     * The only mapping that reads nested settings, flattening visibility and mode into top-level
     * fields.
     */
    fun map(group: GroupApi.Full): MemberInfo.Full = MemberImpl.Full(
        id = group.id,
        name = group.name,
        desc = group.desc,
        createdAt = group.createdAt,
        updatedAt = group.updatedAt,
        type = group.type,
        status = group.status,
        visibility = group.settings.visibility,
        mode = group.settings.mode
    )

    /**
     * Copies type but drops status and the settings.
     */
    fun mapPartial(group: GroupApi.Partial): MemberInfo.Partial = MemberImpl.Partial(
        id = group.id,
        name = group.name,
        desc = group.desc,
        createdAt = group.createdAt,
        updatedAt = group.updatedAt,
        type = group.type
    )

    /**
     * Keeps just id, name, desc and createdAt, and is typed only as MemberInfo.
     */
    fun mapBasic(group: GroupApi.Basic): MemberInfo = MemberImpl.Basic(
        id = group.id,
        name = group.name,
        desc = group.desc,
        createdAt = group.createdAt
    )
}
