/*
 * Builds GraphQL mutation documents as raw strings for device activation, turning push
 * notifications on and off, and the two biometric onboarding steps. Each string goes to the
 * matching ServiceOrderingApi call, and that call's Single is returned. Arguments are interpolated
 * directly into the query text. Only the device name is escaped, and object arguments are
 * serialized through Moshi into inline literals. Failure branches spread the shared errorData
 * fragment, whose definition is appended to each document.
 */
package app.di.providers3

import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.ordering.ActivateMobileAppResponse
import com.belleto.mobile.data.ordering.BiometricOnboardingFinalizationResponse
import com.belleto.mobile.data.ordering.BiometricOnboardingInitiationResponse
import com.belleto.mobile.data.ordering.PublicKey
import com.belleto.mobile.data.ordering.PublicKeySignature
import com.belleto.mobile.data.ordering.PushNotificationsActivationResponse
import com.belleto.mobile.data.ordering.PushNotificationsDisablingResponse
import network.GraphQlResult
import network.appendJsonValue
import io.reactivex.Single as Single2

/**
 * Selects only mobileAppId and has no success or failure union to branch on. The three values go
 * in as quoted string arguments, and the push token is sent as firebaseInstanceId.
 */
fun ServiceOrderingApi.activateMobileApp2(
    deviceId: String,
    deviceName: String,
    pushToken: String
): Single2<GraphQlResult<ActivateMobileAppResponse>> {
    // The device name is user-chosen, so it is escaped for the GraphQL string literal
    val escapedDeviceName = deviceName.replace("\\", "\\\\").replace("\"", "\\\"")
    return activateMobileApp(
        GraphQLRequest(
            """
mutation{
  activateMobileApp(deviceId:"$deviceId",deviceName:"$escapedDeviceName",firebaseInstanceId:"$pushToken"){
    mobileAppId
  }
}"""
        )
    )
}

fun ServiceOrderingApi.disablePushNotifications2(
    mobileAppId: String
): Single2<GraphQlResult<PushNotificationsDisablingResponse>> {
    // The errorData fragment text is appended right after the closing brace, because the
    // ...errorData spread in the failure branch refers to it.
    return disablePushNotifications(
        GraphQLRequest(
            """
mutation{
  disablePushNotifications(mobileAppId:"$mobileAppId"){
    ...on DisablingNotificationsSuccess{
      message
    }
    ...on DisablingNotificationsFailure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
        )
    )
}

/**
 * Delegates to the API's enablePushNotifications. publicKey is quoted, but paddingScheme is
 * interpolated without quotes, so it enters the query as a bare token.
 */
fun ServiceOrderingApi.activatePushNotifications2(
    mobileAppId: String,
    publicKey: String,
    paddingScheme: String
): Single2<GraphQlResult<PushNotificationsActivationResponse>> {
    return enablePushNotifications(
        GraphQLRequest(
            """
mutation{
  activatePushNotifications(mobileAppId:"$mobileAppId",publicKey:"$publicKey",paddingScheme:$paddingScheme){
    ...on PushNotificationsActivationSuccess{
      message
    }
    ...on PushNotificationsActivationFailure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
        )
    )
}

fun ServiceOrderingApi.initiateBiometricOnboarding2(
    jsonMapper: Moshi, mobileAppId: String, publicKey: PublicKey
): Single2<GraphQlResult<BiometricOnboardingInitiationResponse>> {
    // The adapter turns the PublicKey into a JSON value tree, and appendJsonValue writes that tree
    // into the buffer. The resulting text is inlined unquoted as the publicKey object argument.
    val serializedPublicKey = run {
        val buffer = StringBuilder()
        appendJsonValue(
            jsonMapper
                .adapter(PublicKey::class.java)
                .toJsonValue(publicKey),
            buffer
        )
        buffer.toString()
    }

    return initiateBiometricOnboarding(
        GraphQLRequest(
            """
mutation{
  initiateBiometricOnboarding(mobileAppId:"$mobileAppId",publicKey:$serializedPublicKey){
    ...on BiometricOnboardingInitiationSuccess{
      onboardingSessionId
    }
    ...on BiometricOnboardingInitiationFailure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
        )
    )
}

/**
 * Works like initiateBiometricOnboarding2: the signature is serialized the same way and inlined as
 * keySignature, while the session id is quoted.
 */
fun ServiceOrderingApi.finalizeBiometricOnboarding3(
    jsonMapper: Moshi, onboardingSessionId: String, keySignature: PublicKeySignature
): Single2<GraphQlResult<BiometricOnboardingFinalizationResponse>> {
    val serializedKeySignature = run {
        val buffer = StringBuilder()
        appendJsonValue(
            jsonMapper
                .adapter(PublicKeySignature::class.java)
                .toJsonValue(keySignature),
            buffer
        )
        buffer.toString()
    }

    return finalizeBiometricOnboarding(
        GraphQLRequest(
            """
mutation{
  finalizeBiometricOnboarding(onboardingSessionId:"$onboardingSessionId",keySignature:$serializedKeySignature){
    ...on BiometricOnboardingFinalizationSuccess{
      message
    }
    ...on BiometricOnboardingFinalizationFailure{
      error {
        ...errorData
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
        )
    )
}
