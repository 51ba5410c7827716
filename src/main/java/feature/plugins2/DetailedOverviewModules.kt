package feature.plugins2

import dagger.Module

/*
 * The detailed overview's further modules that PluginProviders includes. The detailed overview's
 * component is written by hand, so they bind nothing of their own.
 */

@Module
object OverviewModule

@Module
object PluginModule

@Module
object RequestResultListenerProviders
