package app.wiring.network

import app.common.ValueConsumer
import app.pega.PegaViewEvents
import io.reactivex.Observable

/**
 * Takes TopOffersViewState values and exposes the PegaViewEvents click streams.
 */
interface TopOffersView : ValueConsumer<TopOffersViewState>, PegaViewEvents {

    /** The offer's feedback clicks under the names the presenter reads: positive is the validation input. */
    fun observePositiveFeedback(): Observable<String> = observeValidationInput()

    /** Negative feedback is the primary input. */
    fun observeNegativeFeedback(): Observable<String> = observePrimaryInput()

    /** Neutral feedback is the secondary input. */
    fun observeNeutralFeedback(): Observable<String> = observeSecondaryInput()
}
