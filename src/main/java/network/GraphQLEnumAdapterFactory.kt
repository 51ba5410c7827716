/*
 * A Moshi factory that gives every enum type a GraphQLEnumJsonAdapter, wrapped in nullSafe so JSON
 * null reads and writes as null. For other types it returns null, so Moshi tries its other
 * factories.
 */
package network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belleto.mobile.data.network.GraphQLEnumJsonAdapter
import java.lang.reflect.Type

class GraphQLEnumAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val cls = Types.getRawType(type)
        return if (cls.isEnum) {
            GraphQLEnumJsonAdapter(cls, moshi).nullSafe()
        } else {
            null
        }
    }
}
