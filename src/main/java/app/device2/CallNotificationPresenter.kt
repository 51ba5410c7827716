/*
 * Posts high-priority notifications that open the app's launch screen. show builds a call-category
 * notification with a full-screen intent, and update builds one that opens on tap. Both run their
 * work inside Completable.fromAction, so it happens when that Completable is subscribed, not when
 * the method is called. Each run creates the channel on Android O and later, styles the builder
 * through the injected ChannelConfigurator, and attaches a fresh PendingIntent that carries the
 * notification's extras. Notification ids come from the data or, when it has none, from a shared
 * Random.
 */
package app.device2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.device3.ChannelConfigurator
import app.device3.DeviceRepository
import app.device3.NotificationData
import app.device3.NotificationHandler
import io.reactivex.Completable
import java.util.Random
import java.util.UUID

internal class CallNotificationPresenter (
    private val application : Application,
    private val deviceRepository : DeviceRepository,
    private val notificationStyler : ChannelConfigurator,
) : NotificationHandler {

    /**
     * Compat wrapper used to post and cancel.
     */
    private val notificationManagerCompat: NotificationManagerCompat =
        NotificationManagerCompat.from(application)

    /**
     * Platform manager, used only to create channels.
     */
    private val notificationManager: NotificationManager = application
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Supplies PendingIntent request codes, and ids for notifications that carry none.
     */
    private val random : Random =
        Random()

    override fun cancel(notification: NotificationData) {

        // Uses NotificationHandler's default implementation.
        super.cancel(notification)

    }

    override fun cancelById(notificationId : Int) {

        // notify below passes no tag, so cancelling by id alone matches those posts.
        notificationManagerCompat.cancel(notificationId)

    }

    override fun show(notification: NotificationData) : b40.b_2 {

        return b40.b_2.from(Completable.fromAction {

            showCallNotification(notification)

        })
    }

    override fun update(notification: NotificationData) : b40.b_2 {
        return b40.b_2.from(Completable.fromAction {

            // With the same id, this replaces the earlier notification instead of adding one.
            showTapNotification(notification)

        })
    }

    private fun showCallNotification(
        notification : NotificationData,
    ) {

        val sdkInt = Build.VERSION.SDK_INT

        // Channels exist only from API 26. The tag becomes the channel id and channelId the
        // visible channel name, so the builder must also use the tag.
        if (sdkInt >= Build.VERSION_CODES.O) {

            val channel =

                NotificationChannel(
                    notification.tag,
                    notification.channelId,
                    NotificationManager.IMPORTANCE_HIGH
                )

            notificationManager.createNotificationChannel(
                notificationStyler.configureChannel(channel)
            )

        }

        val yourNotification: NotificationCompat.Builder = NotificationCompat.Builder(application, notification.tag)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(notification.title)
                    .bigText(notification.body)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        // The styler may return a different builder, and every later call goes to the returned
        // one.
        val styledNotification = notificationStyler.applyTo(yourNotification)

        // NEW_TASK is required to start an activity from the application context.
        val notificationIntent = deviceRepository.getLaunchIntent()
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            // A unique action keeps every intent distinct so each can carry its own extras
            .setAction(
                UUID.randomUUID().toString()
            )

        notification.extras?.let {
            notificationIntent.putExtras(it)
        }

        // A random request code also keeps this PendingIntent from matching an earlier one.
        // FLAG_IMMUTABLE exists only from API 23, so older releases pass no flags.
        val intent = PendingIntent.getActivity (
            application,
            random.nextInt(),
            notificationIntent,
            if (sdkInt >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
        )

        // Passing true lets the system launch the activity directly, for example over a locked
        // screen, rather than only showing a heads-up notification.
        styledNotification.setFullScreenIntent(
            intent,
            true,
        )

        styledNotification.setCategory(
            NotificationCompat.CATEGORY_CALL
        )

        // For example, id 7 replaces any showing notification 7. A null id gets a random int that
        // the caller never learns.
        notificationManagerCompat.notify(

            notification.id ?: random.nextInt(),

            styledNotification.build()

        )

    }

    /**
     * Runs the same channel, builder and intent steps as showCallNotification, but without a
     * full-screen intent or the call category.
     */
    private fun showTapNotification (
        notification: NotificationData,
    ) {

        val sdkInt = Build.VERSION.SDK_INT

        if (sdkInt >= Build.VERSION_CODES.O) {

            val channel =

                NotificationChannel(
                    notification.tag,
                    notification.channelId,
                    NotificationManager.IMPORTANCE_HIGH
                )

            notificationManager.createNotificationChannel(
                notificationStyler.configureChannel(channel)
            )

        }

        val yourNotification: NotificationCompat.Builder = NotificationCompat.Builder(application, notification.tag)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(notification.title)
                    .bigText(notification.body)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        val styledNotification = notificationStyler.applyTo(yourNotification)

        val notificationIntent = deviceRepository.getLaunchIntent()
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            // A unique action keeps every intent distinct so each can carry its own extras
            .setAction(
                UUID.randomUUID().toString()
            )

        notification.extras?.let {
            notificationIntent.putExtras(it)
        }

        val intent = PendingIntent.getActivity (
            application,
            random.nextInt(),
            notificationIntent,
            if (sdkInt >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
        )

        // Opens the launch screen only when the user taps the notification.
        styledNotification.setContentIntent(
            intent,
        )

        notificationManagerCompat.notify(

            notification.id ?: random.nextInt(),

            styledNotification.build()

        )

    }

}
