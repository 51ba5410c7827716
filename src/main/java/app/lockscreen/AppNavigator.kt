/*
 * Runs work against the current Activity and routes incoming intents. executeInActivity either
 * emits a function on activityActions or calls a fallback. handleIntent signals observeExecution
 * and offers each not-yet-handled intent to the injected matchers. cancel starts MainActivity when
 * the lifecycle source reports it is not visible.
 */
package app.lockscreen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.device2.ActivityExecutor
import app.device2.IntentMatcher
import app.device3.LifecycleSource
import b40.o_2
import com.belleto.mobile.app.MainActivity
import app.pubsub.c_2

class AppNavigator(
    private val application: Application,
    private val activityLifecycleMonitor: LifecycleSource,
    private val intentHandlers: Set<@JvmSuppressWildcards IntentMatcher>
) : ActivityExecutor {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val activityActionsSubject: c_2<(Activity) -> Unit> = c_2.E1()
    private val resumeSignal: c_2<Unit> = c_2.E1()

    val activityActions: c_2<(Activity) -> Unit>
        get() = activityActionsSubject

    override fun executeInActivity(
        activityNotAttachedCallback: () -> Unit,
        function: (Activity) -> Unit
    ) {
        val execute = {
            if (activityActions.F1()) {
                activityActions.c(function)
            } else {
                activityNotAttachedCallback()
            }
        }
        // Off the main thread, the choice between emitting on activityActions and calling
        // activityNotAttachedCallback is posted to the main looper. As a result, both paths always
        // run on the main thread.
        if (Looper.myLooper() == handler.looper) {
            execute()
        } else {
            handler.post { execute() }
        }
    }

    override fun observeExecution(): o_2<Unit> = resumeSignal

    fun handleIntent(intent: Intent?) {
        // This emits before any check, so observers of observeExecution see every call, including
        // calls with null or already handled intents.
        resumeSignal.c(Unit)
        if (intent == null) return
        // an intent is only dispatched to the handlers once
        if (intent.hasExtra("extra_intent_handled")) return
        intent.putExtra("extra_intent_handled", true)
        // The loop stops at the first matcher that returns true, so later matchers in the set's
        // iteration order are not asked.
        for (matcher in intentHandlers) {
            if (matcher.matches(intent)) {
                return
            }
        }
    }

    override fun cancel() {
        if (activityLifecycleMonitor.isVisible()) return
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context
        // rather than from an Activity.
        application.startActivity(
            Intent(application, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
