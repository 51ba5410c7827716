/*
 * A flow node type with no members of its own, used as OnboardingCardsFlow's router type.
 */
package wallet.onboarding

import app.flow2.FlowNode

interface OnboardingFlowRouter : FlowNode
