/*
 * Defines a three-level interface hierarchy for member info. Each level narrows the return type of
 * withMember, so toggling membership on a Member2 or Member3 returns that same subtype and keeps
 * its extra fields accessible.
 */
package defpackage

// 会员信息接口
interface MemberInfo {
    // 会员id
    fun getId(): String

    // 会员logo
    fun getImage(): String

    // 会员名字
    fun getName(): String

    // 当前是否为会员
    fun isMember(): Boolean

    // 切换会员
    fun withMember(isMember: Boolean): MemberInfo

    interface Member2 : MemberInfo {
        fun label(): String

        fun count(): Int

        // 切换会员
        override fun withMember(isMember: Boolean): Member2
    }

    interface Member3 : Member2 {
        fun first(): Int

        fun second(): Int

        // 额外文字描述
        fun extra(): String?

        // 切换会员
        override fun withMember(isMember: Boolean): Member3
    }
}
