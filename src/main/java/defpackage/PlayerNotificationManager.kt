/*
 * Builds and posts the media-style playback notification for MusicService, with content, close,
 * previous, play/pause and next intents. showNotification maps the track, sets up the channel,
 * builds the notification and either promotes the service to foreground or reposts notification
 * 11. A Glide load for the cover then fills the large icon and reposts through the same builder.
 * largeIcon, coverTarget, customCoverUrl and isForeground carry state between calls, and cancel
 * resets the foreground flag, drops any cover load and removes the notification.
 */
package defpackage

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
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galnorix.vmp.player.service.MusicService

class PlayerNotificationManager(private val musicService: MusicService) {
    /**
     * Uses request code 0 with FLAG_UPDATE_CURRENT, so a later call with the same action replaces
     * this intent's extras.
     */
    private val contentIntent: PendingIntent = createActivityIntent("action.music_notification_click")

    /**
     * All broadcast intents use request code 0, but their actions differ, so Android keeps them as
     * separate PendingIntents.
     */
    private val playPauseIntent: PendingIntent =
        createBroadcastIntent("com.example.vmp.playback.play_pause")

    private val prevIntent: PendingIntent =
        createBroadcastIntent("com.example.vmp.playback.play_prev")

    private val nextIntent: PendingIntent =
        createBroadcastIntent("com.example.vmp.playback.play_next")

    private val closeIntent: PendingIntent =
        createBroadcastIntent("com.example.vmp.playback.close")

    private val notificationManager: NotificationManager =
        musicService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val requestManager: RequestManager =
        Glide.with(musicService)

    /**
     * Last cover bitmap delivered by Glide, reused by buildNotification until it is recycled or
     * cleared.
     */
    private var largeIcon: Bitmap? = null

    /**
     * Pending Glide target, kept so a newer track can cancel a cover load that has not finished.
     */
    private var coverTarget: SimpleTarget<Bitmap>? = null

    private val color: Int = ContextCompat.getColor(musicService, ColorRes.color.notification_accent)

    /**
     * Set by updateTrack and kept for later showNotification calls, so it overrides each track's
     * own cover until null is passed.
     */
    private var customCoverUrl: String? = null

    /**
     * Decides whether showNotification calls startForeground or only notify.
     */
    private var isForeground: Boolean = false

    private val mediaTrackMapper = MediaTrackMapper3

    init {
        // Removes notifications left over from an earlier service instance before any are posted.
        notificationManager.cancelAll()
    }

    private fun defaultCover(): Bitmap {
        val iconRes = ColorRes.drawable.default_cover
        return drawableToBitmap(iconRes, 350)
    }

    private fun ensureChannel() {
        // Notification channels exist only from API 26, so older devices skip the channel setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelId = "CHANNEL_PLAYER"
        // Returns early if the channel exists, so settings the user changed on it are kept.
        if (notificationManager.getNotificationChannel(channelId) != null) return
        val channel = NotificationChannel(
            channelId,
            "VMP Player",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
    }

    private fun createActivityIntent(action: String): PendingIntent {
        val intent = Intent(action)
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(musicService, 0, intent, flags)
    }

    private fun createBroadcastIntent(playbackAction: String?): PendingIntent {
        val intent = Intent(playbackAction)
        return PendingIntent.getBroadcast(
            musicService,
            0,
            intent,
            PendingIntentFlags.defaultFlags()
        )
    }

    private fun buildNotification(track: MediaTrack): NotificationCompat.Builder {
        val trackInfo = mediaTrackMapper.map(track)
        val title = trackInfo.title()
        val artist = trackInfo.artist()
        var icon = largeIcon
        // A recycled bitmap can't be drawn, so it is dropped and the 350px default cover is used
        // instead.
        if (icon != null && icon.isRecycled) {
            largeIcon = null
            icon = null
        }
        if (icon == null) {
            icon = defaultCover()
        }
        val builder = NotificationCompat.Builder(musicService, "CHANNEL_PLAYER")
            .setSmallIcon(PlayerIcons.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(artist)
            .setSubText("$artist - $title")
            .setShowWhen(false)
            .setColorized(true)
            .setAutoCancel(false)
            .setLargeIcon(icon)
            .setCategory("transport")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setColor(color)
            .setContentIntent(contentIntent)
            .addAction(ColorRes.drawable.ic_close, "Close", closeIntent)
            .addAction(ColorRes.drawable.ic_prev, "Prev", prevIntent)
            .addAction(
                if (musicService.isPlaying()) ColorRes.drawable.ic_pause else ColorRes.drawable.ic_play,
                "Play/Pause",
                playPauseIntent
            )
            .addAction(ColorRes.drawable.ic_next, "Next", nextIntent)
            .setStyle(
                MediaStyle()
                    .setShowActionsInCompactView(1, 2, 3)
                    .setMediaSession(musicService.sessionToken()))
        return builder
    }

    private fun loadCover(url: String?, builder: NotificationCompat.Builder) {
        // When the bitmap arrives, it is stored, passed to the service and set on the builder, and
        // notification 11 is reposted. Any exception from notify is swallowed.
        coverTarget = requestManager.asBitmap().load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    largeIcon = resource
                    musicService.updateCover(resource)
                    builder.setLargeIcon(resource)
                    try {
                        notificationManager.notify(11, builder.build())
                    } catch (_: Exception) {
                    }
                }
            }
            )
    }

    fun updateTrack(track: MediaTrack, customCoverUrl: String?) {
        this.customCoverUrl = customCoverUrl
        showNotification(track)
    }

    /**
     * Clears the flag first, so the next showNotification starts foreground again.
     */
    fun cancel() {
        isForeground = false
        clearCoverTarget()
        notificationManager.cancel(11)
        ForegroundHelper.stopForeground(musicService)
    }

    private fun clearCoverTarget() {
        coverTarget?.let { requestManager.clear(it) }
        coverTarget = null
    }

    fun showNotification(track: MediaTrack) {
        // largeIcon is cleared before buildNotification when the track has no cover URL, so a
        // previous track's art is not reused. The custom URL is applied only after the builder
        // exists.
        val trackInfo = mediaTrackMapper.map(track)
        var coverUrl: String? = trackInfo.coverUrl()
        ensureChannel()
        if (TextUtils.isEmpty(coverUrl)) {
            largeIcon = null
        }
        val builder = buildNotification(track)
        val customCoverUrl = this.customCoverUrl
        if (customCoverUrl != null) {
            coverUrl = customCoverUrl
        }
        // Cancels the previous track's cover load, so a late callback can't put an old cover on
        // this notification.
        clearCoverTarget()
        if (TextUtils.isEmpty(coverUrl)) {
            musicService.updateCover(defaultCover())
        } else {
            loadCover(coverUrl, builder)
        }
        // The first call promotes the service with notification 11. Later calls only update it.
        if (!isForeground) {
            musicService.startForeground(11, builder.build())
            isForeground = true
        } else {
            notificationManager.notify(11, builder.build())
        }
    }

    /**
     * Draws the drawable stretched to a size by size ARGB bitmap. The !! throws if the resource
     * can't be loaded.
     */
    private fun drawableToBitmap(vectorId: Int, size: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(musicService, vectorId)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable!!.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    companion object
}
