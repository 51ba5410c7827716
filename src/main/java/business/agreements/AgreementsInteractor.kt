package business.agreements

import io.reactivex.Observable
import io.reactivex.Single
import functional.util.QueryResult

/** The services screen's agreements: their data, their query at the bank and the rows' actions. */
interface AgreementsInteractor {

    fun observeAgreements(): Observable<AgreementsData>

    fun getAgreementsQuery(): Single<QueryResult>

    fun onOpenAppClicked()

    fun onManageAppClicked()
}
