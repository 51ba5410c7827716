/*
 * Push listener that passes SDK remote messages to the token platform. Data maps that
 * MeaTokenPlatform.Rns does not recognize are ignored, and a recognized one is handled by
 * RnsMessageTask, subscribed on the io scheduler. If the platform is not yet initialized, it is
 * initialized first and the task starts from the success callback; an initialization failure drops
 * the message. The push topic is not used.
 */
package app.wallet3

import android.app.Application
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaListener
import com.sybetra.mtp.MeaTokenPlatform
import functional.util.ignoreCompletableResult
import functional.util.ignoringExceptions
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import push.PushDataListener

class MeaRemoteMessageHandler(private val application: Application) : PushDataListener {

    override fun onPushData(topic: String?, data: Map<String, String>) {
        ignoringExceptions {
            if (MeaTokenPlatform.Rns.isMeaRemoteMessage(data)) {
                if (!MeaTokenPlatform.isInitialized()) {
                    MeaTokenPlatform.initialize(application, object : MeaListener {
                        override fun onSuccess() {
                            Completable.fromCallable(RnsMessageTask(data))
                                .subscribeOn(Schedulers.io())
                                .ignoreCompletableResult()
                        }

                        override fun onFailure(ignore: MeaError) {
                        }
                    })
                } else {
                    Completable.fromCallable(RnsMessageTask(data))
                        .subscribeOn(Schedulers.io())
                        .ignoreCompletableResult()
                }
            }
        }
    }
}
