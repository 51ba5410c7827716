package threading

import android.os.Handler
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The main thread's coroutine dispatcher that MainThreadHandlers creates over its async handler:
 * it posts each block to that handler (kotlinx-coroutines-android's handler dispatcher does the work).
 */
internal class MainDispatcher(handler: Handler) : MainDispatcherBase() {

    private val handlerDispatcher = handler.asCoroutineDispatcher()

    override val immediate: MainCoroutineDispatcher get() = handlerDispatcher.immediate

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        handlerDispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) =
        handlerDispatcher.dispatch(context, block)
}
