/*
 * A singleton Input that carries no data, for flows that never read their input.
 */
package elvovik

import app.flow2.Input

object EmptyInput : Input
