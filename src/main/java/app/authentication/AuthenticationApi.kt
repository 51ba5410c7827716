/*
 * Declares the Retrofit endpoints for signing in with four kinds of credentials, polling three of
 * those sign-ins, and an OAuth cycle of authorize, code exchange, refresh and revoke. The login
 * and poll calls post a credentials body. They return the raw Response, so a non-2xx status still
 * emits and its error body can be read. The token calls post form fields instead. Each call
 * returns an RxJava Single or Completable, which runs its request when subscribed.
 */
package app.authentication

import com.belleto.mobile.data.authentication.AccessTokenResponse
import com.belleto.mobile.data.authentication.AuthenticationResult
import com.belleto.mobile.data.authentication.MobileIdCredentials
import com.belleto.mobile.data.authentication.PinCalculatorCredentials
import com.belleto.mobile.data.authentication.PollCredentials
import com.belleto.mobile.data.authentication.SimpleIdCredentials
import com.belleto.mobile.data.authentication.SmartIdCredentials
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationApi {
  @POST("/login/api/mobile-id/login")
  fun loginWithMobileId(
    @Body credentials: MobileIdCredentials
  ): Single<Response<AuthenticationResult>>

  @POST("/login/api/simple-id/login")
  fun loginWithSimpleId(
    @Body credentials: SimpleIdCredentials
  ): Single<Response<AuthenticationResult>>

  @POST("/login/api/smart-id/login")
  fun loginWithSmartId(
    @Body credentials: SmartIdCredentials
  ): Single<Response<AuthenticationResult>>

  @POST("/login/api/pin-calculator/login")
  fun loginWithPinCalculator(
    @Body credentials: PinCalculatorCredentials
  ): Single<Response<AuthenticationResult>>

  /**
   * response_type and display default to "code" and "blank", so callers pass only a client id and
   * scope. The Void body means only the status and headers of the reply are usable.
   */
  @GET("/auth/oauth/v3/authorize")
  fun authorize(
    @Query("client_id") clientId: String,
    @Query("scope") scope: String,
    @Query("response_type") responseType: String = "code",
    @Query("display") display: String = "blank"
  ): Single<Response<Void>>

  /**
   * Hits the same authorize path as authorize but sends an id token as id_token_hint, and it has
   * no display parameter.
   */
  @GET("/auth/oauth/v3/authorize")
  fun authorizeWithIdToken(
    @Query("id_token_hint") idTokenHint: String,
    @Query("client_id") clientId: String,
    @Query("scope") scope: String,
    @Query("response_type") responseType: String = "code"
  ): Single<Response<Void>>

  /**
   * This token call alone returns the parsed body rather than a Response. Under Retrofit's RxJava
   * adapter, a non-2xx status therefore arrives as an error of the Single instead of an emitted
   * value.
   */
  @FormUrlEncoded
  @POST("/auth/oauth/v2/token")
  fun accessToken(
    @Field("code") code: String,
    @Field("client_id") clientId: String,
    @Field("client_secret") clientSecret: String,
    @Field("grant_type") grantType: String = "authorization_code"
  ): Single<AccessTokenResponse>

  /**
   * Sends only the refresh token and client id, with no client secret. grant_type defaults to
   * "refresh_token".
   */
  @FormUrlEncoded
  @POST("/auth/oauth/v2/token")
  fun refreshToken(
    @Field("refresh_token") refreshToken: String,
    @Field("client_id") clientId: String,
    @Field("grant_type") grantType: String = "refresh_token"
  ): Single<Response<AccessTokenResponse>>

  /**
   * As a Completable it reports only success or failure. token_type_hint defaults to
   * "refresh_token", matching the token the repository revokes.
   */
  @FormUrlEncoded
  @POST("/auth/oauth/v2/token/revoke")
  fun revokeToken(
    @Field("token") token: String,
    @Field("client_id") clientId: String,
    @Field("client_secret") clientSecret: String,
    @Field("token_type_hint") tokenTypeHint: String = "refresh_token"
  ): Completable

  /**
   * Takes no parameters. The caller reads the Location header of this reply to get the
   * authorization code.
   */
  @GET("/auth/oauth/v3/authorize/redirect")
  fun redirect(): Single<Response<Void>>

  /**
   * The three poll calls share PollCredentials, which carries only a user id, and no poll endpoint
   * exists for the pin calculator.
   */
  @POST("/login/api/simple-id/poll")
  fun pollSimpleId(
    @Body credentials: PollCredentials
  ): Single<Response<AuthenticationResult>>

  @POST("/login/api/mobile-id/poll")
  fun pollMobileId(
    @Body credentials: PollCredentials
  ): Single<Response<AuthenticationResult>>

  @POST("/login/api/smart-id/poll")
  fun pollSmartId(
    @Body credentials: PollCredentials
  ): Single<Response<AuthenticationResult>>
}
