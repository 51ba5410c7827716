/*
 * Router that also serves as a confirmation view for an app launch. Both confirming and cancelling
 * wait for the next time the activity is launched into the foreground. When that happens, and only
 * if bringToForeground is set, the code wakes the screen and shows the activity above the lock
 * screen. The caller's afterDisplay callback then runs. Confirming also calls
 * activityManager.cancel() once that wait is in place.
 */
package applaunch

import android.view.WindowManager
import app.architect.Router
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.launch.ConfirmationView
import app.router.RouterInteractor
import io.reactivex.rxkotlin.subscribeBy

class AppLaunchNode(
  private val activityManager: ActivityExecutor,
  private val bringToForeground: Boolean,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), ConfirmationView {

  /**
   * The subscription is registered before cancel() runs, so any foreground launch emitted after
   * that point reaches it.
   */
  override fun onConfirm(afterDisplay: () -> Unit) {
    onCancel(afterDisplay)
    activityManager.cancel()
  }

  override fun onCancel(afterDisplay: () -> Unit) {
    // Each call adds a new subscription, and take(1) lets each one react only to the next launch
    // before completing.
    addDisposable(
        activityManager.observeActivityForegroundLaunches()
            .take(1)
            .subscribeBy(onNext = {
              if (bringToForeground) {
                // The window flags are applied only when bringToForeground is true, but
                // afterDisplay runs in both cases.
                activityManager.executeFunctionInActivity {
                  // Wake the screen and show the activity above the lock screen
                  window.addFlags(
                      WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                          or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                          or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                          or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                          or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                  )
                }
              }
              afterDisplay()
            })
    )
  }
}
