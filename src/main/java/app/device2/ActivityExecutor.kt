package app.device2

import android.app.Activity
import b40.o_2

interface ActivityExecutor {

    /**
     * callback defaults to functional.util.empty, so callers may pass only block.
     */
    fun executeInActivity(
        callback : () -> Unit = functional.util.empty,
        block : (Activity) -> Unit
    )

    fun observeExecution() : o_2<Unit>

    fun cancel()

    /**
     * The forms that the launch node calls: the activity's returns to the foreground, and a block
     * run on the activity.
     */
    fun observeActivityForegroundLaunches(): o_2<Unit> = observeExecution()

    fun executeFunctionInActivity(callback: () -> Unit = functional.util.empty, block: Activity.() -> Unit) =
        executeInActivity(callback, block)

    fun withCurrentActivity(ifEmpty: () -> Unit = functional.util.empty, block: (Activity) -> Unit) =
        executeInActivity(ifEmpty, block)

}
