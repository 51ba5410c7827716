/*
 * Holds a contact's name and phone number, both non-null.
 */
package app.factories.transfer

data class PhoneContact(
    val name: String,
    val phoneNumber: String
)
