/*
 * View contract that receives offer view states and exposes Pega feedback events.
 */
package offers

import app.common.ValueConsumer
import app.pega.PegaViewEvents

interface OffersView : ValueConsumer<OffersViewState>, PegaViewEvents
