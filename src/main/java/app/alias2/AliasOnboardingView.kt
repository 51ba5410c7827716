/*
 * Flow node type for chains built by the alias onboarding flow.
 */
package app.alias2

import app.flow2.FlowNode

interface AliasOnboardingView : FlowNode
