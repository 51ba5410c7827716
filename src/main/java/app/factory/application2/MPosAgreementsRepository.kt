/*
 * Fetches a customer's mPOS agreement over GraphQL, serializes it to JSON and keeps it in
 * agreementStream. The install and uninstall intent extras and hasAgreementStream are read from
 * that stream, and every MPosAppRepository member is delegated to localRepository. fetchAgreement
 * therefore has to finish before the intent lambdas run, or the checkNotNull inside them can
 * throw.
 */
package app.factory.application2

import android.content.Intent
import app.locale.LanguageRepository
import b40.o_2
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.services.agreements.mpos.MPosAgreement
import functional.util.Absent
import functional.util.Optional
import functional.util.Present
import functional.util.QueryResult
import functional.util.getOrThrow
import functional.util.left
import functional.util.optionalOf
import functional.util.right
import mpos.MPosAgreementsApi
import briraro.MPosAppRepository
import network.GraphQlResult
import network.retryNetworkSingle

class MPosAgreementsRepository(
    private val localRepository: MPosAppRepository,
    private val agreementsService: MPosAgreementsService,
    private val appPreferences: LanguageRepository,
    private val jsonMapper: Moshi
): MPosAgreementsApi, MPosAppRepository by localRepository {

    private val agreementStream = m9.b_2.E1<Optional<String>>()

    /**
     * The extra is read when the returned lambda runs, not when getInstallIntent is called;
     * checkNotNull throws IllegalStateException if G1 yields null, and the value then passes
     * through getOrThrow.
     */
    override fun getInstallIntent(): (Intent) -> Unit = {
        it.putExtra("install", getOrThrow(checkNotNull(agreementStream.G1())))
    }

    override fun getUninstallIntent(): (Intent) -> Unit = {
        it.putExtra("uninstall", getOrThrow(checkNotNull(agreementStream.G1())))
    }

    /**
     * The lambda returns true only for Present, so a fetch that sent Absent reports false.
     */
    override fun hasAgreementStream(): o_2<Boolean> {
        return agreementStream.w0 { it is Present }
    }

    override fun fetchAgreement(customerId: String): w_2<QueryResult> {
        return agreementsService
            .fetchMPosAgreement2(customerId)
            .retryNetworkSingle()
            .t {
                // Errors keeps only the message of each GraphQL error, on the right side; Failure
                // keeps the cause, on the left side.
                when (it) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            val data = it.data

                            if (data != null) {
                                // Country and language come from appPreferences, not from the
                                // response, and their names change case, so names such as ee and
                                // ET would be stored as EE and et.
                                val agreement = MPosAgreement(
                                    regNr = data.companyRegNr,
                                    countryCode = appPreferences.getCountry().name.uppercase(),
                                    language = appPreferences.getCurrentLanguage().name.lowercase(),
                                    outlets = data.outlets
                                )

                                agreementStream.c(
                                    jsonMapper.adapter(MPosAgreement::class.java).toJson(agreement).optionalOf()
                                )
                            } else {
                                // A Success with null data still ends as QueryResult.Success, but
                                // replaces any earlier agreement by sending Absent.
                                agreementStream.c(Absent)
                            }

                            // The cast widens the type so this branch's w_2 matches the
                            // ErrorResult branches and the declared w_2<QueryResult>.
                            QueryResult.Success as QueryResult
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z(
                            QueryResult.ErrorResult(
                                it.errors.map {
                                    it.message
                                }.right()
                            )
                        )
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(
                            QueryResult.ErrorResult(
                                it.cause.left()
                            )
                        )
                    }
                    else -> error("Network response is not an error")
                }
            }
    }
}
