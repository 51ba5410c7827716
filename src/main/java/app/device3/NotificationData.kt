package app.device3

import android.os.Bundle

interface NotificationData {

    fun getChannelId(): String

    /**
     * Defaults to null, and without an id NotificationHandler.cancel does nothing.
     */
    fun getId(): Int? = null

    fun getBody(): String

    fun getExtras(): Bundle? = null

    fun getTag(): String?

    fun getTitle(): String?
}
