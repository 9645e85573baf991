/*
 * Registers activity-result launchers for a Source2 and stores them in the host activity's
 * ActivityLaunchersRegistry under the source's request key. Each result goes to the ResultsHandler
 * tagged with that key and wrapped in a ResultWrapper. The fragment variant throws when its
 * activity is not a registry owner, while the activity variant returns without registering.
 */
package defpackage

private fun ActivityResultCaller.registerLauncher(
    source: Source2,
    registry: ActivityLaunchersRegistry,
    handler: ResultsHandler
) {
    val launcher = registerForActivityResult(source.currentContract()) {
        handler.handle(source.requestKey(), ResultWrapper(it))
    }

    // A later registration with the same request key replaces the earlier launcher in the
    // registry.
    registry.put(source.requestKey(), launcher)
}

fun Fragment.registerLauncherFromFragment(
    resultLauncher: Source2,
    resultsHandler: ResultsHandler
) {
    val host = requireActivity()

    // Launchers are kept in the registry of the hosting activity
    val activity = host as? ActivityLaunchersRegistryOwner
        ?: throw IllegalArgumentException(
            "You can not register Activity launchers in Fragments that hosts in Activity that does not implement " +
                "ActivityLaunchersRegistryOwner. Use MvvmActivity as Fragment host instead."
        )

    registerLauncher(resultLauncher, activity.activityLaunchersRegistry, resultsHandler)
}

/**
 * Does nothing when the activity is not an [ActivityLaunchersRegistryOwner].
 */
fun HostActivity<out MvvmToolbarViewModel<*>>.registerLauncherFromActivity(
    resultLauncher: Source2,
    resultsHandler: ResultsHandler
): Unit = registerLauncher(
    resultLauncher,
    (this as? ActivityLaunchersRegistryOwner)?.activityLaunchersRegistry
        ?: return, resultsHandler
)
