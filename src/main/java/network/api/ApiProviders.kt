/*
 * Creates the Retrofit implementation of MessageCenterService and a supplier of the current time.
 */
package network.api

import app.messagecenter.MessageCenterService
import dagger.Module
import dagger.Provides
import java.util.Date
import retrofit2.Retrofit

@Module
internal object ApiProviders {

    @Provides
    @JvmStatic
    fun provideApiService(
        retrofit: Retrofit
    ): MessageCenterService = retrofit.create(MessageCenterService::class.java)

    /**
     * ::Date refers to the no-argument constructor, so each call returns a new Date holding the
     * time of that call.
     */
    @Provides
    @JvmStatic
    fun provideDateSupplier(): () -> Date = ::Date
}
