/*
 * Filters errors sent to it as the RxJava global handler. It unwraps an UndeliverableException to
 * its cause and drops I/O, socket, HTTP and interruption errors. It hands every other error to
 * h7.g_2.b().e, and then forwards null-pointer, illegal-argument and illegal-state errors to the
 * current thread's uncaught exception handler.
 */
package app.di.bindings2

import functional.util.EmptyHolder
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketException
import retrofit2.HttpException

class UncaughtErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        var throwable = error
        if (throwable is UndeliverableException) {
            // A wrapper with no cause stays as itself, matches none of the filters and ends in the
            // empty else branch.
            throwable = throwable.cause ?: throwable
        }

        when (throwable) {
            is IOException,
            is SocketException,
            is HttpException -> return
        }

        if (throwable is InterruptedException) return
        // Only the holder object is touched here, nothing is called on it
        EmptyHolder
        h7.g_2.b().e(throwable)
        when (throwable) {
            is NullPointerException,
            is IllegalArgumentException -> {
                // For example, an undeliverable wrapper around an IllegalStateException arrives
                // here unwrapped; if the thread has no handler set, nothing more happens.
                Thread.currentThread().uncaughtExceptionHandler?.also {
                    it.uncaughtException(Thread.currentThread(), throwable)
                }
            }
            is IllegalStateException -> {
                Thread.currentThread().uncaughtExceptionHandler?.also {
                    it.uncaughtException(Thread.currentThread(), throwable)
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * The instance passed to RxJavaPlugins.setErrorHandler in AppProviders.
         */
        val instance = UncaughtErrorHandler()
    }
}
