package com.galnorix.vmp.common.navigation.router.result

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.galnorix.core.utils.OptionalValue

/**
 * Registers Fragment's launchers in the parent activity that implements [ActivityLaunchersRegistryOwner].
 * Throws if the host activity does not implement it.
 */
fun Fragment.registerForFragment(resultLauncher: ResultLauncher<Any>, resultsHandler: ResultsHandler) {
    // requireActivity throws if the fragment is not attached, so this must run after attachment.
    val activity = requireActivity()
    if (activity !is ActivityLaunchersRegistryOwner) {
        throw IllegalArgumentException("You can not register Activity launchers in Fragments that hosts in Activity that does not implement ActivityLaunchersRegistryOwner. Use MvvmActivity as Fragment host instead.")
    }
    // Fragment launchers go into the host activity's registry. A fragment and its activity using
    // the same key overwrite each other.
    registerLauncher(resultLauncher, activity.launchersRegistry, resultsHandler)
}

/**
 * Creates an ActivityResultLauncher for [resultLauncher] and puts it into the registry under its key.
 * Results are passed to [resultsHandler] wrapped in [OptionalValue].
 */
fun ActivityResultCaller.registerLauncher(resultLauncher: ResultLauncher<Any>,
                                          activityLaunchersRegistry: ActivityLaunchersRegistry,
                                          resultsHandler: ResultsHandler) {
    // AndroidX requires registerForActivityResult before the caller reaches STARTED. Here it runs
    // on ON_CREATE.
    val launcher = registerForActivityResult(resultLauncher.contract) {
        // The parsed value is wrapped in OptionalValue before it reaches the handler.
        resultsHandler.deliverResult(
            key = resultLauncher.key,
            result = OptionalValue(it)
        )
    }
    activityLaunchersRegistry.putLauncher(
        key = resultLauncher.key,
        launcher = launcher,
    )
}

/**
 * Registers launchers of this [FragmentActivity] if it implements [ActivityLaunchersRegistryOwner].
 * If it does not implement [ActivityLaunchersRegistryOwner], then nothing will happen
 */
fun FragmentActivity.registerForActivity(resultLauncher: ResultLauncher<Any>,
                                         resultsHandler: ResultsHandler) {
    (this as? ActivityLaunchersRegistryOwner)?.let {
        // Activities without a registry skip registration silently, unlike fragments, which throw.
        registerLauncher(resultLauncher, it.launchersRegistry, resultsHandler)
    }
}
