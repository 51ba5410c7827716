package app.loading

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Reference counting loading stream.
 */
class CountingLoadingStream(
    wrappedLoadingStream: LoadingController
) : LoadingController {

  private val loadingStream = wrappedLoadingStream
  /**
   * Shared by both notify methods, so forced and plain loadings count together.
   */
  private val activeCount = AtomicInteger(0)

  /**
   * Each true increments and forwards true; false forwards only when the count reaches zero.
   * Example: true, true, false forwards true, true, then nothing.
   */
  override fun notifyForcedLoading(isLoading: Boolean) {
    val recomputedIsLoading = if (isLoading) {
      activeCount.incrementAndGet()
      true
    } else {
      // Clamped at zero, so an extra false still forwards false instead of going negative.
      val active = activeCount.updateAndGetCompat(PositiveDecrement)
      if (active > 0) {
        // Other loadings occurring. We want only to allow the last one to turn loading off.
        return
      }
      false
    }
    loadingStream.notifyForcedLoading(recomputedIsLoading)
  }

  override fun notifyLoading(isLoading: Boolean) {
    val recomputedIsLoading = if (isLoading) {
      activeCount.incrementAndGet()
      true
    } else {
      val active = activeCount.updateAndGetCompat(PositiveDecrement)
      if (active > 0) {
        // Other loadings occurring. We want only to allow the last one to turn loading off.
        return
      }
      false
    }
    loadingStream.notifyLoading(recomputedIsLoading)
  }

  override fun <T> forceLoading(isLoading: Boolean): b40.o_2<T> {
    return loadingStream.forceLoading(isLoading)
  }

  override fun observeLoading(): b40.o_2<Boolean> {
    return loadingStream.observeLoading()
  }

  override fun <T> loading(isLoading: Boolean): b40.o_2<T> {
    return loadingStream.loading(isLoading)
  }

}
