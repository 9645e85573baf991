/*
 * Routes incoming app links to screens by the first path segment of the URI. handlePath is the
 * entry point and passes that segment to dispatchLink. Artist and playlist links read query
 * parameters and navigate through the global router, radio links go to RadioAppLinkHandler, and
 * proxy links do nothing. isMainDeepLink is a separate check on the scheme and host.
 */
package com.galnorix.vmp.app;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.feature.radio.integration.ui.urils.RadioAppLinkHandler;
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection;
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection;

import java.util.List;

public class AppDeepLinkHandler {
    public final FragmentManager fragmentManager;
    public final AppCompatActivity activity;
    /**
     * Fetched once when the handler is built and reused for artist navigation.
     */
    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();

    public AppDeepLinkHandler(AppCompatActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * True if any argument is null or empty; called with no arguments it returns false.
     */
    public final boolean isAnyEmpty(String... strings) {
        for (String value : strings) {
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public final void handleArtist(Uri uri) {
        String artistId = getQueryParam(uri, "id");
        // A missing id comes back as "" from getQueryParam, so no navigation happens.
        if (isAnyEmpty(artistId)) return;
        router.navigateTo(new VkArtistScreenDirection(artistId));
    }

    public final void handleProxy() {

    }

    public void handlePath(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A URI with no path, such as one made of only a scheme and host, has no segments, so
        // nothing is dispatched.
        if (segments.isEmpty()) return;
        String part = segments.get(0);
        dispatchLink(uri, part);
    }

    public final void handlePlaylist(Uri uri) {
        String id = getQueryParam(uri, "id");
        String ownerId = getQueryParam(uri, "owner_id");
        String accessHash = getQueryParam(uri, "access_hash");
        // Only id and owner_id are required; access_hash may be "" and is passed on as is, so
        // "?id=5&owner_id=-1" navigates with an empty hash.
        if (isAnyEmpty(id, ownerId)) return;
        RoutingComponentHolder.INSTANCE.getRouter().navigateTo(new VkPlaylistScreenDirection(id, ownerId, accessHash, null, null, null));
    }

    public boolean isMainDeepLink(Uri uri) {
        return uri.getScheme().equalsIgnoreCase("vmp") && uri.getHost().equalsIgnoreCase("main");
    }

    public final String getQueryParam(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        // Mapping null to "" lets isAnyEmpty treat missing and empty parameters the same way.
        return value == null ? "" : value;
    }

    public final void dispatchLink(Uri uri, String path) {
        // Matching is case-sensitive, and any segment not listed falls through with no action.
        switch (path) {
            case "artist":
                handleArtist(uri);
                break;
            case "proxy":
                handleProxy();
                break;
            case "playlist":
                handlePlaylist(uri);
                break;
            case "radio":
                new RadioAppLinkHandler().handleDeepLink(uri);
                break;
        }
    }
}
