/*
 * Contract for the overview screen: consumes view states and reports login clicks.
 */
package factories.epsilon

import app.common.ValueConsumer
import b40.o_2

interface NotAuthOverviewView : ValueConsumer<NotAuthOverviewViewState> {

    fun observeLoginClicks(): o_2<Unit>

}
