/*
 * Builds the networking pieces: an OkHttp client, a Moshi mapper and a Retrofit instance that uses
 * both. buildJsonMapper takes three sets of the kinds returned by defaultJsonAdapters,
 * typeAdapterPairs and graphQlPolymorphicFactories. provideRetrofit puts the mapper behind the
 * GraphQL and Moshi converters. addRequestInterceptor and addGraphQlAdapters return new copies and
 * leave the client or mapper they are given unchanged.
 */
@file:JvmName("NetworkModulesKt")

package network

import android.app.Application
import app.di.firebase.FirebaseAnalyticsTracker
import app.locale.CountryEndpointDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.business.push.preferences.PushPreferenceType
import com.belleto.mobile.data.account.AccountOperation
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.authentication.AuthenticationState
import com.belleto.mobile.data.authentication.SecurityLevelAdapter
import com.belleto.mobile.data.customer.CustomerItem
import com.belleto.mobile.data.customer.PrivateCustomerType
import com.belleto.mobile.data.network.BigDecimalAdapter
import com.belleto.mobile.data.network.DateAdapter
import com.belleto.mobile.data.network.LocalDateAdapter
import com.belleto.mobile.data.network.MonthAdapter
import com.belleto.mobile.data.util.ObjectJsonAdapter
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

fun provideOkHttpClient(
    app: Application,
    configuration: CountryEndpointDelegate,
    firebaseRepository: FirebaseAnalyticsTracker,
    connectivityInterceptor: Interceptor
): OkHttpClient {

    // The cache holds up to 50L shl 20 = 52,428,800 bytes (50 MiB) in the http folder of the app's
    // cache directory; reads may take 90 seconds against 30 for connecting.
    val builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .cache(Cache(File(app.cacheDir, "http"), 50L shl 20))
        .addInterceptor(connectivityInterceptor)

    return builder.applyNetworkConfig(
        context = app,
        configuration = configuration,
        firebaseRepository = firebaseRepository
    ).build()
}

fun buildJsonMapper(
    jsonAdapters: Set<Any>,
    typeJsonAdapters: Set<Pair<KClass<*>, JsonAdapter<*>>>,
    jsonAdapterFactories: Set<JsonAdapter.Factory>
): Moshi {

    // Moshi tries user adapters in the order they were added and before its built-in ones. For the
    // same type, plain adapters therefore win over the type pairs, and both win over the
    // factories.
    return Moshi.Builder()
        .apply {
            jsonAdapters.forEach { adapter ->
                add(adapter)
            }
            typeJsonAdapters.forEach { pair ->
                add(pair.first.java, pair.second)
            }
            jsonAdapterFactories.forEach {
                add(it)
            }
        }
        .build()
}

fun defaultJsonAdapters(): Set<Any> {
    return setOf(
        BigDecimalAdapter(),
        DateAdapter(),
        LocalDateAdapter(),
        MonthAdapter(),
        SecurityLevelAdapter()
    )
}

/**
 * Each enum adapter maps a string it does not know to the given fallback constant instead of
 * throwing.
 */
fun typeAdapterPairs(): Set<Pair<KClass<*>, JsonAdapter<*>>> {
    return setOf(
        AuthenticationState::class to
                EnumJsonAdapter.create(AuthenticationState::class.java)
                    .withUnknownFallback(AuthenticationState.AUTHENTICATION_FAILED),

        PrivateCustomerType::class to
                EnumJsonAdapter.create(PrivateCustomerType::class.java)
                    .withUnknownFallback(PrivateCustomerType.REGULAR),

        PushPreferenceType::class to
                EnumJsonAdapter.create(PushPreferenceType::class.java)
                    .withUnknownFallback(PushPreferenceType.UNKNOWN),

        PfmStatus::class to
                EnumJsonAdapter.create(PfmStatus::class.java)
                    .withUnknownFallback(PfmStatus.UNKNOWN),

        AccountOperation.SigningOperation::class to
                ObjectJsonAdapter(AccountOperation.SigningOperation),

        AccountOperation.PaymentOperation::class to
                ObjectJsonAdapter(AccountOperation.PaymentOperation),

        AccountOperation.InformationOperation::class to
                ObjectJsonAdapter(AccountOperation.InformationOperation)
    )
}

fun provideRetrofit(
    jsonMapper: Moshi,
    httpClient: OkHttpClient,
    configuration: CountryEndpointDelegate
): Retrofit {

    // queriesGraphQL = true puts GraphQlConverterFactory ahead of the Moshi converter, so
    // GraphQlResult return types are parsed by it.
    return retrofitBuilder(jsonMapper, queriesGraphQL = true)
        .baseUrl(configuration.backendUrl())
        .client(httpClient)
        .build()
}

/**
 * newBuilder keeps the given client's settings and leaves that client unchanged; index 0 makes
 * this interceptor run before every application interceptor already on it.
 */
fun addRequestInterceptor(httpClient: OkHttpClient, belletoRequestInterceptor: Interceptor): OkHttpClient {
    val clientBuilder = httpClient.newBuilder()
    clientBuilder.interceptors().add(0, belletoRequestInterceptor)
    return clientBuilder.build()
}

/**
 * Returns a separate Moshi with jsonMapper's adapters plus GraphQLEnumAdapterFactory; jsonMapper
 * itself is not changed.
 */
fun addGraphQlAdapters(jsonMapper: Moshi): Moshi {
    return jsonMapper.newBuilder()
        .add(GraphQLEnumAdapterFactory())
        .build()
}

/**
 * Each factory picks the subtype whose simple class name equals the JSON __typename; for example,
 * "__typename": "Company" decodes to CustomerItem.Company. AccountResponse and AccountOperation
 * fall back to their default object for an unknown label. CustomerItem has no default, so an
 * unknown label there makes Moshi throw.
 */
fun graphQlPolymorphicFactories(): Set<JsonAdapter.Factory> {
    return setOf(
        PolymorphicJsonAdapterFactory
            .of(CustomerItem::class.java, "__typename")
            .withSubtype(
                CustomerItem.PrivatePerson::class.java,
                CustomerItem.PrivatePerson::class.java.simpleName
            )
            .withSubtype(
                CustomerItem.SelfEmployedPerson::class.java,
                CustomerItem.SelfEmployedPerson::class.java.simpleName
            )
            .withSubtype(
                CustomerItem.Company::class.java,
                CustomerItem.Company::class.java.simpleName
            ),

        PolymorphicJsonAdapterFactory
            .of(AccountResponse::class.java, "__typename")
            .withSubtype(
                AccountResponse.CurrentAccount::class.java,
                AccountResponse.CurrentAccount::class.java.simpleName
            )
            .withSubtype(
                AccountResponse.SavingsAccount::class.java,
                AccountResponse.SavingsAccount::class.java.simpleName
            )
            .withDefaultValue(AccountResponse.UnknownAccount),

        PolymorphicJsonAdapterFactory
            .of(AccountOperation::class.java, "__typename")
            .withSubtype(
                AccountOperation.SigningOperation::class.java,
                AccountOperation.SigningOperation::class.java.simpleName
            )
            .withSubtype(
                AccountOperation.PaymentOperation::class.java,
                AccountOperation.PaymentOperation::class.java.simpleName
            )
            .withSubtype(
                AccountOperation.InformationOperation::class.java,
                AccountOperation.InformationOperation::class.java.simpleName
            )
            .withDefaultValue(AccountOperation.OtherOperation)
    )
}
