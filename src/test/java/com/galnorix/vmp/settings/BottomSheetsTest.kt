package com.galnorix.vmp.settings

import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.progress.BottomSheetProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The common progress bottom sheet as its callers use it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BottomSheetsTest {

    private fun sheetView(activity: androidx.fragment.app.FragmentActivity, text: String): View {
        lateinit var root: View
        SettingsTestSupport.idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.view
                ?.let { root = it; SettingsTestSupport.layout(it); SettingsTestSupport.findText(it, text) } != null
        }
        return root
    }

    @Test
    fun progressSheetShowsItsTitleAndItsCloseButtonTellsItsHostItWasDismissed() {
        val activity = SettingsTestSupport.start(SettingsTestSupport.mainConfig())
        var dismissed = 0
        // As the playlist details screen shows it while the whole playlist loads (its dismiss cancels that load).
        BottomSheetProgressDialog.newInstance(TextResource.ofText("Loading tracks"))
            .apply { callback = object : BottomSheetProgressDialog.Callback { override fun onDismiss() { dismissed++ } } }
            .show(activity.supportFragmentManager, "progress")
        val sheet = sheetView(activity, "Loading tracks")
        Screens.show("progress_sheet", sheet)

        sheet.findViewById<View>(com.galnorix.vmp.common.ui.R.id.bottom_sheet_close)!!.performClick()
        SettingsTestSupport.idleUntil { dismissed > 0 }
        assertEquals(1, dismissed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BottomSheetProgressDialog })
    }
}
