/*
 * Keeps account-selection screen state in Rx subjects: each setter or signal method pushes into
 * its own subject, and the matching observe method hands that subject to subscribers. Selection
 * and loading sit in relays created with a default (the constructor's selection, and false), so
 * they start out holding a value. Change, reset and message events go through publish subjects.
 * resetSelection only emits a reset signal and leaves the stored selection as it is.
 */
package accountselection

import app.pubsub.BehaviorRelay
import app.pubsub.PublishSubject
import io.reactivex.Observable
import io.reactivex.Single

class AccountSelectionViewModel(initialAccountSelection: AccountSelection) : AccountSelectionView {

    private val selectedAccountSubject: BehaviorRelay<AccountSelection> =
            BehaviorRelay.createDefault(initialAccountSelection)

    private val selectionChangesSubject = PublishSubject.create<Unit>()
    private val resetSubject = PublishSubject.create<Unit>()
    private val loadingSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val messageSubject = PublishSubject.create<OverviewMessageInfo>()

    fun selectAccount(accountSelection: AccountSelection) {
        selectedAccountSubject.onNext(accountSelection)
    }

    fun notifySelectionChanged() {
        selectionChangesSubject.onNext(Unit)
    }

    fun observeResetSignals(): Observable<Unit> {
        return resetSubject
    }

    override fun resetSelection() {
        resetSubject.onNext(Unit)
    }

    fun observeLoading(): Observable<Boolean> {
        return loadingSubject
    }

    fun observeMessages(): Observable<OverviewMessageInfo> {
        return messageSubject
    }

    /**
     * Emits only the selection held at subscription and completes, rather than following later
     * changes.
     */
    val selectedAccountOnce: Single<AccountSelection> get() = selectedAccountSubject.firstOrError()

    override fun observeSelectionChanges(): Observable<Unit> {
        return selectionChangesSubject
    }

    override fun observeSelectedAccount(): Observable<AccountSelection> {
        return selectedAccountSubject
    }

    override fun showMessage(message: OverviewMessageInfo) {
        messageSubject.onNext(message)
    }

    override fun setLoading(loading: Boolean) {
        loadingSubject.onNext(loading);
    }

    /**
     * checkNotNull turns the relay's nullable value into a non-null one; the relay is seeded at
     * construction.
     */
    override val selectedAccount: AccountSelection
        get() = checkNotNull(selectedAccountSubject.value)
}
