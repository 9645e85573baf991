/*
 * Extension form of GroupMapper's group-to-member-info conversion.
 */
package defpackage

public fun GroupList2.Group.toMemberInfo(): MemberResult.Info {
    return GroupMapper.toMemberInfo(this)
}
