package feature.config

import javax.inject.Scope

/** The wallet payment screen's scope: one instance per wallet payment component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureConfigScope
