/*
 * Dagger module that builds the network stack for biometric authentication and adds entries to two
 * multibound sets. provideRetrofit creates a Retrofit instance under the "biometricAuthentication"
 * qualifier, and provideBiometricApi and provideServiceApi both require that same qualifier.
 * Renaming the qualifier in only one place therefore breaks the graph.
 */
package app.biometric2

import app.biometric3.BiometricAuthenticationApi
import app.json.PushMessageHandler
import app.locale.CountryEndpointDelegate
import di.wallet.PinRepository
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import network.ConverterContext
import network.retrofitBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import push.PushDataListener
import b40.b_2 as Completable
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create

/**
 * Module that provides dependencies for biometric authentication.
 */
@Module
object BiometricModule {

  @JvmStatic
  @Provides
  @IntoSet
  fun providePinSources(pinRepository: PinRepository): Set<Completable> {
    return setOf(Completable.from(pinRepository.pinSource()))
  }

  @JvmStatic
  @Provides
  fun provideBiometricApi(
      @Named("biometricAuthentication") retrofit: Retrofit
  ): BiometricAuthenticationApi {
    return retrofit.create()
  }

  @JvmStatic
  @Provides
  @Named("biometricAuthentication")
  fun provideRetrofit(
      configuration: CountryEndpointDelegate,
      jsonMapper: Moshi,
      httpClient: OkHttpClient,
      serviceInterceptor: Interceptor
  ): Retrofit {
    // The scalars factory is inserted at index 0 so it is asked before the converters from
    // retrofitBuilder. Retrofit uses the first factory that accepts a type, so plain String and
    // primitive bodies travel as raw text instead of JSON.
    val builder = retrofitBuilder(jsonMapper, queriesGraphQL = false)
        .baseUrl(configuration.biometricAuthenticationUrl())
        .apply { converterFactories().add(0, ScalarsConverterFactory.create()) }

    // Deriving from the injected client keeps its other settings. The interceptor at index 0 runs
    // before that client's own application interceptors.
    val newClient = httpClient.newBuilder()
        // Responses of this client are not cached
        .cache(null)
        .apply { interceptors().add(0, serviceInterceptor) }
        .build()

    return builder.client(newClient).build()
  }

  @JvmStatic
  @Provides
  fun provideServiceApi(
      @Named("biometricAuthentication") retrofit: Retrofit): ConverterContext {
    return ConverterContext(retrofit)
  }


  /**
   * Provides set of external request listeners.
   */
  @JvmStatic
  @Provides
  @IntoSet
  @Suppress("unused")
  fun provideExternalRequestStreams(
      externalBiometricAuthenticationRequestStream: PushMessageHandler): Set<PushDataListener> {
    return setOf(externalBiometricAuthenticationRequestStream)
  }
}
