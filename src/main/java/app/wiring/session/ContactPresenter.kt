/*
 * Builds the contact screen's state from two streams: contact method clicks, which are forwarded
 * to the interactor to open a screen, and loaded contact groups. Groups are loaded for each pair
 * of last signed-in user id and bank contacts. They are split into private and business lists and
 * folded into the view state. Subclasses can seed the state and merge extra partial states through
 * two open hooks.
 */
package app.wiring.session

import app.architect.Presenter
import app.contact.ContactGroup
import app.contact.ContactView
import app.contact.ContactViewState
import app.contact2.WalletView
import app.di.expenses.BankContacts
import b40.Observable
import io.reactivex.ObservableSource
import b50.Observables
import b50.Singles
import functional.util.Optional

open class ContactPresenter(private val interactor: WalletView) :
    Presenter<ContactView, ContactViewState>() {

    companion object {
        /**
         * Exposes the private interactor so ContactGroupMapper can read device details.
         */
        fun interactorOf(presenter: ContactPresenter) = presenter.interactor
    }

    override fun bindIntents() {
        val contactMethodClicks = createBinding(ContactView::observeContactMethodClicks)
            .Q { interactor.openScreen(it) }
            .s0()
            .K<ContactViewState.PartialState>()

        val lastUserId = interactor.getLastLoggedInUserId().toObservable()
        // Each pair of user id and contacts reaching flatMap starts a new load.
        val contactGroups = Observables
            .a(lastUserId, interactor.observeOnboarding())
            .flatMap(this::loadContactGroups)

        val updates: Observable<ContactViewState.PartialState> = Observable.mergeArray(
            contactMethodClicks,
            contactGroups,
            *additionalActions()
        )

        // scan starts from initialViewState, and GroupsLoaded replaces both lists while copy keeps
        // other fields; skip(1) drops the seed, so the view first sees a state after an update.
        val viewStates = updates.scan(initialViewState()) { viewState, contactUpdate ->
            when (contactUpdate) {
                is ContactViewState.PartialState.GroupsLoaded -> viewState
                    .copy(privateContactGroups = contactUpdate.privateContactGroups,
                        businessContactGroups = contactUpdate.businessContactGroups)
            }
        }.skip(1)

        bindViewState(viewStates)
    }

    open fun initialViewState() = ContactViewState()

    /**
     * Defaults to none, leaving only clicks and group loads in the merge.
     */
    open fun additionalActions(): Array<Observable<ContactViewState.PartialState>> {
        return arrayOf()
    }

    /**
     * Both lists take the same path: group by type, map each group, sort by type descending; an
     * empty contact list gives an empty group list.
     */
    private fun loadContactGroups(contactGroupsData: Pair<Optional<String>, BankContacts>): ObservableSource<ContactViewState.PartialState> {
        val (userId, bankContacts) = contactGroupsData

        val privateContactGroups = Observable.fromIterable(bankContacts.privateContacts)
            .groupBy(ContactTypeMapper)
            .flatMap(ContactGroupMapper(this, userId))
            .toSortedList(ContactGroupTypeComparator)

        val businessContactGroups = Observable.fromIterable(bankContacts.businessContacts)
            .groupBy(ContactTypeMapper)
            .flatMap(ContactGroupMapper(this, userId))
            .toSortedList(ContactGroupTypeComparator)

        return Singles
            .a(privateContactGroups, businessContactGroups)
            .map(::toContactsState)
            .toObservable()
    }

    private fun toContactsState(contactGroups: Pair<List<ContactGroup>, List<ContactGroup>>): ContactViewState.PartialState =
        ContactViewState.PartialState.GroupsLoaded(
            privateContactGroups = contactGroups.first,
            businessContactGroups = contactGroups.second
        )

}
