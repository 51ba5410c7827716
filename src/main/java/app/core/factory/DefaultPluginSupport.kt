/*
 * Single stateless Input; WidgetActivityGate casts its flow input to this type.
 */
package app.core.factory

import app.flow2.Input

internal object DefaultPluginSupport : Input
