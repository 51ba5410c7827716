/*
 * Provides the overview router by building a new module component on each getRouter call and
 * returning its router.
 */
package app.history

import app.architect.Router
import app.architect.RouterProvider
import app.factory.pipeline.ModuleComponent

class OverviewViewBuilder(
	private val componentBuilder: ModuleComponent.Builder
) : RouterProvider {

	override fun getRouter(): Router {
		return componentBuilder
			.build()
			.router
	}
}
