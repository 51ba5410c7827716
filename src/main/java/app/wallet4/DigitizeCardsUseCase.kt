/*
 * Runs wallet digitization in a fixed order. It clears the wallet cards, then reads the mobile app
 * id together with the first payment app instance id, then flags all cards as in progress. Next it
 * starts every card's chain through flatMapSingle without waiting for the previous one, collects
 * the results and clears the flag. Only per-card steps become Failure entries; errors from
 * clearing, from the id lookups or from flagging fail the whole Single.
 */
package app.wallet4

import app.cards.CardsRepository2
import app.router.ResultMapper
import app.router.StreamProvider as UseCase
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import functional.util.Present
import functional.util.andFinally
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

/**
 * Clears the wallet cards, then digitizes each given card. A failing card gives a Failure entry
 * instead of failing the whole list.
 */
class DigitizeCardsUseCase(
    val cardsRepository: CardsRepository2,
    private val walletRepository: WalletRepository,
    private val getMobileAppId: UseCase<Single<String>>,
    private val cleanWalletCards: UseCase<Completable>,
) : ResultMapper<List<String>, Single<List<CardDigitizationResult>>> {

    /**
     * Results come back in the order each card's chain finishes, which flatMapSingle does not tie
     * to input order. For example, with [a, b], if b fails first the list can be [Failure(b),
     * Success(a)].
     */
    override fun invoke(cards: List<String>): Single<List<CardDigitizationResult>> {
        // An empty list is rejected at call time by a thrown exception, not as a Single error, so
        // callers must check the list before calling.
        if (cards.isEmpty()) {
            throw IllegalArgumentException("Invoker provided no cards for digitization")
        }

        // The zip below is subscribed only after this Completable completes. If it errors, no ids
        // are read and no card is touched.
        val deleteCards = cleanWalletCards()

        // The trailing subscribeOn applies only to the inner Single. The id reads and
        // digitizations are therefore subscribed on the io scheduler, while deleteCards is
        // subscribed on the subscriber's own thread.
        return deleteCards.andThen(
            Singles
                .zip(
                    getMobileAppId(),
                    walletRepository.observePaymentAppInstanceId().firstOrError(),
                )
                .flatMap { (mobileAppId, paymentAppInstanceIdOptional) ->

                    if (paymentAppInstanceIdOptional !is Present) {
                        // Thrown inside flatMap, so it is delivered as the Single's error, and
                        // this happens before any card is flagged as in progress. An id stream
                        // that ends without emitting fails earlier, through firstOrError.
                        throw RequirementNotSatisfiedException("Missing payment app instance id - cannot digitize cards without it")
                    }
                    // The check above smart-casts the optional to Present, so value reads the id.
                    val paymentAppInstanceId = paymentAppInstanceIdOptional.value

                    // The cards stay marked as in progress until every single digitization has finished
                    cardsRepository
                        .setDigitizationInProgressForCards(cards, digitizationInProgress = true)
                        .andThen(cards.toObservable())
                        .flatMapSingle { cardId -> digitizeSingleCard(mobileAppId, paymentAppInstanceId, cardId) }
                        .toList()
                        .andFinally(cardsRepository.setDigitizationInProgressForCards(cards, digitizationInProgress = false))
                }
                .subscribeOn(Schedulers.io()),
        )
    }

    /**
     * Any error along this chain, including from setCardDigitized, becomes a Failure result for this
     * card.
     */
    private fun digitizeSingleCard(mobileAppId: String, paymentAppInstanceId: String, cardId: String): Single<CardDigitizationResult> =
        cardsRepository.generateCardDigitizationCredentials(
            cardId = cardId,
            paymentAppInstanceId = paymentAppInstanceId,
            mobileAppId = mobileAppId,
        ).flatMap { credentials ->

            cardsRepository.observeCard(cardId).firstOrError().map { card ->
                CardDigitizationParams(
                    id = credentials.cardId,
                    secret = credentials.secret,
                    bin = card.bin,
                    paymentNetwork = card.getWalletPaymentNetwork(),
                )
            }

        }.flatMap(walletRepository::digitizeCard)
            .flatMap<CardDigitizationResult> { digitizedCardId ->
                cardsRepository.setCardDigitized(
                    cardId = cardId,
                    digitizedCardId = digitizedCardId,
                ).andThen(Single.just(CardDigitizationResult.Success(cardId = cardId, digitizedCardId = digitizedCardId)))
            }
            .onErrorReturn { cause -> CardDigitizationResult.Failure(cardId = cardId, error = cause) }

}
