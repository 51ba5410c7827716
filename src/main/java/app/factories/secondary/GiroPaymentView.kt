package app.factories.secondary

import android.content.Context
import app.di.bindings2.PushListenerInjector
import com.belleto.mobile.data.push.PushMessageListenerService

/**
 * Finds the injector of the push message service: the application, which provides PushListenerInjector.
 */
object GiroPaymentView {

    operator fun get(context: Context): Injector =
        Injector(context.applicationContext as PushListenerInjector)

    class Injector(private val injector: PushListenerInjector) {
        fun inject(service: PushMessageListenerService) = injector.injectPushListener(service)
    }
}
