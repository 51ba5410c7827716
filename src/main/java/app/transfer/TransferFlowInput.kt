/*
 * A singleton input carrying no data; every transfer flow run gets this same object.
 */
package app.transfer

import app.flow2.Input

object TransferFlowInput : Input
