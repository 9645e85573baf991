/*
 * Exposes the suspend app set ID lookup of AppSetIdManager as a Guava ListenableFuture for callers
 * that cannot call suspend functions.
 */
package defpackage

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class AppSetIdManagerFutures {
    abstract fun getAppSetIdAsync(): ListenableFuture<AppSetIdInfo>

    internal class Api33Ext4JavaImpl(
        private val mAppSetIdManager: AppSetIdManager
    ) : AppSetIdManagerFutures() {

        override fun getAppSetIdAsync(): ListenableFuture<AppSetIdInfo> {
            // ListenableFutureを返す。
            // 例外は自動でキャプチャされる。
            // getAppSetId は suspend 関数のため、コルーチンを使う。
            return CoroutineScope(Dispatchers.Default).async {
                mAppSetIdManager.getAppSetId()
            }.asListenableFuture()
        }
    }

    companion object
}
