/*
 * Single-method callback that receives a ResultCallbackScope through onResult.
 */
package defpackage

import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope

interface ResultCallback5 {
    fun onResult(resultCallbackScope: ResultCallbackScope)
}
