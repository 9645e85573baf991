/*
 * Builds and shows the single media notification for MusicService and keeps the service in the
 * foreground while the notification is shown. showNotification maps the track, ensures the channel
 * exists, and builds a notification using the cached cover or a placeholder. It then starts an
 * asynchronous Glide load whose callback re-posts the same notification id with the loaded cover.
 * Because the foreground flag, cached bitmap, custom cover URL and pending Glide target are shared
 * between calls, order matters: each show cancels the previous load, and stopForegroundService
 * resets the flag so the next show calls startForeground again.
 */
package com.galnorix.vmp.player.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.ui.utils.PendingIntentHelper
import com.galnorix.vmp.common.ui.utils.stopForegroundCompat
import com.galnorix.vmp.player.R
import com.galnorix.vmp.player.service.mapper.MediaTrackToServiceTrackDataMapper
import com.galnorix.vmp.common.ui.R as CommonR

/**
 * Управляет медиа-уведомлением для [MusicService].
 *
 * Отвечает за создание канала, сборку и показ уведомления, загрузку обложек через Glide
 * и переход в/из foreground-режима.
 */
internal class MediaNotificationManager(private val musicService: MusicService) {

    /**
     * All PendingIntents use request code 0 and differ only by action; because the action is part
     * of PendingIntent identity, they stay distinct.
     */
    private val clickIntent = createActivityIntent("action.music_notification_click")
    private val playPauseIntent = createBroadcastIntent("com.galnorix.vmp.playback.play_pause")
    private val prevIntent = createBroadcastIntent("com.galnorix.vmp.playback.play_prev")
    private val nextIntent = createBroadcastIntent("com.galnorix.vmp.playback.play_next")
    private val closeIntent = createBroadcastIntent("com.galnorix.vmp.playback.close")

    private val notificationManager: NotificationManager =
        musicService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val glideManager = Glide.with(musicService)
    private val accentColor = ContextCompat.getColor(musicService, CommonR.color.accent)
    private val trackMapper = MediaTrackToServiceTrackDataMapper

    /**
     * Chooses between startForeground and a plain notify in showNotification.
     */
    private var isForeground = false
    /**
     * Holds the last loaded cover, which is reused as the large icon while the next track's own
     * load is still pending.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * Set only by updateTrack; when it is non-null, it overrides the track's mapped cover URL on
     * every later show until updateTrack passes null.
     */
    private var customCoverUrl: String? = null
    /**
     * Kept so the pending Glide request can be cleared before a new load or on stop.
     */
    private var coverTarget: SimpleTarget<Bitmap>? = null

    /**
     * cancelAll removes every notification this app has posted, not just the player one.
     */
    init {
        notificationManager.cancelAll()
    }

    /**
     * Показывает уведомление для [track].
     *
     * Создаёт канал при необходимости, строит уведомление, загружает обложку и рисует её
     * если загрузка успешна. Переходит в foreground при первом показе.
     */
    fun showNotification(track: MediaTrack) {
        // The track is mapped twice per call: here for the URL and again in buildNotification for
        // the title and artist.
        var coverUrl: String? = trackMapper.toServiceTrackData(track).coverUrl
        createNotificationChannel()

        // An empty mapped URL drops the cached bitmap, so buildNotification uses the placeholder
        // instead of the previous track's cover; this check runs before the custom override is
        // applied.
        if (TextUtils.isEmpty(coverUrl)) {
            coverBitmap = null
        }

        val builder = buildNotification(track)
        // The custom URL wins: with custom "a" and mapped "b", the load uses "a"; with a null
        // custom URL, it uses "b".
        coverUrl = customCoverUrl ?: coverUrl
        // Cancels the previous load so its callback cannot set an older cover on this
        // notification.
        clearCoverTarget()

        if (TextUtils.isEmpty(coverUrl)) {
            // Only the service's cover art is set here; the notification keeps whichever large
            // icon buildNotification chose.
            musicService.updateCoverArt(createDefaultCover())
        } else {
            loadCoverArt(coverUrl, builder)
        }

        // The first show after construction or after a stop promotes the service; later shows
        // replace the notification under the same id.
        if (!isForeground) {
            musicService.startForeground(NOTIFICATION_ID, builder.build())
            isForeground = true
        } else {
            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Обновляет трек [track] с пользовательским [customCoverUrl].
     */
    fun updateTrack(track: MediaTrack, customCoverUrl: String?) {
        this.customCoverUrl = customCoverUrl
        showNotification(track)
    }

    /**
     * Снимает уведомление и выходит из foreground-режима.
     */
    fun stopForegroundService() {
        // Reset so the next showNotification calls startForeground again.
        isForeground = false
        // Cancels the pending load so its callback cannot re-post the notification after it has
        // been cancelled.
        clearCoverTarget()
        notificationManager.cancel(NOTIFICATION_ID)
        musicService.stopForegroundCompat()
    }

    private fun clearCoverTarget() {
        coverTarget?.let { glideManager.clear(it) }
        coverTarget = null
    }

    private fun loadCoverArt(coverUrl: String?, builder: NotificationCompat.Builder) {
        // The builder is the one already shown; the callback changes its large icon and posts it
        // again under the same id.
        coverTarget = glideManager.asBitmap().load(coverUrl).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                coverBitmap = bitmap
                musicService.updateCoverArt(bitmap)
                builder.setLargeIcon(bitmap)
                // Exceptions from notify are swallowed, so a failed re-post leaves the earlier
                // notification as it was.
                try {
                    notificationManager.notify(NOTIFICATION_ID, builder.build())
                } catch (ex: Exception) {
                    // Ошибка показа уведомления игнорируется
                }
            }
        })
    }

    private fun buildNotification(track: MediaTrack): NotificationCompat.Builder {
        val trackData = trackMapper.toServiceTrackData(track)
        val trackTitle = trackData.title
        val artistName = trackData.artist

        // A recycled bitmap cannot be drawn, so it is removed from the cache and the placeholder
        // is used instead.
        val cover = coverBitmap?.let { bitmap ->
            if (bitmap.isRecycled) {
                coverBitmap = null
                null
            } else {
                bitmap
            }
        } ?: createDefaultCover()

        // Actions are indexed in the order they are added (0 close, 1 prev, 2 play/pause, 3 next),
        // so the compact view shows prev, play/pause and next; reordering addAction calls shifts
        // these indices. The play/pause icon reflects isPlaying only at build time, so another
        // show is needed to update it.
        val builder = NotificationCompat.Builder(musicService, CHANNEL_NAME)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(trackTitle)
            .setContentText(artistName)
            .setTicker("$artistName - $trackTitle")
            .setOngoing(false)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setLargeIcon(cover)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setVisibility(1)
            .setPriority(2)
            .setColor(accentColor)
            .setContentIntent(clickIntent)
            .addAction(CommonR.drawable.ic_close, "Close", closeIntent)
            .addAction(CommonR.drawable.ic_skip_previous, "Prev", prevIntent)
            .addAction(
                if (musicService.isPlaying()) CommonR.drawable.ic_pause else CommonR.drawable.ic_play,
                "Play/Pause",
                playPauseIntent,
            )
            .addAction(CommonR.drawable.ic_skip_next, "Next", nextIntent)
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(1, 2, 3)
                    .setMediaSession(musicService.sessionToken()),
            )

        return builder
    }

    /**
     * Draws a new 350 by 350 pixel bitmap on every call; nothing caches it.
     */
    private fun createDefaultCover(): Bitmap = createVectorBitmap(CommonR.drawable.ic_cover_placeholder, 350)

    private fun createVectorBitmap(drawableId: Int, size: Int): Bitmap {
        // The !! throws if the drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(musicService, drawableId)!!
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds span the whole canvas, so the vector is scaled to fill the square bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun createActivityIntent(action: String): PendingIntent {
        val intent = Intent(action)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(musicService, 0, intent, flags)
    }

    private fun createBroadcastIntent(action: String): PendingIntent {
        val intent = Intent(action)
        return PendingIntent.getBroadcast(
            musicService,
            0,
            intent,
            PendingIntentHelper.immutableFlags,
        )
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // has no effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val notificationChannel = notificationManager.getNotificationChannel(CHANNEL_NAME)
        // Runs on every show, so it returns early once the channel exists instead of creating it
        // again.
        if (notificationChannel != null) return

        val newChannel = NotificationChannel(
            CHANNEL_NAME,
            "VMP Player",
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            enableLights(false)
            enableVibration(false)
            setShowBadge(false)
        }

        notificationManager.createNotificationChannel(newChannel)
    }

    companion object {
        private const val CHANNEL_NAME = "CHANNEL_PLAYER"
        /**
         * Shared by startForeground, notify and cancel, so all of them address one notification.
         */
        private const val NOTIFICATION_ID = 11
    }
}
