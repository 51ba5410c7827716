/*
 * Marker for the flow nodes that card flows step through.
 */
package app.cards.domain

import app.flow2.FlowNode

interface CardsRequest : FlowNode
