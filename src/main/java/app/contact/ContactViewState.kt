/*
 * Holds the contact screen's state: an optional fatal error and the private and business group
 * lists, all empty by default.
 */
package app.contact

data class ContactViewState(
    val fatalError: Throwable? = null,
    val privateContactGroups: List<ContactGroup> = listOf(),
    val businessContactGroups: List<ContactGroup> = listOf()
) {

    sealed class PartialState {
        class GroupsLoaded(
            val privateContactGroups: List<ContactGroup>,
            val businessContactGroups: List<ContactGroup>
        ) : PartialState()
    }
}
