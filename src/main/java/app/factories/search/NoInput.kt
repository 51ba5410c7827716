/*
 * A flow input that carries no data, for flows needing none.
 */
package app.factories.search

import app.flow2.FlowInput

object NoInput : FlowInput
