package app.factories.contact

import app.flow.Input

/**
 * Stateless marker for flows that take no input values.
 */
public object NoOpInput : Input
