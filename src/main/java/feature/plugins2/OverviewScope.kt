package feature.plugins2

import javax.inject.Scope

/** The detailed overview's scope: one instance per detailed overview component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OverviewScope
