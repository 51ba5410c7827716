/*
 * Holds a token value with its lifetime in seconds; created defaults to construction time in
 * milliseconds.
 */
package factory.session

data class Token(
    val value: String,
    override val expiresIn: Long,
    override val created: Long = System.currentTimeMillis(),
): Expirable
