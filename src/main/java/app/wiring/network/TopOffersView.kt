/*
 * Joins a consumer of top offer view states with the Pega view events.
 */
package app.wiring.network

import app.common.ValueConsumer
import app.pega.PegaViewEvents

interface TopOffersView : ValueConsumer<TopOffersViewState>, PegaViewEvents
