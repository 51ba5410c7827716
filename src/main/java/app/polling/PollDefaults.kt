/*
 * Shared default polling spans: a five-second delay and a two-second interval.
 */
package app.polling

import functional.util.TimeSpan
import java.util.concurrent.TimeUnit

val defaultDelay = TimeSpan(5, TimeUnit.SECONDS)
val defaultInterval = TimeSpan(2, TimeUnit.SECONDS)
