/*
 * Implements AuthenticationRepository on AuthenticationApi, turning each network reply into a
 * LoginResult or SessionState and handing the Rx stream to w_2.from or b_2.from. The login and
 * poll methods share one path: they build credentials, call the API, apply retryWithBackoff, then
 * map the Response by reading the success body or, on a non-2xx status, decoding the error body
 * through the Retrofit converter. Authorization runs in stages. An authorize request is sent
 * first, then a Location header is read for a "code" that is exchanged for tokens. Refresh and
 * revocation hit the network only for an ActiveSession; a SignedOutSession passes through
 * unchanged.
 */
package app.authentication

import com.belleto.mobile.business.authentication.login.LoginMethod
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import com.belleto.mobile.data.authentication.AccessTokenResponse
import com.belleto.mobile.data.authentication.AuthenticationResult
import com.belleto.mobile.data.authentication.MobileIdCredentials
import com.belleto.mobile.data.authentication.PinCalculatorCredentials
import com.belleto.mobile.data.authentication.PollCredentials
import com.belleto.mobile.data.authentication.SimpleIdCredentials
import com.belleto.mobile.data.authentication.SmartIdCredentials
import io.reactivex.Completable
import io.reactivex.Single
import app.factories.authentication.AuthenticationRepository
import b40.b_2
import b40.w_2
import app.factories.authentication.LoginResult
import network.ConverterContext
import network.retryCompletable
import network.retryWithBackoff
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import factory.session.SessionState

/**
 * Two client id and scope pairs are kept. The plain pair serves startAuthorization,
 * finishAuthorization, acquireSession and logout; the scoped pair serves finishLogin and
 * saveSession. The single secret goes with both code exchanges and with revocation.
 */
class AuthenticationRepositoryImpl(
  private val authenticationService: AuthenticationApi,
  private val authorizationClientId: String,
  private val authorizationClientSecret: String,
  private val authorizationScope: String,
  private val scopedAuthorizationClientId: String,
  private val scopedAuthorizationScope: String,
  private val responseConverter: ConverterContext
) : AuthenticationRepository {

  /**
   * ignoreElement drops the Response, so the result completes whatever the HTTP status is. It
   * fails only on errors still left after retryWithBackoff.
   */
  override fun startAuthorization(): b_2 {
    return authenticationService
      .authorize(authorizationClientId, authorizationScope)
      .retryWithBackoff()
      .ignoreElement().let { b_2.from(it) }
  }

  /**
   * retryWithBackoff covers only the authorize request. The code exchange inside flatMap is not
   * retried, and an exception thrown while reading the Location becomes an error of the returned
   * stream.
   */
  override fun finishLogin(idToken: String, acquiredWith: LoginMethod): w_2<SessionState> {
    return authenticationService
      .authorizeWithIdToken(idToken, scopedAuthorizationClientId, scopedAuthorizationScope)
      .retryWithBackoff()
      .flatMap { extractScopedAccessToken(it) }
      .map { toScopedSession(acquiredWith, it) }.let { w_2.from(it) }
  }

  /**
   * No retry is applied here. A failing redirect call, a missing code or a failed exchange reaches
   * the subscriber directly.
   */
  override fun finishAuthorization(acquiredWith: LoginMethod): w_2<SessionState> {
    return authenticationService
      .redirect()
      .flatMap { extractAccessToken(it) }
      .map { toSession(acquiredWith, it) }.let { w_2.from(it) }
  }

  /**
   * Because the API returns Response, a 4xx reply is not an error here. toMobileIdLoginProgress
   * turns it into a LoginResult.
   */
  override fun loginWithMobileId2(userId: String, phoneNumber: String): w_2<LoginResult> {
    return authenticationService
      .loginWithMobileId(MobileIdCredentials(userId, phoneNumber))
      .retryWithBackoff()
      .map { toMobileIdLoginProgress(it) }.let { w_2.from(it) }
  }

  /**
   * The mobileAppId is sent as the second field of SimpleIdCredentials, and the reply is mapped by
   * toSimpleIdLoginProgress.
   */
  override fun login(
    userId: String,
    mobileAppId: String
  ): w_2<LoginResult> {
    return authenticationService
      .loginWithSimpleId(SimpleIdCredentials(userId, mobileAppId))
      .retryWithBackoff()
      .map { toSimpleIdLoginProgress(it) }.let { w_2.from(it) }
  }

  override fun pollMobileId2(userId: String): w_2<LoginResult> {
    return authenticationService
      .pollMobileId(PollCredentials(userId))
      .retryWithBackoff()
      .map { toMobileIdPollProgress(it) }.let { w_2.from(it) }
  }

  /**
   * Polls the simple-id flow, the one that login starts, using only the user id.
   */
  override fun pollAuthenticationStatus(userId: String): w_2<LoginResult> {
    return authenticationService
      .pollSimpleId(PollCredentials(userId))
      .retryWithBackoff()
      .map { toSimpleIdPollProgress(it) }.let { w_2.from(it) }
  }

  override fun loginWithSmartId2(userId: String, personalCode: String): w_2<LoginResult> {
    return authenticationService
      .loginWithSmartId(SmartIdCredentials(userId, personalCode))
      .retryWithBackoff()
      .map { toSmartIdLoginProgress(it) }.let { w_2.from(it) }
  }

  override fun loginWithPinCalculator2(userId: String, password: String): w_2<LoginResult> {
    return authenticationService
      .loginWithPinCalculator(PinCalculatorCredentials(userId, password))
      .retryWithBackoff()
      .map { toPinLoginProgress(it) }.let { w_2.from(it) }
  }

  override fun pollSmartId2(userId: String): w_2<LoginResult> {
    return authenticationService
      .pollSmartId(PollCredentials(userId))
      .retryWithBackoff()
      .map { toSmartIdPollProgress(it) }.let { w_2.from(it) }
  }

  /**
   * Refreshes with the plain client id and passes the Response to AccessTokenMapper, built from
   * the current session. A signed-out session is emitted as is, without a request.
   */
  override fun acquireSession(session: SessionState): w_2<SessionState> {
    return w_2.from(when (session) {
      is SessionState.ActiveSession -> authenticationService
        .refreshToken(session.tokens.refreshToken.value, authorizationClientId)
        .retryWithBackoff()
        .map(AccessTokenMapper<Unit, Unit>(session))
      SessionState.SignedOutSession -> Single.just(session)
    })
  }

  /**
   * Same as acquireSession except that the refresh uses scopedAuthorizationClientId.
   */
  override fun saveSession(session: SessionState): w_2<SessionState> {
    return w_2.from(when (session) {
      is SessionState.ActiveSession -> authenticationService
        .refreshToken(session.tokens.refreshToken.value, scopedAuthorizationClientId)
        .retryWithBackoff()
        .map(AccessTokenMapper<Unit, Unit>(session))
      SessionState.SignedOutSession -> Single.just(session)
    })
  }

  /**
   * Revokes the refresh token. onErrorComplete after retryCompletable turns any failure that
   * remains into completion, so logout on an active session never signals an error.
   */
  override fun logout(session: SessionState): b_2 {
    return b_2.from(when (session) {
      is SessionState.ActiveSession -> authenticationService
        .revokeToken(
          session.tokens.refreshToken.value,
          authorizationClientId,
          authorizationClientSecret
        )
        .retryCompletable()
        .onErrorComplete()
      SessionState.SignedOutSession -> Completable.complete()
    })
  }

  // The authorization code is carried in the "code" query parameter of the redirect location.
  private fun extractAccessToken(response: Response<Void>): Single<AccessTokenResponse> {
    // A missing header and a value that toHttpUrlOrNull cannot parse both give "Missing redirect
    // URL". A relative Location such as "/cb?code=abc" returns null, because only absolute http or
    // https URLs parse.
    val redirectUrl = response.headers()["Location"]
      ?.toHttpUrlOrNull()
      ?: throw RequirementNotSatisfiedException("Missing redirect URL")
    // For a query of code=abc&state=x this yields "abc". If there is no code parameter, the method
    // throws before any token request is sent.
    val code = redirectUrl.queryParameter("code")
      ?: throw RequirementNotSatisfiedException("Missing authorization code")
    return authenticationService.accessToken(
      code,
      authorizationClientId,
      authorizationClientSecret
    )
  }

  /**
   * Parses the Location in the same way but exchanges the code under scopedAuthorizationClientId.
   */
  private fun extractScopedAccessToken(response: Response<Void>): Single<AccessTokenResponse> {
    val redirectUrl = response.headers()["Location"]
      ?.toHttpUrlOrNull()
      ?: throw RequirementNotSatisfiedException("Missing redirect URL")
    val code = redirectUrl.queryParameter("code")
      ?: throw RequirementNotSatisfiedException("Missing authorization code")
    return authenticationService.accessToken(
      code,
      scopedAuthorizationClientId,
      authorizationClientSecret
    )
  }

  /**
   * Both session mappers delegate to AccessTokenResponse.toCredentials and pass along the login
   * method, which the session records.
   */
  private fun toSession(
    acquiredWith: LoginMethod,
    response: AccessTokenResponse
  ): SessionState {
    return response.toCredentials(acquiredWith)
  }

  private fun toScopedSession(
    acquiredWith: LoginMethod,
    response: AccessTokenResponse
  ): SessionState {
    return response.toCredentials(acquiredWith)
  }

  // FIXME: avoid code duplications
  private fun toMobileIdLoginProgress(response: Response<AuthenticationResult>): LoginResult {
    // A 2xx reply with no body, such as a 204, throws, and the throw inside map makes the stream
    // error. A non-2xx body is decoded as the same AuthenticationResult type, so a 401 carrying a
    // parseable result yields a LoginResult just as a 200 would.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toSimpleIdLoginProgress(response: Response<AuthenticationResult>): LoginResult {
    // The simple-id login follows the same success and error-body rules, with one difference in
    // outcome: a body that fails to decode throws from the converter and errors the stream.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toSmartIdLoginProgress(response: Response<AuthenticationResult>): LoginResult {
    // The Smart-ID login mapping differs only in the flow that calls it. Both branches end in
    // toOutcome, so the caller sees no difference between a 2xx and a non-2xx reply once parsing
    // succeeds.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toPinLoginProgress(response: Response<AuthenticationResult>): LoginResult {
    // For the pin calculator, the login reply is the only one; no poll follows it in this class.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toSimpleIdPollProgress(response: Response<AuthenticationResult>): LoginResult {
    // Maps each simple-id poll reply. If the converter returns null for the error body, the result
    // is "Required value was null".
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toMobileIdPollProgress(response: Response<AuthenticationResult>): LoginResult {
    // Maps mobile-id poll replies with the same rules used for the initial mobile-id login.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  // FIXME: avoid code duplications
  private fun toSmartIdPollProgress(response: Response<AuthenticationResult>): LoginResult {
    // Maps Smart-ID poll replies. Any RequirementNotSatisfiedException thrown here surfaces
    // through w_2.from as a stream error.
    if (response.isSuccessful) {
      val result = response.body()
        ?: throw RequirementNotSatisfiedException("Successful response body is empty")
      return result.toOutcome()
    }

    val errorBody = response.errorBody()
      ?: throw RequirementNotSatisfiedException("Unsuccessful response body is empty")
    val result = responseConverter.converter<AuthenticationResult>().convert(errorBody)
      ?: throw RequirementNotSatisfiedException("Required value was null")

    return result.toOutcome()
  }

  /**
   * reified T, which needs inline, lets T::class.java be read at the call site. A new converter is
   * requested from the context's Retrofit instance with its annotations on every call, and nothing
   * is cached.
   */
  private inline fun <reified T : Any> ConverterContext.converter(): Converter<ResponseBody, T?> {
    return retrofit.responseBodyConverter(T::class.java, annotations)
  }

}
