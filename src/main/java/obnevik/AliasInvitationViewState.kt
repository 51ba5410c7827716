/*
 * Holds the contact name and phone number shown in the invitation subtitle.
 */
package obnevik

data class AliasInvitationViewState(
    val phoneContactName: String? = null,
    val phoneNumber: String? = null
)
