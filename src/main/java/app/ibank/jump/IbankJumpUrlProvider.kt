package app.ibank.jump

import app.domain.UrlComponents
import app.factories.authentication.PinEncryptor
import app.factories.core3.SelectedCustomer
import app.factories.refresh.RefreshRequest
import app.feature3.FeatureRepository
import app.router.ResultMapper
import b40.w_2
import factory.session.SessionState as Session

/**
 * Builds the ibank url, adding the session id token only when the feature is on and the session is
 * valid.
 */
class IbankJumpUrlProvider(
        private val featureRepository: FeatureRepository,
        private val ibankAuthenticationRepository: PinEncryptor,
        private val selectedCustomer: SelectedCustomer,
        private val refreshSession: ResultMapper<RefreshRequest, w_2<Session>>
) : ResultMapper<UrlComponents, w_2<String>> {

    override fun invoke(urlComponents: UrlComponents): w_2<String> {
        // Refresh the session, respecting its expiration, before building the url
        return b40.w_2.from(refreshSession(RefreshRequest(true))
                .map { buildRedirectUrl(urlComponents, it) })
    }

    private fun buildRedirectUrl(urlComponents: UrlComponents, session: Session): String {
        // The redirect url is built for the currently selected customer's id.
        val customerIdOfUrl = selectedCustomer.id

        val ibankRedirectUrl = ibankAuthenticationRepository.getIbankRedirectUrl(urlComponents, customerIdOfUrl)
        val sessionState = session

        // Return early if we're not gonna try to use application session token
        if (!featureRepository.isFeatureEnabled("feature_app_to_ibank") || sessionState !is Session.ActiveSession) {
            return ibankRedirectUrl
        }

        // An expired session falls back to the plain redirect url
        if (sessionState.isExpired()) {
            return ibankRedirectUrl
        }
        // Reached only with the feature on and an active, unexpired session, so the id token
        // exists here.
        return ibankAuthenticationRepository.getAuthenticatedJumpUrl(ibankRedirectUrl, sessionState.tokens.idToken)
    }
}
