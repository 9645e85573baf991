/*
 * Routes radio deep links either to a station details screen or to direct playback of a stream.
 * handleDeepLink reads the second path segment, routeByPathSegment acts only on the value channel,
 * and handleChannelLink then picks a target from the query parameters. A link with both id and
 * station_id navigates through the shared GlobalRouter. Otherwise, a link with both title and
 * stream is played at once.
 */
package com.galnorix.vmp.feature.radio.integration.ui.urils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder;
import com.galnorix.vmp.common.navigation.router.GlobalRouter;
import com.galnorix.vmp.common.system.di.ContextComponent;
import com.galnorix.vmp.common.system.di.ContextComponentHolder;
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.mapper.RadioChannelToMediaItemMapper;
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioChannelDetailsDirection;
import com.galnorix.vmp.feature.radio.integration.ui.screen.hadler.ChannelItemClickHandler;
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo;
import com.galnorix.vmp.player.di.CommonPlayerComponent;
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder;

import java.util.Collections;
import java.util.List;

public class RadioAppLinkHandler {
    /**
     * Fetched once per handler, when the instance is created, so the routing component must
     * already be available at that point.
     */
    public final GlobalRouter router = RoutingComponentHolder.INSTANCE.getRouter();

    public final void openStation(@NonNull final String id, final String stationId) {
        router.navigateTo(new RadioChannelDetailsDirection(id, stationId));
    }

    /** Plays the stream in the player under its title, as a custom station plays its own stream. */
    public final void openStream(@NonNull final String id, @NonNull final String stream) {
        // Builds a new ChannelItemClickHandler on every call from the router, the shared player
        // content manager and a mapper bound to the app context. It then plays a single
        // RadioChannelInfo built from the given id (used in two argument positions) and the
        // stream, with an empty list of other channels.
        new ChannelItemClickHandler(router,
                ((CommonPlayerComponent) CommonPlayerComponentHolder.INSTANCE.getComponent()).getPlayerContentManager(),
                new RadioChannelToMediaItemMapper(((ContextComponent) ContextComponentHolder.INSTANCE.getComponent()).getContext()))
                .playChannels(new RadioChannelInfo(id, "-1", "", id, null, null, stream, 0, false, false), Collections.emptyList());
    }

    public final void handleChannelLink(@NonNull final Uri uri) {
        String id = uri.getQueryParameter("id");
        String stationId = uri.getQueryParameter("station_id");
        String title = uri.getQueryParameter("title");
        String stream = uri.getQueryParameter("stream");

        // Station links take priority: with id=a&station_id=b&title=t&stream=s the station screen
        // opens and the stream is ignored. TextUtils.isEmpty treats a missing parameter and an
        // empty value alike, and a link with neither pair complete does nothing.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(stationId)) {
            openStation(id, stationId);
        } else if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(stream)) {
            openStream(title, stream);
        }
    }

    public void handleDeepLink(@NonNull final Uri uri) {
        final List<String> pathSegments = uri.getPathSegments();
        // For a path /radio/channel the segments are radio and channel, so index 1 gives channel;
        // a path with fewer than two segments is ignored.
        if (pathSegments.size() < 2) return;

        final String urlVariant = pathSegments.get(1);
        routeByPathSegment(uri, urlVariant);
    }

    public final void routeByPathSegment(@NonNull final Uri uri, @NonNull String segment) {
        // Only the channel segment is handled; any other value matches no case and nothing
        // happens.
        switch (segment) {
            case "channel": {
                handleChannelLink(uri);
            }
        }
    }
}
