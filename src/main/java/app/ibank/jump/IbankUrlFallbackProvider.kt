/*
 * Builds the ibank redirect url with no customer id and no session refresh, then hands it back at
 * once as a ready result.
 */
package app.ibank.jump

import app.domain.UrlComponents
import app.factories.authentication.PinEncryptor
import app.router.ResultMapper
import b40.w_2

class IbankUrlFallbackProvider(private val ibankAuthenticationRepository: PinEncryptor) : ResultMapper<UrlComponents, w_2<String>> {
    override fun invoke(urlComponents: UrlComponents): w_2<String> {
        return w_2.just(
                ibankAuthenticationRepository.getIbankRedirectUrl(urlComponents, null)
        )
    }
}
