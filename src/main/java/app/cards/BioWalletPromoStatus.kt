/*
 * Emits whether the bio wallet promotion should be shown. With at least one digitized card it
 * follows the promotion status and emits its negation; with none it marks the promotion as done
 * and emits one false.
 */
package app.cards

import app.feature3.FeatureRepository
import app.router.StreamProvider
import io.reactivex.Observable

internal class BioWalletPromoStatus(
    private val cardsRepository: CardsRepository,
    private val featureRepository: FeatureRepository
) : StreamProvider<Observable<Boolean>> {

    override fun getStream(): Observable<Boolean> =
        cardsRepository.observeDigitizedCardCount()
            .take(1)
            .flatMap { digitizedCardCount ->
                when {
                    digitizedCardCount > 0 ->
                        featureRepository.observeFeaturePromotionStatus("feature_cards_bio_wallet")
                            .map { promoDone ->
                                !promoDone
                            }
                    else ->
                        Observable.fromCallable {
                            // No digitized cards yet: mark the promotion as seen so it is not shown later
                            featureRepository.setFeaturePromoted("feature_cards_bio_wallet")
                            false
                        }
                }
            }
}
