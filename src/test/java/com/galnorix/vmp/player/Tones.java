package com.galnorix.vmp.player;

import android.os.Looper;
import com.galnorix.vmp.common.player.data.model.CommonMediaTrack;
import com.galnorix.vmp.common.player.data.model.MediaTrack;
import com.galnorix.vmp.player.api.MusicServiceDataProvider;
import com.galnorix.vmp.player.api.MusicServiceDataProviderCollector;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import server.audio.AudioServer;

import static org.robolectric.Shadows.shadowOf;

/** Tracks whose URLs point at the local audio server, and the provider that hands those URLs to the music service. */
public final class Tones {
    static final class Tone implements CommonMediaTrack {
        final String id, title, artist, url;

        Tone(String id, String title, String artist, String url) {
            this.id = id; this.title = title; this.artist = artist; this.url = url;
        }
        @Override public String getTitle() { return title; }
        @Override public String getArtistName() { return artist; }
        @Override public String getAlbumTitle() { return "Tones"; }
        @Override public String getId() { return id; }
        @Override public String getUri() { return url; }
        @Override public int getDuration() { return 60; }
        @Override public String getCoverUrl() { return ""; }
        @Override public boolean isExplicit() { return false; }
        @Override public String toString() { return title; }
    }

    private static boolean registered;

    static List<MediaTrack> list(int count) {
        if (!registered) {
            registered = true;
            MusicServiceDataProviderCollector.INSTANCE.addSupplier(() -> new MusicServiceDataProvider<MediaTrack>() {
                @Override public boolean matches(Object item) { return item instanceof Tone; }
                @Override public MediaNotificationActionProvider<MediaTrack> getActionProvider() { return null; }
                @Override public Object provideMediaUrl(MediaTrack item, Continuation<? super String> c) { return item.getUri(); }
            });
        }
        AudioServer server = AudioServer.start();
        List<MediaTrack> tracks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            tracks.add(new Tone("t" + i, "Tone " + i, "Artist " + i, server.add("tone" + i, 60000, 220 + 110 * i)));
        }
        return tracks;
    }

    /** Lets the main looper, the player's threads and Rx's io threads run until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }
}
