/*
 * Handles card tokens by sending suspend, unsuspend, delete, metadata and token-list requests
 * through tokenControlService and then turning each GraphQlResult into a QueryResult. Every
 * request passes through retryNetworkSingle before its result is matched. A Success result starts
 * a local storage step; Errors and Failure results become ErrorResult values without touching
 * storage. Metadata responses go through onMetadataLoaded, and stored rows are read back through
 * observeDigitizedTokens, with toDigitizedTokens doing the conversion. Any TokenControlRepository
 * member not overridden here is forwarded by Kotlin delegation to localTokenControlRepository.
 */
package app.cards.token

import app.cards.googlepay.CardTokenRepository
import app.cards.googlepay.DigitizedToken
import app.cards.googlepay.TokenControlRepository
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.data.network.RequestErrorDetails
import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import app.db.d4_2
import app.db.i1_2
import app.db.k3_2
import app.db.l1_2
import app.db.p6_2
import app.db.r4_2
import app.db.s4_2
import network.GraphQlResult
import network.retryNetworkSingle

class DigitizedTokenRepository(
    private val tokenControlService: DigitizedTokenApi,
    private val localTokenControlRepository: TokenControlRepository
) : CardTokenRepository, DigitizedTokenMetadataListener, TokenControlRepository by localTokenControlRepository {

    companion object {

        /**
         * Keeps the input order and drops each item whose toDigitizedToken returns null, so three
         * items with a null in the middle give a two-element list, and an empty input gives an
         * empty list.
         */
        fun toDigitizedTokens(tokens: List<DigitizedTokenData>) = ArrayList<DigitizedToken>().apply {
            tokens.forEach { item ->
                item.toDigitizedToken()?.let {
                    add(it)
                }
            }
        }

    }

    override fun onMetadataLoaded(responses: List<DigitizedTokenMetadataResponse>) {
        if (responses.isEmpty()) {
            return
        }

        val persistableList = ArrayList<DigitizedTokenData>()
        responses.forEach {
            it.toDomain()?.let { persistableList.add(it) }
        }

        // The second guard matters because non-empty responses can still all convert to null, and
        // the chain below would then run with an empty list.
        if (persistableList.isEmpty()) {
            return
        }

        // Update the stored rows matched by their token unique reference
        s4_2.g(persistableList)
            .c()
            .e(l1_2.l.i)
            .b()
    }

    /**
     * The chain is given cardId, and each list it emits is mapped through toDigitizedTokens, so
     * rows that fail conversion never reach subscribers.
     */
    override fun observeDigitizedTokens(cardId: String): o_2<List<DigitizedToken>> {
        return k3_2.c(k3_2.d(), l1_2.l)
            .l(l1_2.l.h.q(cardId))
            .f()
            .D1()
            .w0 { toDigitizedTokens(it) }
    }

    /**
     * The reference is passed both to the request and to the storage chain. The status is set to
     * ACTIVE only when the response carries data.
     */
    override fun unsuspendToken(tokenUniqueReference: String): w_2<QueryResult> {
        return tokenControlService.unsuspendTokenRequest(tokenUniqueReference)
            .retryNetworkSingle()
            .t { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            val data = response.value
                            // Data is checked before error, so a response holding both counts as
                            // success; a response holding neither throws inside the x block
                            // instead of returning an ErrorResult.
                            if (data.data != null) {
                                p6_2.a(p6_2.b(), l1_2.l)
                                    .d(l1_2.l.k, DigitizedTokenStatus.ACTIVE)
                                    .g(l1_2.l.i.q(tokenUniqueReference))
                                    .c()
                                QueryResult.Success
                            } else if (data.error != null) {
                                // A server-side error inside a successful response is turned into
                                // an Either by toEither, unlike the branches below, which build
                                // their Either here.
                                QueryResult.ErrorResult(data.error.toEither())
                            } else {
                                throw IllegalStateException("Invalid digitized token unsuspending response data")
                            }
                        }
                    }
                    is GraphQlResult.Errors -> {
                        // The side of the Either tells the two error kinds apart: right holds the
                        // message of each GraphQL error, in order, and left holds the Failure
                        // cause.
                        w_2.z(QueryResult.ErrorResult(right(response.errors.map(RequestErrorDetails::message))))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(QueryResult.ErrorResult(left(response.cause)))
                    }
                    else -> {
                        // Any other GraphQlResult subtype is treated as unexpected and throws
                        // inside the t lambda.
                        throw IllegalStateException("Network response is not an error")
                    }
                }
            }
    }

    /**
     * Unlike the other calls, Success has no data or error check here. It reports Success even
     * when onMetadataLoaded stores nothing because every token failed conversion.
     */
    override fun loadTokenMetadata(cardId: String): w_2<QueryResult> {
        return tokenControlService.fetchMetadataRequest(cardId)
            .retryNetworkSingle()
            .t { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            onMetadataLoaded(response.value.cachedDigitizedTokens)
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z(QueryResult.ErrorResult(right(response.errors.map(RequestErrorDetails::message))))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(QueryResult.ErrorResult(left(response.cause)))
                    }
                    else -> {
                        throw IllegalStateException("Network response is not an error")
                    }
                }
            }
    }

    /**
     * Follows the same branch scheme as unsuspendToken, but the storage chain gets only the
     * reference and no status value.
     */
    override fun removeToken(tokenUniqueReference: String): w_2<QueryResult> {
        return tokenControlService.deleteTokenRequest(tokenUniqueReference)
            .retryNetworkSingle()
            .t { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            val data = response.value
                            if (data.data != null) {
                                i1_2.a(i1_2.b(), l1_2.l)
                                    .e(l1_2.l.i.q(tokenUniqueReference))
                                    .c()
                                QueryResult.Success
                            } else if (data.error != null) {
                                QueryResult.ErrorResult(data.error.toEither())
                            } else {
                                throw IllegalStateException("Invalid digitized token deleting response data")
                            }
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z(QueryResult.ErrorResult(right(response.errors.map(RequestErrorDetails::message))))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(QueryResult.ErrorResult(left(response.cause)))
                    }
                    else -> {
                        throw IllegalStateException("Network response is not an error")
                    }
                }
            }
    }

    /**
     * The card's stored tokens are replaced by whatever the fetched list converts to. Errors and
     * Failure leave the stored rows as they were.
     */
    override fun renewToken(cardId: String): w_2<QueryResult> {
        return tokenControlService.fetchTokenListRequest(cardId)
            .retryNetworkSingle()
            .t { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            // Tokens for which toWalletCard returns null are skipped, so four
                            // fetched tokens with one null leave three to store.
                            val list = response.value.digitizedTokens.mapNotNull { it.toWalletCard(cardId) }
                            // x0 is reached only if every step before it finished without
                            // throwing, while P0 in finally runs on every path, including when a
                            // step throws.
                            val transaction = d4_2.d()
                            try {
                                // Replace all stored tokens of the card with the received ones
                                i1_2.a(i1_2.b(), l1_2.l)
                                    .e(l1_2.l.h.q(cardId))
                                    .c()
                                // With an empty converted list, the r4_2 step is skipped and only
                                // the first step runs inside the transaction.
                                if (list.isNotEmpty()) {
                                    r4_2.a(list).b()
                                }
                                transaction.x0()
                            } finally {
                                transaction.P0()
                            }
                            // This line is reached only when the try block did not throw. An
                            // exception from the transaction steps propagates out of the x block
                            // instead of becoming an ErrorResult.
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z(QueryResult.ErrorResult(right(response.errors.map(RequestErrorDetails::message))))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(QueryResult.ErrorResult(left(response.cause)))
                    }
                    else -> {
                        throw IllegalStateException("Network response is not an error")
                    }
                }
            }
    }

    /**
     * Mirrors unsuspendToken step for step, except that the storage chain receives SUSPENDED and
     * the fallback exception names suspending.
     */
    override fun suspendToken(tokenUniqueReference: String): w_2<QueryResult> {
        return tokenControlService.suspendTokenRequest(tokenUniqueReference)
            .retryNetworkSingle()
            .t { response ->
                when (response) {
                    is GraphQlResult.Success -> {
                        w_2.x {
                            val data = response.value
                            if (data.data != null) {
                                p6_2.a(p6_2.b(), l1_2.l)
                                    .d(l1_2.l.k, DigitizedTokenStatus.SUSPENDED)
                                    .g(l1_2.l.i.q(tokenUniqueReference))
                                    .c()
                                QueryResult.Success
                            } else if (data.error != null) {
                                QueryResult.ErrorResult(data.error.toEither())
                            } else {
                                throw IllegalStateException("Invalid digitized token suspending response data")
                            }
                        }
                    }
                    is GraphQlResult.Errors -> {
                        w_2.z(QueryResult.ErrorResult(right(response.errors.map(RequestErrorDetails::message))))
                    }
                    is GraphQlResult.Failure -> {
                        w_2.z(QueryResult.ErrorResult(left(response.cause)))
                    }
                    else -> {
                        throw IllegalStateException("Network response is not an error")
                    }
                }
            }
    }

}
