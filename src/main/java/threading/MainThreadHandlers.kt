/*
 * Creates Android handlers, asynchronous where the platform allows, and builds the main dispatcher
 * on an async main-looper handler.
 */
package threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal class MainThreadHandlers {

  companion object {
    /**
     * If creating the dispatcher throws, runCatching leaves this null instead of failing class
     * initialization.
     */
    private val mainDispatcher: MainDispatcherBase? =
      runCatching { MainDispatcher(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(looper: Looper, async: Boolean): Handler {
      // Synchronous requests and devices below API 16 get a plain handler.
      if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        return Handler(looper)
      }
      // From API 28 createAsync is looked up and invoked reflectively.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
          .getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, looper) as Handler
      }
      // Before API 28 the async constructor is hidden and reached through reflection
      return try {
        val ctor = Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          java.lang.Boolean.TYPE
        )
        ctor.newInstance(looper, null, true)
      } catch (ignored: NoSuchMethodException) {
        Handler(looper)
      }
    }
  }
}
