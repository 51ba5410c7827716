/*
 * Lets a presenter push view states into the message center view and observe its clicks.
 */
package messagecenter

import app.common.ValueConsumer
import io.reactivex.Observable

interface MessageCenterAccessInput : ValueConsumer<MessageCenterAccessViewState> {

    fun observeMessageCenterAccessClicks(): Observable<Unit>

}
