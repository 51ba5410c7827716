/*
 * Callable that hands one push data map to the SDK's remote message receiver;
 * MeaRemoteMessageHandler runs it off the caller's thread.
 */
package app.wallet3

import com.sybetra.mtp.MeaTokenPlatform
import functional.util.ignoringExceptions
import java.util.concurrent.Callable

class RnsMessageTask(private val map: Map<String, String>) : Callable<Unit> {

    override fun call() {
        ignoringExceptions {
            MeaTokenPlatform.Rns.onMessageReceived(map)
        }
    }
}
