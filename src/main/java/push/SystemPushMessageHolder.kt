/*
 * Holds one shared IncomingSystemPushMessage created with its default constructor arguments.
 */
package push

import com.belleto.mobile.data.push.IncomingSystemPushMessage

object SystemPushMessageHolder {

    val defaultMessage = IncomingSystemPushMessage()
}
