/*
 * Orders contact groups by type, descending, by swapping the compared arguments.
 */
package app.wiring.session

import app.contact.ContactGroup

object ContactGroupTypeComparator : Comparator<ContactGroup> {
    override fun compare(firstGroup: ContactGroup, secondGroup: ContactGroup): Int {
        return secondGroup.type.compareTo(firstGroup.type)
    }
}
