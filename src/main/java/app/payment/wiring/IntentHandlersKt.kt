/*
 * Gathers injected objects into two typed sets. intentSet upcasts three analytics configs to
 * DecoratorSink, and handlerSet upcasts four intent handlers and the shortcut manager to
 * IntentMatcher. The explicit type arguments give each set the shared supertype rather than an
 * inferred one. setOf keeps the listed iteration order and keeps only one of any equal arguments,
 * so a set can hold fewer elements than were passed.
 */
package app.payment.wiring

import app.analytics2.DecoratorSink
import app.bootstrap2.PaymentRequestShortcutManager
import app.device2.IntentMatcher
import app.factories.singleton.PaymentFlowConfig
import app.factories.ui.PaymentRequestDeepLinkHandler
import app.di.network2.AliasAnalyticsConfig
import obnevik.AliasInvitationAnalyticsConfig
import app.paymentexecution.PaymentExecutionNotificationHandler
import app.wiring.notifications.BankLinkIntentHandler

fun intentSet(
    aliasInvitation: AliasInvitationAnalyticsConfig,
    aliasResolving: AliasAnalyticsConfig,
    payment: PaymentFlowConfig
): Set<DecoratorSink> =
    setOf<DecoratorSink>(aliasInvitation, aliasResolving, payment)

fun handlerSet(
    paymentExecutionIntentHandler: PaymentExecutionNotificationHandler,
    paymentRequestIntentHandler: PaymentRequestDeepLinkHandler,
    banklinkIntentHandler: BankLinkIntentHandler,
    transferShortcutProvider: PaymentRequestShortcutManager
): Set<IntentMatcher> =
    setOf<IntentMatcher>(paymentExecutionIntentHandler, paymentRequestIntentHandler, banklinkIntentHandler, transferShortcutProvider)
