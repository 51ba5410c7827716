/*
 * Callback that, on every invocation, reports its fixed feature key to the view's
 * featureKeySubject.
 */
package discovery

class FeatureKeyAcknowledger(
    private val presenter: DiscoveryViewImpl,
    private val featureKey: String
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        presenter.featureKeySubject.c(featureKey)
    }

}
