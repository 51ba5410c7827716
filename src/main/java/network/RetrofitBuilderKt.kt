/*
 * Starts a Retrofit builder whose converters are tried in the order added. The GraphQL converter
 * comes first when queriesGraphQL is set, then Moshi, which accepts any type and so must come
 * last. Two call adapter factories follow.
 */
package network

import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

fun retrofitBuilder(jsonMapper: Moshi, queriesGraphQL: Boolean): Retrofit.Builder {
    val builder = Retrofit.Builder()
    if (queriesGraphQL) {
        builder.addConverterFactory(GraphQlConverterFactory(jsonMapper))
    }
    builder.addConverterFactory(MoshiConverterFactory.create(jsonMapper))
        .addCallAdapterFactory(b40.RetrofitCallAdapterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    return builder
}
