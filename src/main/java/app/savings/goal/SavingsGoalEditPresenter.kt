/*
 * Turns view intents and interactor data into a stream of SavingsGoalEditViewState for the savings
 * goal edit screen. bindIntents merges one action stream per source and folds them through
 * ViewStateReducer with scan, starting from the default state, then binds the result. View-side
 * streams are reached through bindBehavior with small selector objects, while interactor streams
 * (status, app instance id, QR code, transfer and result) feed actions directly. Streams that only
 * trigger interactor calls emit no actions, but they stay in the merge so they are subscribed
 * together with the view state.
 */
package app.savings.goal

import android.net.Uri
import account.selection.SavingsGoal
import app.architect.Presenter
import app.factory.savingsgoal.PaymentsView
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.CurrencyChanged
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.ErrorOccurred
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.FatalErrorOccurred
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.GoalAmountChanged
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.ImageSelected
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.LoadingChanged
import app.savings.goal.SavingsGoalEditViewState.SavingsGoalEditAction.RemoveRequested
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.math.BigDecimal

/**
 * Reactive presenter for savings goal edit screen.
 */
class SavingsGoalEditPresenter(
    private val interactor: PaymentsView
) : Presenter<SavingsGoalEditInteractor, SavingsGoalEditViewState>() {

    /**
     * Passes a selector that picks one SavingsGoalEditInteractor stream to createBinding, keeping
     * the element type A for the operators chained after it.
     */
    private fun <A : Any> bindBehavior(binder: (SavingsGoalEditInteractor) -> Observable<A>) = createBinding(binder)

    override fun bindIntents() {
        // Argument order sets no priority: actions reach the reducer in the order they are
        // emitted, and the side-effect streams contribute only their completion.
        val actions = Observable.mergeArray<SavingsGoalEditAction>(
            // Back clicks
            onBackClicks(),
            // Goal currency rendering
            interactor.observeAppInstanceId()
                .toObservable()
                .map { CurrencyChanged(it) },
            // Prefilled goal rendering
            interactor.observeStatus()
                .map { GoalAmountChanged(it) }
                .toObservable(),
            observePrefilledGoal(),
            observeSaveGoalRequests(),
            observeRemoveGoalRequests(),
            observeQrCodeChanges(),
            observeProgressBarStateChanges(),
            observeAddImageRequestsAndRouteNext(),
            observeImageRemoveRequests()
        )

        // skip(1) drops the seed state that scan emits first, so the view renders only after a
        // real action. distinctUntilChanged relies on data class equality, so an action that
        // leaves every field equal, such as a repeated identical CurrencyChanged, renders nothing.
        val viewState = actions
            .scan(SavingsGoalEditViewState(), ViewStateReducer::viewStateReduce)
            .skip(1)
            .distinctUntilChanged()

        bindViewState(viewState)
    }

    private fun observeRemoveGoalRequests(): ObservableSource<out SavingsGoalEditAction> {
        // switchMap disposes the removal in progress when another remove request arrives, so only
        // the latest request's result reaches the reducer.
        return bindBehavior(ObserveGoalRemoveRequestsFunction)
            .switchMap { removeGoal() }
    }

    private fun observeProgressBarStateChanges(): Observable<LoadingChanged> {
        // An empty status becomes Absent, so the zip below still receives a value for the goal.
        val goalLoads = interactor.observeStatus()
            .map { it.toOptional() }
            .defaultIfEmpty(Absent)
            .toSingle()
        // firstOrError makes this Single fail if the QR code stream completes without emitting.
        val imageLoads = interactor.observeQrCode().firstOrError()
        // Emits exactly one LoadingChanged, once both the status and the first QR code value are
        // known.
        return Single.zip(goalLoads, imageLoads, GoalEditZipper)
            .toObservable()
    }

    private fun observeImageRemoveRequests(): Observable<SavingsGoalEditAction> {
        // Each remove-image request only calls showError on the interactor; no action reaches the
        // reducer.
        return bindBehavior(ObserveImageRemoveRequestsFunction)
            .doOnNext { interactor.showError() }
            .ignoreElements()
            .toObservable()
    }

    private fun observeAddImageRequestsAndRouteNext(): Observable<SavingsGoalEditAction> {
        // Each add-image request only calls onRetry on the interactor; no action reaches the
        // reducer.
        return bindBehavior(ObserveImageAddRequestsFunction)
            .doOnNext { interactor.onRetry() }
            .ignoreElements()
            .toObservable()
    }

    /**
     * Absent becomes ImageSelected(null), which clears imageUri in the reducer.
     */
    private fun Optional<Uri>.toImageUriChange(): SavingsGoalEditAction.ImageSelected {
        return ImageSelected(this.getOrNull())
    }

    /**
     * RemoveRequested is emitted first, so loading turns on before the result arrives. An
     * ErrorResult then adds ErrorOccurred. An exception from the result stream becomes
     * FatalErrorOccurred and ends this inner stream without ending the outer one.
     */
    private fun removeGoal(): ObservableSource<out SavingsGoalEditAction> {
        return interactor.observeResult()
            .toObservable()
            .flatMap(RequestResultMapper)
            .startWith(RemoveRequested)
            .onErrorReturn(ErrorMapper)
    }

    private fun observePrefilledGoal(): ObservableSource<out SavingsGoalEditAction> {
        // Every render notice becomes GoalAmountChanged(null), which sets both the prefilled
        // description and the prefilled amount back to null.
        return bindBehavior(ObservePrefilledGoalRenderFunction)
            .map { GoalAmountChanged(null) }
    }

    private fun observeSaveGoalRequests(): ObservableSource<out SavingsGoalEditAction> {
        // switchMap drops an unfinished save when a newer edit request arrives.
        return bindBehavior(ObserveEditRequestsFunction)
            .switchMap { saveGoal(it) }
    }

    private fun observeQrCodeChanges(): Observable<SavingsGoalEditAction> {
        return interactor.observeQrCode()
            .map { it.toImageUriChange() }
    }

    /**
     * Sends the description (first) and the amount (second) to requestTransfer. The result is
     * mapped the same way as in removeGoal, including the leading RemoveRequested that turns
     * loading on.
     */
    private fun saveGoal(it: Pair<String, BigDecimal>): ObservableSource<out SavingsGoalEditAction> {
        return interactor
            .requestTransfer(it.first, it.second)
            .toObservable()
            .flatMap(RequestResultMapper)
            .startWith(RemoveRequested)
            .onErrorReturn(ErrorMapper)
    }

    private fun onBackClicks(): Observable<SavingsGoalEditAction> {
        // Each back click calls navigateBack; the stream adds no action.
        return bindBehavior(ObserveBackClicksFunction)
            .doOnNext { interactor.navigateBack() }
            .ignoreElements()
            .toObservable()
    }

    private object GoalEditZipper : BiFunction<Optional<SavingsGoal>, Optional<Uri>, LoadingChanged> {
        /**
         * The result is true when either value is present: a present status with an Absent QR code
         * gives true, and two Absent values give false. The reducer stores it as removeEnabled.
         */
        override fun apply(t1: Optional<SavingsGoal>, t2: Optional<Uri>): LoadingChanged {
            return LoadingChanged(
                t1 != Absent || t2 != Absent
            )
        }
    }

    /**
     * Each selector object from here on picks one view stream for bindBehavior, so the presenter
     * never holds the view itself.
     */
    private object ObserveEditRequestsFunction :
        Function1<SavingsGoalEditInteractor, Observable<Pair<String, BigDecimal>>> {
        override fun invoke(
            interactor: SavingsGoalEditInteractor
        ): Observable<Pair<String, BigDecimal>> = interactor.observeEditRequests()
    }

    private object ObserveGoalRemoveRequestsFunction : Function1<SavingsGoalEditInteractor, Observable<Unit>> {
        override fun invoke(interactor: SavingsGoalEditInteractor): Observable<Unit> =
            interactor.observeGoalRemoveRequests()
    }

    private object ObserveImageAddRequestsFunction : Function1<SavingsGoalEditInteractor, Observable<Unit>> {
        override fun invoke(
            interactor: SavingsGoalEditInteractor
        ): Observable<Unit> = interactor.observeImageAddRequests()
    }

    private object ObserveImageRemoveRequestsFunction : Function1<SavingsGoalEditInteractor, Observable<Unit>> {
        override fun invoke(
            interactor: SavingsGoalEditInteractor
        ): Observable<Unit> = interactor.observeImageRemoveRequests()
    }

    private object ObservePrefilledGoalRenderFunction : Function1<SavingsGoalEditInteractor, Observable<Unit>> {
        override fun invoke(
            interactor: SavingsGoalEditInteractor
        ): Observable<Unit> = interactor.observePrefilledGoalRender()
    }

    private object ObserveBackClicksFunction : Function1<SavingsGoalEditInteractor, Observable<Unit>> {
        override fun invoke(
            interactor: SavingsGoalEditInteractor
        ): Observable<Unit> = interactor.observeBackClicks()
    }

    /**
     * Fold function used with the scan operation to apply each partial change to the previous view state.
     */
    private object ViewStateReducer {

        /**
         * Each branch copies only the fields its action affects. The sealed when is exhaustive, so
         * any new action type needs a branch here.
         */
        fun viewStateReduce(
            prevState: SavingsGoalEditViewState,
            change: SavingsGoalEditAction
        ): SavingsGoalEditViewState {
            return when (change) {
                is GoalAmountChanged -> prevState.copy(
                    prefilledGoalAmount = change.goal?.amount,
                    prefilledGoalDescription = change.goal?.description
                )
                is CurrencyChanged -> prevState.copy(currency = change.currency)
                is LoadingChanged -> prevState.copy(removeEnabled = change.enabled)
                // Sets loading and clears both error fields. Loading goes back to false only
                // through ErrorOccurred or FatalErrorOccurred, because a success result emits no
                // action.
                RemoveRequested -> prevState.copy(loading = true, error = null, fatalError = null)
                is ErrorOccurred -> prevState.copy(loading = false, error = change.error)
                is FatalErrorOccurred -> prevState.copy(loading = false, fatalError = change.error)
                is ImageSelected -> prevState.copy(imageUri = change.uri)
            }
        }
    }
}
