/*
 * Lets Retrofit parse GraphQlResult<T> response bodies. For such return types it builds a
 * null-safe Moshi adapter for T. It passes that adapter, the shared errors adapter and any @Json
 * qualifier found on T's class to GraphQlResponseAdapter. Any other type is left to converter
 * factories registered later.
 */
package network

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belleto.mobile.data.network.RequestErrorDetails
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

// Retrofit 2 converter factory for GraphQL responses wrapped in GraphQlResult.
internal class GraphQlConverterFactory(
    private val jsonMapper: Moshi
): Converter.Factory() {

    /**
     * Built once per factory and reused by every converter it creates, to read the top-level
     * errors array.
     */
    private val errorsAdapter = jsonMapper.adapter<List<RequestErrorDetails>>(
        Types.newParameterizedType(
            List::class.java, RequestErrorDetails::class.java
        )
    )

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null makes Retrofit ask the next registered converter factory.
        if (getRawType(type) != GraphQlResult::class.java) {
            return null
        }

        val graphQlType = type as ParameterizedType
        val dataType = getParameterUpperBound(0, graphQlType)

        // Only a plain Class is searched for annotations, so a parameterized data type gets an
        // empty list and no qualifier is passed.
        val dataTypeQualifier = (dataType as? Class<*>)?.annotations?.filterIsInstance(Json::class.java).orEmpty()

        val dataAdapter = jsonMapper.adapter<Any>(dataType).nullSafe()

        return GraphQlResponseAdapter(
            errorsAdapter,
            dataAdapter,
            dataTypeQualifier.firstOrNull()
        )
    }
}
