/*
 * A function object used as HeaderInterceptor's logic, which stamps each request builder with user
 * agent, language, trace, application and device headers.
 */
package network

import android.os.Build
import app.device3.DeviceRepository
import app.di.firebase.FirebaseAnalyticsTracker
import app.locale.LanguageRepository
import okhttp3.Request
import java.util.UUID

class HeadersInterceptorLogic(
    private val deviceRepository: DeviceRepository,
    private val appPreferenceRepository: LanguageRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker
) : (Request.Builder) -> Request.Builder {

    private val userAgent: Lazy<String> = lazy {
        System.getProperty("http.agent") ?: "Android ${Build.VERSION.RELEASE}"
    }

    /**
     * This is computed once on construction, so deviceRepository must already answer getDeviceInfo
     * and getRequestCode at that point.
     */
    private val appHeader: String =
        "ExampleApp/${deviceRepository.getDeviceInfo().appVersion} (Build/${deviceRepository.getRequestCode()})"

    fun getUserAgent(): String = userAgent.value

    override fun invoke(builder: Request.Builder): Request.Builder {
        // A UUID without hyphens is 32 hex characters, and the first 16 become the id; the id is
        // stored as an analytics property before the request goes out.
        val traceId = UUID.randomUUID().toString().split("-").joinToString("").take(16)
        firebaseRepository.putProperty("last_request_trace_id", traceId)

        // header replaces earlier values of the same name, and the same traceId serves as both
        // X-B3-TraceId and X-B3-SpanId.
        return builder
            .header("User-Agent", getUserAgent())
            .header("Accept-Language", appPreferenceRepository.getCurrentLanguage().name)
            .header("X-B3-TraceId", traceId)
            .header("X-B3-SpanId", traceId)
            .header("X-Application", appHeader)
            .header("X-Device-Id", deviceRepository.getInstallerPackage())
    }
}
