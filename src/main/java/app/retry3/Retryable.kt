/*
 * Declares one method, retry, for types that can repeat an operation.
 */
package app.retry3

interface Retryable {

    fun retry()

}
