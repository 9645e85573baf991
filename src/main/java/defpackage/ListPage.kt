/*
 * One page of member entries, paired with a separate total count.
 */
package defpackage

class ListPage(
    val totalCount: Int,
    val list: List<MemberInfo.Entry>,
)
