package app.di.network

import app.wallet3.WalletLogApi
import retrofit2.Retrofit

/** The wallet log's API over the session's network (ApiServiceFactory). */
object WalletLogApiModule {

    @JvmStatic
    fun createWalletLogApi(retrofit: Retrofit): WalletLogApi = retrofit.create(WalletLogApi::class.java)
}
