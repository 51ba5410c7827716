/*
 * Synchronous source that returns the notice wrapped in Optional, unlike the presenter's Single.
 */
package app.inform

import functional.util.Optional

interface InformUserSource {
    fun observeInformation(): Optional<InformUserInformation>
}
