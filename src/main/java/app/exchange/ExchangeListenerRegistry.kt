/*
 * Sets a Money listener; the nullable parameter lets callers pass null.
 */
package app.exchange

import app.domain.Money

interface ExchangeListenerRegistry {
    fun setListener(listener: Money?)
}
