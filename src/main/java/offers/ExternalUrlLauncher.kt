/*
 * Extension that acts on an Either. A Right string is parsed into a Uri and opened through
 * ExternalIntents.openCustomTab. A Left UrlComponents value is wrapped in JumpToIbankFlowInput and
 * executed on the flow manager.
 */
package offers

import android.app.Application
import android.net.Uri
import app.common2.ExternalIntents
import app.device2.ActivityExecutor
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.ibank.jump.JumpToIbankFlowInput
import app.root.RootInteractor
import functional.util.Either

// External links open in a custom tab, internal ones start the ibank flow
fun Either<UrlComponents, String>.openExternalUrl(
    context: Application,
    flowManager: FlowExecutionSource<RootInteractor>,
    activityManager: ActivityExecutor
) {
    when (this) {
        is Either.Right -> ExternalIntents.openCustomTab(
            activityExecutor = activityManager,
            context = context,
            uri = Uri.parse(value)
        )
        is Either.Left -> flowManager.execute(JumpToIbankFlowInput(value))
    }
}
