/*
 * Supplies the title, message and button string resources that CustomerLoadingNode passes to its
 * retry dialog builder.
 */
package app.wiring.media

import app.retry.RetryInformation
import lv.belleto.mobile.R

object FatalLoadingStrings : RetryInformation.RetryInformationRes() {
    override val messageRes get() = R.string.customer_fatal_loading_text
    override val buttonTextRes get() = R.string.customer_fatal_loading_retry_btn
    override val titleRes get() = R.string.customer_fatal_loading_title
}
