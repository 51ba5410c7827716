package com.belleto.mobile.business.navigation

/**
 * The selected customer's navigation node (app.flow.NavigationFlowTarget) under the name that the
 * flows into its items import it by.
 */
typealias NavigationNode = app.flow.NavigationFlowTarget
