/*
 * Supplies the set of IntentMatcher instances that decide which intents are accepted.
 */
package app.device2

interface ReceiverProvider {
    fun getReceivers(): Set<IntentMatcher>
}
