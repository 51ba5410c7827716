/*
 * Drives the alias preference item by merging three partial-state streams into one view state. The
 * alias stream maps the interactor's last logged-in user id, and tap requests arrive through a
 * relay bound to the view. Each current user name starts an account load that is bracketed by
 * loading flags. A scan folds every partial state into the previous view state, and the folded
 * stream is handed to subscribeViewStates.
 */
package app.accountalias

import accounts2.AccountsView
import app.accountalias.AccountAliasPreferenceViewState.PartialState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.pubsub.ActionSubject
import functional.util.QueryResult
import functional.util.left
import functional.util.orNull
import io.reactivex.Completable
import io.reactivex.Observable

public class AccountAliasPreferencePresenter(
    private val interactor: AccountsView,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<AccountAliasPreferenceView, AccountAliasPreferenceViewState>() {

    /**
     * switchMap drops a pending load when a new user name arrives, so only the latest load can
     * clear the loading flag. For example, names A then B arriving before A's load finishes give
     * LoadingChange(true), LoadingChange(true), and then only B's LoadingChange(false).
     */
    public override fun initViewStates() {
        // Partial state with the current alias.
        val aliasStream: Observable<AccountAliasPreferenceViewState.PartialState.AliasChange> =
            interactor.observeLastLoggedInUserId()
                .map { AccountAliasPreferenceViewState.PartialState.AliasChange(it.orNull) }

        // Registered as an action binding so that observeAliasChangeRequests from an
        // AccountAliasPreferenceView can feed this relay.
        val relay = ActionSubject.create<Unit>()
        actionBindings.add(
            ViewActionBinding(
                relay = relay,
                binder = AccountAliasPreferenceView::observeAliasChangeRequests,
                matches = { it is AccountAliasPreferenceView }
            )
        )

        // Alias change requests are passed to the interactor and emit no partial state.
        val aliasChangeRequestStream = relay
            .doOnNext { interactor.hideLoading() }
            .ignoreElements()
            .toObservable<PartialState>()

        // Partial states with the loading state while a new alias is saved.
        val aliasChangeStream = interactor.observeCurrentUserName()
            .switchMap { newAlias ->
                interactor.loadAccount(newAlias)
                    .toObservable()
                    .onErrorReturn { QueryResult.ErrorResult(left(it)) }
                    .flatMap { result ->
                        Completable.fromAction {
                            // onErrorReturn above turns a failed load into an ErrorResult. A
                            // failure therefore emits its message and still ends with
                            // LoadingChange(false) instead of terminating the merged stream.
                            if (result is QueryResult.ErrorResult) {
                                listener.emitMessage(result.errorResultMessage())
                            }
                        }.andThen(Observable.just(AccountAliasPreferenceViewState.PartialState.LoadingChange(false)))
                    }.startWith(
                        AccountAliasPreferenceViewState.PartialState.LoadingChange(true)
                    )
            }

        // Merge the partial states and emit the view state observable.
        subscribeViewStates(Observable
            .merge(aliasStream, aliasChangeRequestStream, aliasChangeStream)
            .scan(AccountAliasPreferenceViewState()) { viewState, aliasNameChange ->
                aliasNameChange.run {
                    // The when covers every subclass of the sealed PartialState, so adding a
                    // subclass needs a branch here. fatalError keeps its default because this fold
                    // only copies alias or loading.
                    when (this) {
                        is AccountAliasPreferenceViewState.PartialState.AliasChange ->
                            viewState.copy(alias = this.alias)
                        is AccountAliasPreferenceViewState.PartialState.LoadingChange ->
                            viewState.copy(loading = this.loading)
                    }
                }
            }
            .skip(1)) // Skip the default view state.
    }
}
