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

}
