package util

import android.util.Log
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** The completion callback of a subscription that only runs its work: nothing follows it. */
fun completeAction(): Action = Action {}

/** The error callback of such a subscription: the failure is logged. */
fun errorAction(): Consumer<Throwable> = Consumer { Log.e("errorAction", "stream failed", it) }
