/*
 * Builds a MemberInfo's UI identifier by appending its id to a fixed group prefix.
 */
package defpackage

fun MemberInfo.uiId(): String {
    return "vk_group_$id"
}
