package app.architect

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object MainThreadSchedulers {

    /**
     * When null, render falls back to defaultMainThreadScheduler.
     */
    @JvmField
    var mainThreadScheduler: Scheduler? = null

    val defaultMainThreadScheduler: Scheduler
        get() = lazyMainThreadScheduler.value

    // Asynchronous main looper scheduler, used when mainThreadScheduler is not set
    private val lazyMainThreadScheduler: Lazy<Scheduler> = lazy(LazyThreadSafetyMode.NONE) {
        // Async messages are not held back by sync barriers; NONE leaves first access
        // unsynchronized.
        AndroidSchedulers.from(Looper.getMainLooper(), /* async = */true)
    }
}
