package com.galnorix.vmp.player

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.BaseListItemDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerCollectionInfo
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerLyricsActionProvider
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapter
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerMediaTrackToUiAdapterCollector
import com.galnorix.vmp.feature.main.player.ui.api.MainPlayerPrimaryActionProvider
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.api.action.MediaTrackPlayAction
import com.galnorix.vmp.player.api.action.RemoveMediaTrackFromQueueAction
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.player.service.MusicService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.ui.components.custom.horizontalpicker.HorizontalPickerView
import com.galnorix.vmp.player.api.equalizer.EqualizerState
import androidx.datastore.preferences.core.edit
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle
import kotlinx.coroutines.runBlocking

/** The mini player, the full player and the queue as MainActivity's sheet shows them, playing tones from the local audio server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerScreensTest {
    private lateinit var manager: PlayerContentManager
    private lateinit var service: ServiceController<MusicService>
    private lateinit var list: List<MediaTrack>
    private lateinit var activity: AppCompatActivity
    private lateinit var sheet: PlayerBottomSheetView

    /** What the queue shows for a tone: a row with its title (the VK and radio parts bring their own). */
    class ToneRow(override val itemId: String, val title: String) : BaseListItem

    object ToneUiAdapter : MainPlayerMediaTrackToUiAdapter<MediaTrack> {
        override val diffCallback = object : GenericItemCallbackEntity<BaseListItem>() {
            override val itemClass: Class<*> = ToneRow::class.java
            override fun areItemsTheSame(a: BaseListItem, b: BaseListItem) = a.itemId == b.itemId
            override fun areContentsTheSame(a: BaseListItem, b: BaseListItem) = a.itemId == b.itemId
        }
        override val primaryActionProvider = object : MainPlayerPrimaryActionProvider<MediaTrack> {
            override suspend fun getPrimaryAction(mediaTrack: MediaTrack) = null
            override suspend fun loadPrimaryAction(mediaTrack: MediaTrack) = Unit
        }
        override val lyricsActionProvider = object : MainPlayerLyricsActionProvider<MediaTrack> {
            override suspend fun loadLyrics(mediaTrack: MediaTrack) = false
            override suspend fun getLyricsAction(mediaTrack: MediaTrack) = Unit
        }
        override fun matches(item: Any) = item is Tones.Tone
        override suspend fun refreshTracks(queue: List<MediaTrack>, localMediaIds: List<LocalMediaItemId>) =
            queue.map { ToneRow(it.id, it.title) }
        override suspend fun provideCollectionInfo(mediaTrack: MediaTrack) =
            MainPlayerCollectionInfo(TextResource.ofText("Album"), TextResource.ofText(mediaTrack.albumTitle))
        override fun hasArtists(mediaTrack: MediaTrack) = true
        override fun handleOpenMenuClick(mediaTrack: MediaTrack) = Unit
        override fun openArtist(mediaTrack: MediaTrack) = Unit
        override fun openAlbum(mediaTrack: MediaTrack) = Unit
        override fun createDelegate(content: () -> List<MediaTrack>) =
            object : BaseListItemDelegate<ToneRow, RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
                override fun bind(item: ToneRow, viewHolder: RecyclerView.ViewHolder, payload: List<Any>) {
                    (viewHolder.itemView as TextView).text = item.title
                }
                override fun isForItem(item: BaseListItem) = item is ToneRow
            }

        init {
            MainPlayerMediaTrackToUiAdapterCollector.addSupplier { this }
        }
    }

    @Before
    fun openSheet() {
        // Animators end at once: the progress bar's and background's animations would otherwise hold the paused clock's frames.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        ToneUiAdapter.matches(Unit)
        manager = CommonPlayerComponentHolder.component.playerContentManager
        // Shuffle and repeat start off, as the app's defaults: the manager keeps them (and stores them) across tests,
        // and the full player test turns both on, so a later test would play a shuffled queue (Tone 0, Tone 2, Tone 1
        // half the time). Turning shuffle off rebuilds the queue's list once, through Rx's threads: that waits too.
        val rebuilt = manager.observeTracks().skip(1).test()
        manager.setShuffle(false)
        manager.setRepeatOne(false)
        Tones.until { rebuilt.valueCount() > 0 && !manager.observeShuffle().blockingFirst() && !manager.observeRepeatOne().blockingFirst() }
        rebuilt.dispose()
        // The playback preferences (speed, volume, equalizer, mini player style, keep screen on) start from the app's
        // defaults too: they live in the app's DataStore, which the preferences test writes; emptied, each reads its default.
        val prefs = CommonPlayerComponentHolder.component.playbackPreferencesManager
        runBlocking { FileSystemComponentHolder.component.dataStoreProvider.dataStore.edit { it.clear() } }
        Tones.until { prefs.speed.value == 1f && prefs.volume.value == 1f && prefs.equalizerState.value?.enabled == false &&
            prefs.miniPlayerStyle.value == MiniPlayerStyle(true, true, false) && !prefs.keepScreenOn.value }
        manager.clearQueue()
        list = Tones.list(3)
        MediaTrackPlayAction.play(list, list[0])
        service = Robolectric.buildService(MusicService::class.java).create().startCommand(0, 1)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        sheet = PlayerBottomSheetView(activity)
        activity.setContentView(CoordinatorLayout(activity).apply {
            addView(sheet, CoordinatorLayout.LayoutParams(-1, -1))
        })
        controller.start().resume().visible()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})
    }

    @After
    fun stop() {
        service.destroy()
    }

    private fun texts(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun playing() = service.get().player!!.playWhenReady

    private fun expand() {
        Tones.until { texts(R.id.sheet_text_second) == "Tone 0" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        Tones.until { sheet.isExpanded && texts(R.id.titleText) == "Tone 0" }
    }

    /** Expands the player and opens its queue; the queue's list. */
    private fun openQueue(): RecyclerView {
        Tones.until { texts(R.id.sheet_text_second) == "Tone 0" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        Tones.until { sheet.isExpanded && activity.findViewById<View>(R.id.moreButton) != null }
        activity.findViewById<View>(R.id.moreButton)!!.performClick()
        return activity.findViewById<RecyclerView>(R.id.queueList)!!
    }

    /** The callback of the list's ItemTouchHelper, which its drags and swipes go through. */
    private fun dragCallback(rows: RecyclerView): ItemTouchHelper.Callback {
        val drag = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(drag) as ItemTouchHelper.Callback
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /** The sheet that [tap] opens, once it shows [text]. */
    private fun opened(text: String, tap: () -> Unit): View {
        val before = dialogs().size
        tap()
        Tones.until { dialogs().size > before && dialogs().last().view?.let { find(it, text) } != null }
        return dialogs().last().view!!
    }

    /** Taps the list row that holds [text]. */
    private fun tapRow(root: View, text: String) {
        var view = find(root, text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    /** The picker's position once it has drawn (it takes its position from what it draws; Robolectric draws no frames). */
    private fun HorizontalPickerView.drawnPosition(): Int {
        draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(1, width), maxOf(1, height), android.graphics.Bitmap.Config.ARGB_8888)))
        return position.value
    }

    /** Drags the picker [steps] items on, as a finger does. */
    private fun drag(picker: HorizontalPickerView, steps: Int) {
        val dx = steps * 30 * picker.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        for ((time, action, x) in listOf(Triple(0, MotionEvent.ACTION_DOWN, 300f), Triple(100, MotionEvent.ACTION_MOVE, 300f - dx),
                Triple(2000, MotionEvent.ACTION_MOVE, 300f - dx), Triple(2100, MotionEvent.ACTION_UP, 300f - dx))) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + time, action, x, 10f, 0))
        }
    }

    @Test
    fun miniPlayerShowsTheTrackAndPlaysPausesSkips() {
        // Playing for real (the position moves) before the first pause, so the start's own state changes have landed.
        Tones.until { texts(R.id.sheet_text_second) == "Tone 0" && texts(R.id.sheet_text_first) == "Artist 0" && playing() &&
            manager.observeProgress().blockingFirst().first.progress > 0 }
        Screens.show("player_mini", activity.window.decorView)
        activity.findViewById<View>(R.id.sheet_image_third)!!.performClick()
        Tones.until { !playing() }
        activity.findViewById<View>(R.id.sheet_image_third)!!.performClick()
        Tones.until { playing() }
        // Paused before next, so the next track stays near its start however long a busy machine takes to show it.
        activity.findViewById<View>(R.id.sheet_image_third)!!.performClick()
        Tones.until { !playing() }
        activity.findViewById<View>(R.id.sheet_image_second)!!.performClick()
        Tones.until { manager.currentTrack == list[1] && texts(R.id.sheet_text_second) == "Tone 1" &&
            manager.observeProgress().blockingFirst().first.progress < 5000 }
        // Previous, shown by the default style, goes back a track near the track's start.
        assertTrue(activity.findViewById<View>(R.id.sheet_image_fourth)!!.isShown)
        activity.findViewById<View>(R.id.sheet_image_fourth)!!.performClick()
        Tones.until { manager.currentTrack == list[0] && texts(R.id.sheet_text_second) == "Tone 0" }
    }

    @Test
    fun fullPlayerOpensFromTheMiniPlayerAndSkipsSeeksPausesRepeatsAndShuffles() {
        Tones.until { texts(R.id.sheet_text_second) == "Tone 0" }
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        Tones.until { sheet.isExpanded && texts(R.id.titleText) == "Tone 0" && texts(R.id.subtitleText) == "Tones" }
        assertEquals("1/3", texts(R.id.features_text_second))
        Screens.show("player_full", activity.window.decorView)
        // It covers what is under it: drawn alone, the sheet lets nothing through.
        val drawn = android.graphics.Bitmap.createBitmap(sheet.width, sheet.height, android.graphics.Bitmap.Config.ARGB_8888)
        sheet.draw(android.graphics.Canvas(drawn))
        assertTrue((0 until drawn.height step 8).all { y -> (0 until drawn.width step 8).all { x -> drawn.getPixel(x, y) ushr 24 == 255 } })
        activity.findViewById<View>(R.id.control_image_first)!!.performClick()
        Tones.until { manager.currentTrack == list[1] && texts(R.id.titleText) == "Tone 1" }
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)!!
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30000, true)
        Tones.until { service.get().player!!.currentPosition >= 30000 && texts(R.id.currentTimeText).startsWith("0:3") }
        activity.findViewById<View>(R.id.control_image_second)!!.performClick()
        Tones.until { !playing() }
        activity.findViewById<View>(R.id.control_image_second)!!.performClick()
        Tones.until { playing() }
        // Past five seconds previous restarts the track.
        activity.findViewById<View>(R.id.control_image_third)!!.performClick()
        Tones.until { service.get().player!!.currentPosition < 5000 && manager.currentTrack == list[1] }
        val repeat = manager.observeRepeatOne().blockingFirst()
        activity.findViewById<View>(R.id.control_image_fourth)!!.performClick()
        Tones.until { manager.observeRepeatOne().blockingFirst() != repeat }
        val shuffle = manager.observeShuffle().blockingFirst()
        activity.findViewById<View>(R.id.control_image_fifth)!!.performClick()
        Tones.until { manager.observeShuffle().blockingFirst() != shuffle && manager.firstTracks().blockingGet().toSet() == list.toSet() }
    }

    @Test
    fun queueShowsReordersAndRemoves() {
        val rows = openQueue()
        Tones.until { rows.childCount == 3 && texts(R.id.queueSubtitleText).startsWith("3 tracks") }
        Screens.show("player_queue", activity.window.decorView)
        val callback = dragCallback(rows)
        val holder = { i: Int -> rows.findViewHolderForAdapterPosition(i)!! }
        callback.onSelectedChanged(holder(2), ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(rows, holder(2), holder(0))
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        Tones.until { manager.firstTracks().blockingGet() == listOf(list[2], list[0], list[1]) }
        callback.onSwiped(holder(0), ItemTouchHelper.LEFT)
        Tones.until { manager.firstTracks().blockingGet() == listOf(list[0], list[1]) && rows.childCount == 2 }
        assertEquals("Tone 0", (rows.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun queueFollowsTheQueueAfterAnItemIsPickedAndDroppedInPlace() {
        val rows = openQueue()
        Tones.until { rows.childCount == 3 }
        val callback = dragCallback(rows)
        callback.onSelectedChanged(rows.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        RemoveMediaTrackFromQueueAction.invoke(list[2])
        Tones.until { manager.firstTracks().blockingGet() == listOf(list[0], list[1]) && rows.childCount == 2 }
        assertEquals(2, rows.childCount)
    }

    @Test
    fun preferencesSheetOpensFromTheFullPlayerAndItsSheetsChangeThePlayer() {
        val prefs = CommonPlayerComponentHolder.component.playbackPreferencesManager
        expand()
        val preferences = opened("Playback speed") { activity.findViewById<View>(R.id.features_image_third)!!.performClick() }
        Screens.show("player_preferences", preferences)

        val speed = opened("Playback speed") { tapRow(preferences, "Playback speed") }.findViewById<HorizontalPickerView>(R.id.picker)!!
        Tones.until { speed.drawnPosition() >= 0 }
        drag(speed, 4 - speed.position.value)
        Tones.until { speed.drawnPosition() == 4 && service.get().player!!.playbackParameters.speed == 1.5f }
        assertEquals(1.5f, prefs.speed.value)
        dialogs().last().dismissNow()

        val volume = opened("Volume level") { tapRow(preferences, "Volume level") }.findViewById<HorizontalPickerView>(R.id.picker)!!
        Tones.until { volume.drawnPosition() >= 0 }
        drag(volume, 3 - volume.position.value)
        Tones.until { volume.drawnPosition() == 3 && service.get().player!!.volume == 0.5f && prefs.volume.value == 0.5f }
        dialogs().last().dismissNow()

        val equalizer = opened("Rock") { tapRow(preferences, "Equalizer") }
        find(equalizer, "Rock")!!.performClick()
        // The service's equalizer (on the player's audio session) takes the preset.
        val effect = MusicService::class.java.getDeclaredField("equalizer").apply { isAccessible = true }
        Tones.until { prefs.equalizerState.value?.let { it.enabled && it.preset == EqualizerState.Preset.Genre.Rock } == true &&
            (effect.get(service.get()) as android.media.audiofx.Equalizer).enabled }
        dialogs().last().dismissNow()

        val close = opened("Mini player style") { tapRow(preferences, "Mini player style") }
            .findViewById<android.widget.CompoundButton>(R.id.third_switch)!!
        val shown = !close.isChecked
        close.performClick()
        Tones.until { prefs.miniPlayerStyle.value.closeButton == shown && activity.findViewById<View>(R.id.sheet_image_first)!!.isShown == shown }
        dialogs().last().dismissNow()

        val keep = !prefs.keepScreenOn.value
        tapRow(preferences, "Keep screen on")
        Tones.until { prefs.keepScreenOn.value == keep &&
            (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) == keep }
    }

    @Test
    fun sleepTimerSetFromTheFullPlayerShowsTheTimeLeftAndCancels() {
        expand()
        val timer = opened("Start") { activity.findViewById<View>(R.id.features_image_fourth)!!.performClick() }
        Tones.until { timer.findViewById<HorizontalPickerView>(R.id.picker)!!.drawnPosition() == 2 }
        find(timer, "Start")!!.performClick()
        Tones.until { texts(R.id.features_text_first).startsWith("14:5") && find(timer, "Stop") != null }
        assertTrue(Screens.texts(timer).any { it.startsWith("14:5") })
        Screens.show("player_sleep_timer", timer)
        find(timer, "Stop")!!.performClick()
        Tones.until { find(timer, "Start") != null && !activity.findViewById<View>(R.id.features_text_first)!!.isShown }
        assertTrue(playing())
    }
}
