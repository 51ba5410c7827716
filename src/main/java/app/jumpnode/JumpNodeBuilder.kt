/*
 * Builds the jump-node router from a component builder; setListener must be called before
 * getRouter, which otherwise throws IllegalArgumentException. setListener returns this for
 * chaining.
 */
package app.jumpnode

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost

internal class JumpNodeBuilder(
	private val componentBuilder: BrowserJumpNodeComponent.Builder
) : RouterProvider {

	private var listener: PluginHost? = null

	override fun getRouter(): Router {
		return componentBuilder
			.listener(listener ?: throw IllegalArgumentException("iBank jump node cannot be built without a listener"))
			.build()
			.router()
	}

	fun setListener(listener: PluginHost): JumpNodeBuilder {
		this.listener = listener
		return this
	}
}
