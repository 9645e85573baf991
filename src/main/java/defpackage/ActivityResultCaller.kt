/*
 * Declares how a result contract is registered with a callback to get a launcher back. The second
 * overload also takes the ResultRegistry to register through.
 */
package defpackage

/**
 * Interface for components that can register for activity results.
 */
interface ActivityResultCaller {

    fun <I : Any?, O : Any?> registerForActivityResult(
        contract: ResultContract<I?, O?>,
        callback: ActivityResultCallback<O?>
    ): ActivityLauncher<I?>

    fun <I : Any?, O : Any?> registerForActivityResult(
        contract: ResultContract<I?, O?>,
        registry: ResultRegistry,
        callback: ActivityResultCallback<O?>
    ): ActivityLauncher<I?>
}
