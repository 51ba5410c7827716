package network.injection

import app.architect.Router
import dagger.Subcomponent

/** The logged-in contact screen (the contact navigation item's node): a new router on each build. */
@Subcomponent(modules = [NetworkModule::class, FirebaseRepository::class])
interface InjectionComponent {

    fun getRouter(): Router

    @Subcomponent.Builder
    interface Builder {

        fun build(): InjectionComponent
    }
}
