package briraro

import android.content.Intent
import b40.o_2
import b40.w_2
import functional.util.QueryResult

/**
 * The mPOS agreements of the selected customer as the agreements' interactor reads them
 * (MPosAgreementsRepository, through mpos.MPosAgreementsApi): the agreement fetched from the bank,
 * whether there is one, the intents that hand it to the mPOS app, and the app's installation.
 */
interface ColorResources : MPosAppRepository {

    fun getInstallIntent(): (Intent) -> Unit

    fun getUninstallIntent(): (Intent) -> Unit

    fun hasAgreementStream(): o_2<Boolean>

    fun fetchAgreement(customerId: String): w_2<QueryResult>
}
