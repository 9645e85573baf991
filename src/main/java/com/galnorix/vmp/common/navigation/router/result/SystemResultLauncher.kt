/*
 * Sealed launchers for system pickers; each pairs a result key with a contract that yields a
 * nullable Uri.
 */
package com.galnorix.vmp.common.navigation.router.result

import android.net.Uri

sealed interface SystemResultLauncher<T> : ResultLauncher<T> {

    class PickDocumentTree(
        override val key: String,
        override val allowsEmptyResult: Boolean = true,
        override val contract: ResultContract<Uri?> = SystemResultContract.UriResultContract()
    ) : SystemResultLauncher<Uri?>

    /**
     * Like PickDocumentTree, allowsEmptyResult defaults to true, matching the contract's null Uri
     * on a non-OK result.
     */
    class PickImageCustomPicker(
        override val key: String,
        override val allowsEmptyResult: Boolean = true,
        override val contract: ResultContract<Uri?> = SystemResultContract.UriResultContract()
    ) : SystemResultLauncher<Uri?>
}
