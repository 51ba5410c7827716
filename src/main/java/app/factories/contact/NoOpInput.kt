/*
 * A singleton flow input that carries no data, for flows that need no parameters.
 */
package app.factories.contact

import app.flow2.FlowInput

public object NoOpInput : FlowInput
