/*
 * Lists audio tracks found on the device, plays the chosen one through a bound MusicService,
 * mirrors its state in the player views, and shows an interstitial ad on some launches. Tracks
 * come from the ArtworkLoader through onTracksLoaded into the shared tracks list that the adapter
 * draws. A tap on a track goes through onTrackSelected, which either hands the playlist to the
 * already bound service or starts and binds it. onServiceConnected then hands the list over or
 * shows the service's current track. A launch counter kept in preferences decides whether
 * adEnabled is set for this launch.
 */
package com.galnorix.vmp;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.b.b.a.d0;
import c.b.b.b.e.a.a0;
import app.player.ui.PlayerViews;
import app.player.ui.TrackAdapter;
import app.player.ui.model.Track;
import app.player.ui.loader.ArtworkLoader;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ArtworkLoader.TracksListener, TrackAdapter.TrackListener {

    public TrackAdapter adapter;
    public ArtworkLoader trackLoader;
    public RecyclerView trackList;
    public SwipeRefreshLayout refreshLayout;
    public PlayerViews binding;
    /**
     * This one list instance is shared: the adapter renders it, onTracksLoaded refills it in
     * place, and the service receives it as the playlist. Replacing the object instead of its
     * contents would leave the adapter showing the old list.
     */
    public List<Track> tracks = new ArrayList<>();
    public boolean isBound;
    public MusicService musicService;
    public InterstitialAd interstitialAd;
    /**
     * Set when the user taps a track; non-null at connect time means that selection is sent to the
     * service instead of reading the service's own track.
     */
    public Track currentTrack;
    /**
     * True only on launches where the counter in onCreate reached zero; it gates both ad display
     * paths.
     */
    public boolean adEnabled = false;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBound = true;
            MainActivity.this.musicService = ((MusicService.MusicBinder) service).getService();
            musicService.playbackListener = serviceListener;

            d0 player = musicService.player;
            // A missing player counts as not playing, so both buttons show the play icon.
            boolean playing = player != null && player.h();
            PlayerViews b = MainActivity.this.binding;
            b.playButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
            b.miniPlayButton.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);

            // A track picked before binding finished is delivered here; otherwise the screen is
            // filled from whatever the service already holds.
            if (currentTrack != null) {
                musicService.setPlaylist(tracks, currentTrack);
            } else {
                showTrackInfo(MainActivity.this, musicService.currentTrack);
            }

            binding.refresh();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBound = false;
            // Losing the connection also stops the service, so a later selection takes the
            // start-and-bind path again.
            stopService(new Intent(MainActivity.this, MusicService.class));
        }
    };

    public MusicService.PlaybackListener serviceListener = new MusicService.PlaybackListener() {

    };

    /**
     * Fills the full-size and mini views from one track; both progress bars take the track
     * duration as their maximum. A missing bitmap falls back to the placeholder on both artwork
     * views.
     */
    public static void showTrackInfo(MainActivity mainActivity, Track track) {
        PlayerViews b = mainActivity.binding;
        b.progressBar.setMax(track.duration);
        b.seekBar.setMax(track.duration);

        b.titleView.setText(track.title);
        b.artistView.setText(track.artist);
        b.artistView.setSelected(true);
        b.miniArtistView.setText(track.artist);
        b.miniArtistView.setSelected(true);
        b.albumView.setText(track.album);
        b.albumView.setSelected(true);
        b.miniAlbumView.setText(track.album);
        b.miniAlbumView.setSelected(true);

        Bitmap artwork = ArtworkLoader.loadBitmap(b.context, track.artworkId);
        if (artwork != null) {
            b.artwork.setImageBitmap(artwork);
            b.miniArtwork.setImageBitmap(artwork);
        } else {
            b.artwork.setImageDrawable(b.placeholder);
            b.miniArtwork.setImageDrawable(b.placeholder);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String apiKey = getString(R.string.app_id);

        a0.a().a(this,apiKey);
        // Request code 123 must match the case handled in onRequestPermissionsResult.
        if (!hasStoragePermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().a("Музыка с телефона");
        trackLoader = new ArtworkLoader(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_container);
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.background_popup);
        // Swipe-to-refresh reloads only when read permission is held; onTracksLoaded is what
        // clears the spinner.
        refreshLayout.setOnRefreshListener(() -> {
            if (hasStoragePermission()) {
                trackLoader.loadTracks();
            }
        });
        trackList = (RecyclerView) findViewById(R.id.rv_track_list);
        trackList.setHasFixedSize(true);
        trackList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TrackAdapter(this, tracks, this);
        trackList.setAdapter(adapter);
        // Without permission the list stays empty until the permission result triggers the load.
        if (hasStoragePermission()) {
            trackLoader.loadTracks();
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        // Launches from the notification's open action tell the player views how to show
        // themselves.
        boolean fromNotification = action != null && android.text.TextUtils.equals(action, "notification_action_open");
        binding = new PlayerViews(this, fromNotification);
        binding.show();
        // The counter defaults to 3 and drops by one each launch: first launch stores 2, second
        // stores 1, third computes 0, enables ads and resets it to 3, so ads run on every third
        // launch.
        int count = getPreferences(MODE_PRIVATE).getInt("count", 3) - 1;
        if (count > 0) {
            getPreferences(MODE_PRIVATE).edit().putInt("count", count).apply();
        } else {
            adEnabled = true;
            getPreferences(MODE_PRIVATE).edit().putInt("count", count = 3).apply();
        }

        // Bind to the playback service.
        bindService(new Intent(this, MusicService.class), serviceConnection, 0);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad is shown from this callback only when adEnabled; loading still happens on every
        // launch.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void d() {
                if (adEnabled) {
                    interstitialAd.show();
                }
            }
        });
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extra = new Bundle();
        // The "npa" extra set to "1" asks AdMob for non-personalized ads.
        extra.putString("npa","1");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extra);
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
        // The notice dialog appears once; the flag is cleared right after it is shown.
        if(getPreferences(MODE_PRIVATE).getBoolean("first",true)) {
            AlertDialog.Builder builderv = new AlertDialog.Builder(this);
            builderv.setMessage(getString(R.string.message)).setPositiveButton("Понятно", null);
            AlertDialog dialog = builderv.create();
            dialog.show();
             getPreferences(MODE_PRIVATE).edit().putBoolean("first",false).apply();
        }
    }

    @Override public void onDestroy() {
        // The service's listener is cleared before unbinding so it no longer points at this
        // activity.
        if (musicService != null) musicService.playbackListener = null;
        unbindService(serviceConnection); isBound = false;
        super.onDestroy();
    }

    /**
     * Only read access is checked, since loading tracks needs only that.
     */
    public boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onTracksLoaded(List<Track> t) {
        refreshLayout.setRefreshing(false);
        // The list is refilled in place before notifying the adapter.
        tracks.clear();
        tracks.addAll(t);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Политика конфиденциальности").setMessage(R.string.privacy);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case R.id.action_subscription: {
                startActivity(new Intent(this, SubscriptionActivity.class));
                break;
            }
            default:
                break;
        }
        // Every menu item, known or not, is reported as handled.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                // The notification's open action is handled here without passing the intent to
                // super; other actions fall through to super.
                case "notification_action_open":
                    binding.fromNotification = true;
                    binding.refresh();
                    return;
                default:
                    break;
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onTrackSelected(Track track) {
        currentTrack = track;
        // When bound, the playlist goes straight to the service; otherwise the service is started
        // so that the binding with flags 0 can connect, and onServiceConnected delivers
        // currentTrack.
        if (isBound) {
            musicService.setPlaylist(tracks, track);
        } else {
            Intent service = new Intent(this, MusicService.class);
            startService(service);
            bindService(service, serviceConnection, 0);
        }
        // An ad is shown on selection only if this launch enabled ads and one has finished
        // loading; the counter is then reset to 3.
        if(adEnabled && interstitialAd.isLoaded()) {
            interstitialAd.show();
            getPreferences(MODE_PRIVATE).edit().putInt("count",3).apply();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0) {
                    break;
                }
                // Loading depends only on READ_EXTERNAL_STORAGE, so that permission decides the
                // outcome.
                if (!hasStoragePermission()) {
                    // The request is repeated only while the system still allows a rationale;
                    // otherwise nothing loads until permission is granted elsewhere.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                    }
                }
                else {
                    trackLoader.loadTracks();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
