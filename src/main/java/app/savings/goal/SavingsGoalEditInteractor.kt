package app.savings.goal

import app.common.ValueConsumer
import io.reactivex.Observable
import java.math.BigDecimal

/**
 * View contract of the savings goal edit screen.
 */
interface SavingsGoalEditInteractor : ValueConsumer<SavingsGoalEditViewState> {

    /**
     * Observes back navigation clicks.
     */
    fun observeBackClicks(): Observable<Unit>

    /**
     * Observes the rendering of the prefilled goal.
     *
     * @return Observable that emits once the prefilled goal has been rendered.
     */
    fun observePrefilledGoalRender(): Observable<Unit>

    /**
     * Observes requests to save the goal.
     *
     * @return Observable that emits the description and the amount entered by a user.
     */
    fun observeEditRequests(): Observable<Pair<String, BigDecimal>>

    /**
     * Observes requests to add an image to the goal.
     *
     * @return Observable that emits a request for adding an image.
     */
    fun observeImageAddRequests(): Observable<Unit>

    /**
     * Observes requests to remove the image of the goal.
     *
     * @return Observable that emits a request for removing the image.
     */
    fun observeImageRemoveRequests(): Observable<Unit>

    /**
     * Observes requests to remove the goal.
     *
     * @return Observable that emits a request for removing the goal.
     */
    fun observeGoalRemoveRequests(): Observable<Unit>
}
