/*
 * Tracks the lifecycle of the current MainActivity and exposes it as event streams and as
 * foreground and visibility checks. The instance registers itself for activity callbacks when it
 * is constructed. Every callback except onActivitySaveInstanceState becomes an
 * ActivityLifecycleEvent. dispatchLifecycleEvent passes that event to lifecycleStream only for the
 * MainActivity whose hash was last recorded in onActivityCreated.
 */
package app.lockscreen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.device3.ActivityLifecycleEvent
import app.device3.LifecycleSource
import app.device3.isBeforePause
import app.device3.isResumed
import b40.o_2
import com.belleto.mobile.app.MainActivity
import java.util.concurrent.TimeUnit
import app.pubsub.b_2

class ActivityLifecycleMonitor(application: Application) : LifecycleSource,
    Application.ActivityLifecycleCallbacks {

    private val lifecycleStream: b_2<ActivityLifecycleEvent> =
        b_2.F1(ActivityLifecycleEvent.NIL)

    private var activeActivityHash: Int = 0

    override fun observeLifecycleEvents(): o_2<ActivityLifecycleEvent> =
        lifecycleStream.X(::isNotNil)
    override fun getLifecycleState(): o_2<ActivityLifecycleEvent> = observeLifecycleEvents()
    /**
     * checkNotNull throws IllegalStateException if lifecycleStream.G1() returns null.
     */
    override fun isForeground(): Boolean =
        checkNotNull(lifecycleStream.G1()).isBeforePause

    /**
     * Events go through stabilizeLifecycle before isBeforePause, the same test that isForeground
     * applies.
     */
    override fun getForegroundChanges(): o_2<Boolean> =
        observeLifecycleEvents().L0 {
            stabilizeLifecycle(it)
        }
            .w0 { it.isBeforePause }
            .J()
    /**
     * Uses isResumed where isForeground uses isBeforePause, so the two checks can disagree for the
     * same latest event.
     */
    override fun isVisible(): Boolean =
        checkNotNull(lifecycleStream.G1()).isResumed

    companion object {
        /**
         * Ranks events by ActivityLifecycleEvent's compareTo, so RESUME itself and every event
         * ordered before it pass.
         */
        private fun isResumedOrEarlier(it: ActivityLifecycleEvent) =
            it.compareTo(ActivityLifecycleEvent.RESUME) <= 0

        private fun isAfterResume(it: ActivityLifecycleEvent) = it.compareTo(ActivityLifecycleEvent.RESUME) > 0

        private fun isNotNil(it: ActivityLifecycleEvent) = it != ActivityLifecycleEvent.NIL

        /**
         * Merges three streams built from the input through o_2.y0. One is built with o1(1). The
         * other two start from X0(1): one of them is given isResumedOrEarlier, and the other gets
         * a one-second argument to A.
         */
        fun stabilizeLifecycle(lifecycleStream: o_2<ActivityLifecycleEvent>): o_2<ActivityLifecycleEvent> {
            return o_2.y0(
                lifecycleStream.o1(1),
                lifecycleStream
                    .X0(1)
                    .X(::isResumedOrEarlier),
                // later events are debounced so that a screen rotation does not emit
                lifecycleStream
                    .X0(1)
                    .A(1, TimeUnit.SECONDS)
            )
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun dispatchLifecycleEvent(activity: Activity, event: ActivityLifecycleEvent) {
        // Callbacks from any activity other than MainActivity are dropped. So are those of any
        // MainActivity other than the one created last, such as an older instance still finishing
        // after a newer one was created.
        if (activity !is MainActivity || activeActivityHash != activity.hashCode()) {
            return
        }
        lifecycleStream.c(event)
    }

    override fun onActivitySaveInstanceState(notUsed: Activity, outState: Bundle) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The hash is recorded before dispatching, so the CREATE event of a new MainActivity
        // passes the check in dispatchLifecycleEvent.
        if (activity is MainActivity) {
            activeActivityHash = activity.hashCode()
        }
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.CREATE)
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.DESTROY)
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.PAUSE)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.RESUME)
    }

    override fun onActivityStarted(activity: Activity) {
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.START)
    }

    override fun onActivityStopped(activity: Activity) {
        dispatchLifecycleEvent(activity, ActivityLifecycleEvent.STOP)
    }
}
