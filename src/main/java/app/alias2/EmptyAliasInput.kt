/*
 * Stateless singleton input for starting alias onboarding; it carries no data.
 */
package app.alias2

import app.flow2.FlowInput

object EmptyAliasInput : FlowInput
