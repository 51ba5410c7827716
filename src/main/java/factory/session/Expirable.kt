/*
 * Marks values that expire a set number of seconds after creation.
 */
package factory.session

interface Expirable {
    val created: Long
    val expiresIn: Long // in seconds
    /**
     * created is in milliseconds and expiresIn in seconds; e.g. created 5000 and expiresIn 2 count
     * as expired only after 7000.
     */
    val isExpired: Boolean get() = System.currentTimeMillis() > (created + expiresIn  * 1000)
}
