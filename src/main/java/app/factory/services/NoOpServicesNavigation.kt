/*
 * Stateless singleton FlowInput that ServicesFlow takes as its input type.
 */
package app.factory.services

import app.flow2.FlowInput

object NoOpServicesNavigation : FlowInput
