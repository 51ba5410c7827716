/*
 * Intercepts each outgoing request. When the session repository has tokens, the request proceeds
 * with a bearer Authorization header; otherwise it proceeds unchanged.
 */
package app.session2

import factory.session.SessionRepository

class AuthorizationInterceptor(private val sessionRepository: SessionRepository) : i60.x_2 {
    override fun a(chain: i60.x_2.a_2): i60.e0_2 {
        val request: i60.c0_2 = chain.h()
        // Read on every request, so a session saved or deleted in between applies to the next
        // call.
        val tokens = sessionRepository.getTokens()
        return if (tokens == null) {
            chain.a(request)
        } else {
            // Adds the bearer access token to a copy of the request
            val authorizedRequest = request
                .i()
                .a("Authorization", "Bearer ${tokens.accessToken.value}")
                .b()
            chain.a(authorizedRequest)
        }
    }
}
