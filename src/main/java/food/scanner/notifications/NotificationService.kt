/*
 * Receives Firebase Cloud Messaging messages and turns "new_product" data messages that carry a
 * barcode and a product name into a status-bar notification that opens MainActivity with that
 * barcode. For each such message it logs an analytics event and creates the default channel if the
 * device supports channels and the channel is missing. It then configures a builder, passes it
 * through NotificationModifier and posts it under a random id. Other message types, and
 * new_product messages missing either field, are ignored, and token refreshes are only logged.
 */
package food.scanner.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.common.push.BarcodeParams
import app.common.push.PushNotifications
import com.common.core.notifications.NotificationHelper
import com.common.core.notifications.NotificationModifier
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import food.scanner.R
import food.scanner.ui.main.MainActivity
import kotlin.math.max
import timber.log.Timber

/**
 * NotificationService to handle incoming data messages and token updates
 */
class NotificationService : FirebaseMessagingService() {

    /**
     * Initializes the [NotificationHelper] to send push messages
     * to the device status bar
     */
    private val notificationHelper by lazy {
        NotificationHelper(applicationContext)
    }

    /**
     * Resolved on first access by calling AppProvider, which returns the application's analytics
     * instance.
     */
    private val analytics by lazy(AppProvider)

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.c("onMessageReceived " + message)

        // Check if message contains a data payload to build a notification
        when (message.data["type"]) {
            // Only the exact "new_product" type is handled; any other or absent type falls through
            // with no notification and no analytics event.
            NOTIF_TYPE_NEW_PRODUCT -> {
                val barcode = message.data["barcode"]
                val productName = message.data["product_name"]

                // Both fields are required; if either is missing the message is dropped silently,
                // before the analytics event is logged.
                if (barcode != null && productName != null) {
                    analytics.logEvent("push_received_product", params = BarcodeParams(barcode))
                    val helper = notificationHelper
                    val title = getString(R.string.text_push_new_product_available_title)
                    val text = getString(R.string.text_push_new_product_available_content, productName)
                    val args = Bundle()
                    args.putString(NOTIF_DATA_BARCODE, barcode)
                    args.putString(NOTIF_DATA_TYPE, NOTIF_TYPE_NEW_PRODUCT)

                    // Random positive id so that several notifications can be shown at once
                    val notificationId = max(1, PushNotifications.random.nextInt(9999))
                    // This is a resource id, not a color value; it is resolved against the context
                    // before being set on the builder.
                    val color: Int? = R.color.colorPrimaryNotification
                    val style = NotificationCompat.BigTextStyle().bigText(text)
                    val channel = NotificationHelper.DEFAULT_CHANNEL
                    // Sound, vibration and lights.
                    val defaults: Int? = NotificationCompat.DEFAULT_ALL
                    val modify = NotificationModifier

                    // Create the channel once on devices that support channels
                    val systemService =
                        helper.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    if (systemService != null && helper.channelsSupported &&
                        systemService.getNotificationChannel(channel.id) == null
                    ) {
                        // Settings are copied from DEFAULT_CHANNEL only here. Creation is skipped
                        // once a channel with this id exists, so later edits to DEFAULT_CHANNEL do
                        // not reach devices that already have the channel.
                        val notificationChannel = NotificationChannel(
                            channel.id,
                            helper.context.getString(channel.nameRes),
                            channel.importance
                        )
                        notificationChannel.description = helper.context.getString(channel.descriptionRes)
                        notificationChannel.enableLights(channel.lights)
                        notificationChannel.enableVibration(channel.vibration)
                        notificationChannel.setBypassDnd(channel.bypassDnd)
                        systemService.createNotificationChannel(notificationChannel)
                    }

                    // The channel-aware builder is used only where channels are supported;
                    // otherwise the builder is created without a channel id.
                    val builder = if (helper.channelsSupported) {
                        NotificationCompat.Builder(helper.context, channel.id)
                    } else {
                        NotificationCompat.Builder(helper.context)
                    }
                    builder.setContentTitle(title)
                    builder.setContentText(text)
                    builder.setSmallIcon(R.drawable.ic_notification)
                    if (color != null) {
                        builder.setColor(ContextCompat.getColor(helper.context, color))
                    }
                    // MainActivity receives the barcode and type under the NOTIF_DATA_* keys. The
                    // notification id as request code keeps each notification's extras its own.
                    val intent = Intent(helper.context, MainActivity::class.java)
                    intent.putExtras(args)
                    builder.setContentIntent(
                        PendingIntent.getActivity(helper.context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                    builder.setStyle(style)
                    // Tapping the notification dismisses it.
                    builder.setAutoCancel(true)
                    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    if (defaults != null) {
                        builder.setDefaults(defaults)
                    }
                    // Runs after every other builder setting, so any setting the modifier makes
                    // replaces the ones above.
                    modify(builder)
                    // If the helper has no notification manager, nothing is shown, although the
                    // analytics event was already logged.
                    helper.notificationManager?.notify(notificationId, builder.build())
                }
            }
        }
    }

    /**
     * The token is neither stored nor sent anywhere; it is only logged.
     */
    override fun onNewToken(token: String) {
        Timber.c("new token received")
    }

    companion object {
        /**
         * Matched against the message's "type" value and also passed on to MainActivity under
         * NOTIF_DATA_TYPE.
         */
        private const val NOTIF_TYPE_NEW_PRODUCT = "new_product"

        /**
         * Public extra keys under which MainActivity reads the notification's barcode and type.
         */
        const val NOTIF_DATA_BARCODE = "barcode"
        const val NOTIF_DATA_TYPE = "type"
    }
}
