package defpackage

import android.content.Context

//---------- db helper
interface DatabaseFactory {

    /**
     * 获取 DB 对象
     * @param name 名称
     * @param version 版本
     * @param ccb 创建db 的回调
     * @param ucb 版本更新的回调
     */
    fun create(
        context: Context,
        name: String,
        version: Int,
        ccb: Database.CreateCallback,
        ucb: Database.UpgradeCallback
    ): Database
}
