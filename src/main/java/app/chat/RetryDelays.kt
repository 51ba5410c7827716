/*
 * Two delay values, 1_500 initially and 500 per retry unless given.
 */
package app.chat

class RetryDelays(val initialDelay: Long = 1_500L, val retryDelay: Long = 500L)
