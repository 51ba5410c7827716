package push

import com.belleto.mobile.data.push.IncomingSystemPushMessage

/**
 * The system push message that stands for "no message": every field is empty.
 */
val EMPTY_SYSTEM_PUSH_MESSAGE = IncomingSystemPushMessage()
