package app.factories.search

import flow.FlowInput

/**
 * Single shared input for flows that take no parameters.
 */
object NoInput : FlowInput
