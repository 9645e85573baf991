package com.galnorix.vmp.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.media3.exoplayer.ExoPlayer;
import com.galnorix.vmp.common.player.data.model.MediaTrack;
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager;
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManagerImpl;
import com.galnorix.vmp.player.api.PlayerContentManager;
import com.galnorix.vmp.player.api.action.MediaTrackPlayAction;
import com.galnorix.vmp.player.api.action.RemoveMediaTrackFromQueueAction;
import com.galnorix.vmp.player.di.CommonPlayerComponent;
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder;
import com.galnorix.vmp.player.service.MusicService;
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder;
import com.galnorix.vmp.vk.integration.model.VkPlaylist;
import com.galnorix.vmp.vk.screens.VkScreensTestSupport;
import io.reactivex.observers.TestObserver;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ServiceController;

import static com.galnorix.vmp.player.Tones.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the VK stand-in's playlist "Road" from its audio host through the content manager, the music service and ExoPlayer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PlayerServiceTest {
    private CommonPlayerComponent component;
    private PlayerContentManager manager;
    private ServiceController<MusicService> service;
    private List<MediaTrack> list;

    @Before
    public void playList() throws Exception {
        VkScreensTestSupport.INSTANCE.start();
        component = CommonPlayerComponentHolder.INSTANCE.getTypedComponent();
        manager = component.getPlayerContentManager();
        manager.clearQueue();
        // Turning shuffle off rebuilds the queue's list once, through Rx's threads, from the list just cleared: that waits
        // too, or its empty list would land after the play below and clear the new queue.
        TestObserver<List<MediaTrack>> rebuilt = manager.observeTracks().skip(1).test();
        manager.setRepeatOne(false);
        manager.setShuffle(false);
        until(() -> rebuilt.valueCount() > 0 && !manager.observeRepeatOne().blockingFirst() && !manager.observeShuffle().blockingFirst());
        rebuilt.dispose();
        list = new ArrayList<>(BuildersKt.<VkPlaylist>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> VkIntegrationComponentHolder.INSTANCE.getPlaylist().getPlaylist("10", "1", null, c)).getTrackList());
        MediaTrackPlayAction.INSTANCE.play(list, list.get(0));
        service = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
        until(() -> progress() > 0);
    }

    @After
    public void stop() {
        service.destroy();
    }

    private int progress() {
        return manager.observeProgress().blockingFirst().getFirst().getProgress();
    }

    private ExoPlayer player() {
        return service.get().getPlayer$vmp();
    }

    /** Whether the player holds the track, its URL resolved (the audio as long as the track): only then does a seek or pause act on it. */
    private boolean holds(MediaTrack track) {
        return player().getDuration() == track.getDuration() * 1000L;
    }

    private List<MediaTrack> queue() {
        return manager.firstTracks().blockingGet();
    }

    /** The media notification's title and text. */
    private String notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        Bundle extras = all.get(all.size() - 1).extras;
        return extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void previousFromTheFirstTrackWrapsToTheLast() throws Exception {
        manager.playPrevious();
        until(() -> manager.currentTrack == list.get(2));
    }

    @Test
    public void endOfTrackRepeatsOneOrMovesOnAndWraps() throws Exception {
        manager.setRepeatOne(true);
        until(() -> manager.observeRepeatOne().blockingFirst());
        manager.updateProgress(list.get(0).getDuration() * 1000 - 1000, true);
        until(() -> player().getCurrentPosition() < 5000 && progress() > 0);
        assertEquals(list.get(0), manager.currentTrack);
        manager.setRepeatOne(false);
        until(() -> !manager.observeRepeatOne().blockingFirst());
        manager.playTrack(list.get(2));
        until(() -> manager.currentTrack == list.get(2) && holds(list.get(2)) && player().getCurrentPosition() > 0);
        manager.updateProgress(list.get(2).getDuration() * 1000 - 1000, true);
        // The last track's end wraps to the first.
        until(() -> manager.currentTrack == list.get(0));
        assertTrue(service.get().isPlaying());
        assertFalse(manager.preferences.getBoolean("playback_is_repeat_one", true));
    }

    @Test
    public void shuffleKeepsCurrentFirstAndRestoresOrder() throws Exception {
        manager.playTrack(list.get(1));
        until(() -> manager.currentTrack == list.get(1));
        manager.setShuffle(true);
        until(() -> queue().get(0) == list.get(1) && manager.observeShuffle().blockingFirst());
        assertEquals(new HashSet<>(list), new HashSet<>(queue()));
        assertTrue(manager.preferences.getBoolean("playback_is_shuffle", false));
        manager.setShuffle(false);
        until(() -> queue().equals(list));
    }

    @Test
    public void removingThePlayingTrackMovesPlaybackToTheNext() throws Exception {
        RemoveMediaTrackFromQueueAction.INSTANCE.invoke(list.get(0));
        until(() -> queue().size() == 2 && manager.currentTrack == list.get(1));
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItRunsOut() throws Exception {
        SleepTimerManager timer = SleepTimerManagerImpl.INSTANCE;
        timer.start(2);
        until(() -> timer.isActive().getValue());
        assertTrue(player().getPlayWhenReady());
        until(() -> !timer.isActive().getValue() && !player().getPlayWhenReady());
    }

    /** Taps the media notification's action named [title], as a user does. */
    private void tap(String title) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (Notification.Action action : all.get(all.size() - 1).actions) {
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The title and artist the media session holds. Robolectric's MediaController reads no session's metadata, so they
     * are read from the compat session, which keeps the last metadata the service gave it. */
    private String sessionMetadata() {
        MediaMetadataCompat metadata = (MediaMetadataCompat) field(field(field(service.get(), "mediaSession"), "mImpl"), "mMetadata");
        return metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) + " / "
                + metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
    }

    /** The playback state a controller of the service's session sees. */
    private int sessionState() {
        return new MediaControllerCompat(RuntimeEnvironment.getApplication(), service.get().sessionToken()).getPlaybackState().getState();
    }

    @Test
    public void notificationAndSessionShowTheTrackAndTheNotificationsButtonsControlPlayback() throws Exception {
        until(() -> "Blood Type / Kino".equals(sessionMetadata()) && sessionState() == PlaybackStateCompat.STATE_PLAYING);
        tap("Next");
        until(() -> manager.currentTrack == list.get(1) && notification().equals("Star Called Sun / Kino")
                && "Star Called Sun / Kino".equals(sessionMetadata()) && holds(list.get(1)));
        tap("Play/Pause");
        until(() -> !player().getPlayWhenReady() && sessionState() == PlaybackStateCompat.STATE_PAUSED);
        // Paused, the track holds its position while the clock goes on.
        long held = player().getCurrentPosition();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(held, player().getCurrentPosition());
        tap("Play/Pause");
        until(() -> player().getPlayWhenReady() && sessionState() == PlaybackStateCompat.STATE_PLAYING);
        tap("Prev");
        until(() -> manager.currentTrack == list.get(0) && "Blood Type / Kino".equals(sessionMetadata()));
    }
}
