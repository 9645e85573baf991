/*
 * Maps each navigation direction class to a ScreenWrapper that builds the matching screen through
 * ScreenRoutes.createScreen. Five direction types are registered. Only NavigationTarget passes its
 * instance on, giving the source and target for the track move sheet. The other four ignore the
 * direction and create a dialog or bottom sheet with no arguments.
 */
package defpackage

val screens: Map<kotlin.reflect.KClass<out Component>, MarkerInterface3> = mapOf(
    Pair(DownloadLocationDirection::class, ScreenWrapper { _: DownloadLocationDirection ->
        ScreenRoutes.createScreen { downloadLocationScreen() }
    }),

    Pair(InternalMediaLocationDirection::class, ScreenWrapper { _: InternalMediaLocationDirection ->
        ScreenRoutes.createScreen { internalMediaLocationScreen() }
    }),

    Pair(LocalMediaBottomSheetDirection::class, ScreenWrapper { _: LocalMediaBottomSheetDirection ->
        ScreenRoutes.createScreen { localMediaBottomSheetScreen() }
    }),

    Pair(NavigationTarget::class, ScreenWrapper { direction: NavigationTarget ->
        ScreenRoutes.createScreen { navigationTargetScreen(direction) }
    }),

    Pair(LocalMediaSettingsDirection::class, ScreenWrapper { _: LocalMediaSettingsDirection ->
        ScreenRoutes.createScreen { localMediaSettingsScreen() }
    }),
)

/**
 * Each helper below constructs a new screen instance on every call.
 */
private fun downloadLocationScreen(): Screen {
    return DownloadLocationBottomSheetDialog()
}

private fun internalMediaLocationScreen(): Screen {
    return InternalMediaLocationBottomSheetDialog()
}

private fun localMediaBottomSheetScreen(): Screen {
    return LocalMediaBottomSheet()
}

private fun navigationTargetScreen(direction: NavigationTarget): Screen {
    return TrackMoveSheet.newInstance(direction.source, direction.target)
}

private fun localMediaSettingsScreen(): Screen {
    return LocalMediaSettingsBottomSheet()
}
