/*
 * Gives a NodeFlowProvider the ComponentProvider node flow, typed as ComponentRegistry through
 * j_2.from.
 */
package app.biometric10

import app.overview.nodes.NodeFlowProvider
import b40.j_2

inline fun NodeFlowProvider.getFeatureComponent(): j_2<ComponentRegistry> = b40.j_2.from(getNodeFlow(ComponentProvider::class))
