/*
 * A MeaListener that ignores both the success and the failure callback.
 */
package app.wallet3

import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaListener

class NoOpMeaListener : MeaListener {

    override fun onSuccess() = Unit

    override fun onFailure(ignore: MeaError) = Unit
}
