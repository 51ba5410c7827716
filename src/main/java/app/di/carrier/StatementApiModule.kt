package app.di.carrier

import app.database.mapping.StatementApi
import retrofit2.Retrofit

/**
 * The statement API's module (CarrierServiceFactory calls it).
 */
object StatementApiModule {

    /**
     * Retrofit builds a proxy implementation of the API interface from its annotations.
     */
    @JvmStatic
    fun createStatementApi(retrofit: Retrofit): StatementApi {
        return retrofit.create(StatementApi::class.java)
    }
}
