/*
 * Pairs a contact type with the methods listed under it in one tab.
 */
package app.contact

import com.belleto.mobile.app.contact.ContactType

data class ContactGroup(
    val type: ContactType,
    val methods: List<ContactMethod>
)
