/*
 * Exposes advertising id retrieval as a ListenableFuture by running a suspending fetch in a
 * coroutine and adapting the result for future-based callers.
 */
package defpackage

import androidx.annotation.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class AdIdManagerFutures {
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
    abstract fun getAdIdAsync(): ListenableFuture<AdId>

    class Api33Ext4JavaImpl : AdIdManagerFutures() {
        lateinit var adIdFetcher: AdIdFetcher

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_AD_ID")
        override fun getAdIdAsync(): ListenableFuture<AdId> = CoroutineScope(DispatcherProvider.get()).async {
            adIdFetcher.fetchAdId()
        }.asListenableFuture()
    }

    companion object
}
