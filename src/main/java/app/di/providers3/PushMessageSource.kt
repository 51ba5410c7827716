/*
 * Supplies incoming system push messages, either as one awaited message matching a type and
 * control code, or as a continuing stream per type.
 */
package app.di.providers3

import com.belleto.mobile.data.push.IncomingSystemPushMessage
import io.reactivex.Observable as Observable2
import io.reactivex.Single as Single2

interface PushMessageSource {
    fun awaitSystemPushMessage(
        type: String,
        controlCode: String
    ): Single2<IncomingSystemPushMessage>

    fun observeMessagesOfType(type: String): Observable2<IncomingSystemPushMessage>
}
