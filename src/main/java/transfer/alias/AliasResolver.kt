/*
 * Resolves a phone number to a recipient name and IBAN through the transfer search service, and
 * builds a country-specific address from the configured endpoint. resolveAlias sends a
 * phone-hinted search and applies the shared request logic, then ResponseMapper turns the GraphQL
 * result into an Outcome, while thrown errors go through errorResult. A Failure carries either a
 * Throwable on the left or server error messages on the right.
 */
package transfer.alias

import alias3.AliasResolvingInteractor
import alias3.AliasResolvingResult
import io.reactivex.SingleSource
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.RequestErrorDetails
import com.belleto.mobile.data.transfer.search.SearchHint
import com.belleto.mobile.data.transfer.search.TransferSearchItem
import com.belleto.mobile.data.transfer.search.TransferSearchRequestData
import com.belleto.mobile.data.transfer.search.TransferSearchResponse
import app.locale.Country
import app.locale.CountryEndpointDelegate
import functional.util.Absent
import functional.util.Optional
import functional.util.Outcome
import functional.left
import functional.right
import functional.toOptional
import io.reactivex.functions.Function
import network.GraphQlResult
import network.applyRequestLogic
import app.transfer.search.TransferSearchService
import app.transfer.search.searchTransfers

internal class AliasResolver(
    private val configuration: CountryEndpointDelegate,
    private val transferSearchService: TransferSearchService,
    private val graphQLJsonMapper: Moshi
) : AliasResolvingInteractor {

    /**
     * The result is the endpoint followed directly by a country path; no separator is added
     * because each path already starts with a slash.
     */
    override fun getCustomerId(): String {
        val endpoint = configuration.getEndpoint()
        val country = configuration.getCountry()

        // The when has no else branch, so it must cover every Country value.
        val urlQuery = when (country) {
            Country.EE, Country.LT -> "/private/d2d/ebanking/mobile#alias"
            Country.LV -> "/private/d2d/ebanking/mobileApp#alias"
            // Calling this while the country is UNKNOWN throws rather than returning a partial
            // address.
            Country.UNKNOWN -> throw IllegalStateException("No promotion URL for UNKNOWN country")
        }
        return "$endpoint$urlQuery"
    }

    /**
     * The phone number is sent as the search keyword together with customerId, marked with the
     * PHONE hint.
     */
    override fun resolveAlias(
        phoneNumber: String,
        customerId: String
    ): w_2<Outcome<Optional<AliasResolvingResult>>> {
        return transferSearchService.searchTransfers(
            searchRequest = TransferSearchRequestData(
                customerId = customerId,
                keyword = phoneNumber,
                hint = SearchHint.PHONE
            ),
            jsonMapper = graphQLJsonMapper
        )
            .applyRequestLogic()
            .t(ResponseMapper())
            .F { errorResult(it) }
    }

    /**
     * The Throwable goes on the left, the same side ResponseMapper uses for GraphQlResult.Failure.
     */
    private fun errorResult(it: Throwable): Outcome<Optional<AliasResolvingResult>> {
        return Outcome.Failure(it.left())
    }

    // Maps the search response to the first customer item found, or to the request/network error.
    private class ResponseMapper :
        Function<GraphQlResult<TransferSearchResponse>, SingleSource<Outcome<Optional<AliasResolvingResult>>>> {

        override fun apply(it: GraphQlResult<TransferSearchResponse>)
                : SingleSource<Outcome<Optional<AliasResolvingResult>>> {
            return when (it) {
                is GraphQlResult.Success -> {
                    // Items of other types are skipped and only the first customer item counts;
                    // e.g. [other, customer A, customer B] resolves to A.
                    val customerItem = it.data.items
                        .filterIsInstance<TransferSearchItem.CustomerItem>()
                        .firstOrNull()

                    // With no customer item, the result is still a Success holding Absent, so an
                    // unknown number is not treated as an error.
                    val aliasResult: Optional<AliasResolvingResult> = customerItem?.let { item ->
                        AliasResolvingResult(
                            recipientName = item.name,
                            recipientIban = item.iban
                        ).toOptional()
                    } ?: Absent

                    w_2.z(Outcome.Success(aliasResult))
                }
                is GraphQlResult.Errors -> {
                    // Server-reported errors keep only their messages, placed on the right side of
                    // Failure.
                    val errorMessages = it.errors.map(RequestErrorDetails::message)
                    w_2.z(Outcome.Failure(errorMessages.right()))
                }
                is GraphQlResult.Failure -> {
                    w_2.z(Outcome.Failure(it.cause.left()))
                }
            }
        }
    }
}
