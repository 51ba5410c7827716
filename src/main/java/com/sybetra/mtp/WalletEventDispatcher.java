/*
 * Fans each wallet event out along two paths. publish first calls the registered LogSinks
 * synchronously, mapping each event type to one sink method. It then looks up application
 * listeners in the CardListenerRegistry singleton and posts the matching callback to the main
 * thread. The sink list is shared state guarded by the dispatcher's monitor, and callbacks run on
 * a snapshot, outside the lock. WalletEvent carries the data through both paths and is filled in
 * with chained setters.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class WalletEventDispatcher {
    /**
     * Changed only inside synchronized methods; addSink keeps it free of duplicates.
     */
    private final List<LogSink> listeners = new ArrayList<>();

    public WalletEventDispatcher() {}

    /**
     * The copy is taken under the lock and the callbacks run after it is released. A sink that
     * adds or removes sinks during a callback changes only what later events see, and slow sinks
     * don't block other threads registering sinks.
     */
    private void dispatchToListeners(WalletEvent event) {
        List<LogSink> listeners;
        synchronized (this) {
            listeners = new CopyOnWriteArrayList<>(this.listeners);
        }
        for (final LogSink listener : listeners) {
            // Each event type maps to exactly one sink method. A null type throws
            // NullPointerException here, so the type must be set before publish. An exception from
            // any sink propagates out of publish, skipping later sinks and the listener
            // notification.
            switch (event.getType()) {
                case CARD_PROVISION_SUCCESS: listener.logDebug(event.getCardId()); break;
                case CARD_PROVISION_FAILED: listener.logFailure(event.getCardId(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case PAYMENT_TOKENS_REPLENISH_SUCCESS: listener.logCode(event.getCardId(), event.getCode()); break;
                case PAYMENT_TOKENS_REPLENISH_FAILED: listener.logWarningWithTag(event.getCardId(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case CARD_PIN_CHANGE_SUCCESS: listener.logTrace(event.getCardId()); break;
                case CARD_PIN_CHANGE_FAILED: listener.logErrorWithCode(event.getCardId(), event.getCode(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case CARD_PIN_SET_SUCCESS: listener.logWarningMessage(event.getCardId()); break;
                case CARD_PIN_SET_FAILED: listener.logWarningWithCode(event.getCardId(), event.getCode(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                // Success events with no payload call argument-less sink methods; the event's card
                // id and code are not passed.
                case WALLET_PIN_CHANGE_SUCCESS: listener.reset(); break;
                case WALLET_PIN_CHANGE_FAILED: listener.logWarning(event.getCode(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case WALLET_PIN_SET_SUCCESS: listener.clearSinks(); break;
                case WALLET_PIN_SET_FAILED: listener.logError(event.getCode(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case CARD_PIN_RESET_SUCCESS: listener.logNotice(event.getCardId()); break;
                case WALLET_PIN_RESET_SUCCESS: listener.flush(); break;
                case CARD_DELETE_SUCCESS: listener.logVerbose(event.getCardId()); break;
                case CARD_DELETE_FAILED: listener.logErrorWithTag(event.getCardId(), event.getCmsErrorCode(), event.getReason(), event.getException()); break;
                case CARD_PIN_CHANGE_STARTED: listener.logTagged(event.getCardId(), ""); break;
                case WALLET_PIN_CHANGE_STARTED: listener.logInfo(""); break;
                case SESSION_REQUEST_SUCCESS: listener.close(); break;
                case SESSION_REQUEST_FAILURE: listener.logError(event.getCmsErrorCode(), event.getReason(), event.getException()); break;
            }
        }
    }

    /**
     * Matches by identity, not equals, and uses the iterator's remove so the list can be changed
     * while it is walked.
     */
    public synchronized void removeSink(LogSink logSink) {
        for (Iterator<LogSink> iterator = listeners.iterator(); iterator.hasNext();) {
            if (logSink == iterator.next()) {
                iterator.remove();
            }
        }
    }

    /**
     * Duplicates are judged with equals(), while removeSink matches by identity.
     */
    public synchronized void addSink(LogSink logSink) {
        if (!listeners.contains(logSink)) {
            listeners.add(logSink);
        }
    }

    /**
     * All five listeners are read from the registry on the publishing thread at publish time. A
     * listener registered afterwards misses this event, and a null listener means the callback is
     * dropped. The card PIN listener is looked up by the event's card id. The posted callbacks
     * read the event's fields only when they run on the main thread.
     */
    private void notifyCardListeners(WalletEvent event) {
        final CardListenerRegistry cardListenerRegistry = CardListenerRegistry.getInstance();
        final MeaCardProvisionListener meaCardProvisionListener = cardListenerRegistry.getCardProvisionListener();
        final MeaCardReplenishListener meaCardReplenishListener = cardListenerRegistry.getCardReplenishListener();
        final MeaCardPinListener meaCardPinListener = cardListenerRegistry.getCardPinListener(event.getCardId());
        final SybeTraPinListener sybeTraPinListener = cardListenerRegistry.getWalletPinListener();
        final MeaDigitizedCardStateChangeListener meaDigitizedCardStateChangeListener = cardListenerRegistry.getDigitizedCardStateChangeListener();
        switch (event.getType()) {
            // Two listeners are notified here. The state-change callback is posted first and does
            // not depend on the provision listener. The return below skips only
            // onCardProvisionCompleted.
            case CARD_PROVISION_SUCCESS: {
                if (meaDigitizedCardStateChangeListener != null) {
                    MainThreadExecutor.runOnMainThread(new Runnable() {
                        @Override public void run() {
                            meaDigitizedCardStateChangeListener.onStateChanged(event.getCard(), MeaCardState.PROVISIONED);
                        }
                    });
                }

                if (meaCardProvisionListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardProvisionListener.onCardProvisionCompleted(event.getCard());
                    }
                });
                break;
            }
            case CARD_PROVISION_FAILED: {
                if (meaCardProvisionListener == null) {
                    return;
                }

                // The error is chosen before posting. A CMS error code takes precedence, then the
                // MeaError inside a CardException, and otherwise a generic CARD_PROVISION_FAILED
                // error. For example, a null CMS code with an IOException gives
                // CARD_PROVISION_FAILED carrying the card id.
                final MeaError error;

                if (event.getCmsErrorCode() != null) {
                    error = CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId());
                } else if (event.getException() instanceof CardException) {
                    error = new ErrorInfo(((CardException) event.getException()).getMeaError()).withCardId(event.getCardId());
                } else {
                    error = new ErrorInfo(MeaErrorCode.CARD_PROVISION_FAILED).withCardId(event.getCardId());
                }

                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardProvisionListener.onCardProvisionFailure(event.getCard(), error);
                    }
                });
                break;
            }
            case PAYMENT_TOKENS_REPLENISH_SUCCESS: {
                if (meaCardReplenishListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardReplenishListener.onReplenishCompleted(event.getCard(), event.getCode());
                    }
                });
                break;
            }
            case PAYMENT_TOKENS_REPLENISH_FAILED: {
                if (meaCardReplenishListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        // Unlike the provision failure, the CMS error is mapped inside the
                        // runnable, on the main thread, from the event's fields at that moment.
                        meaCardReplenishListener.onReplenishFailed(event.getCard(), CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId()));
                    }
                });
                break;
            }
            case CARD_PIN_CHANGE_SUCCESS: {
                if (meaCardPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardPinListener.onCardPinChangeSuccess(event.getCard());
                    }
                });
                break;
            }
            case CARD_PIN_CHANGE_FAILED: {
                if (meaCardPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardPinListener.onCardPinChangeFailed(event.getCard(), CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId()));
                    }
                });
                break;
            }
            case CARD_PIN_SET_SUCCESS: {
                if (meaCardPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardPinListener.onCardPinSetSuccess(event.getCard());
                    }
                });
                break;
            }
            case CARD_PIN_SET_FAILED: {
                if (meaCardPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardPinListener.onCardPinSetFailed(event.getCard(), CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId()));
                    }
                });
                break;
            }
            // Wallet PIN events go to the single wallet listener and carry no card to the success
            // callbacks; their failures still pass the event's card id, possibly null, to the
            // mapper.
            case WALLET_PIN_CHANGE_SUCCESS: {
                if (sybeTraPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        sybeTraPinListener.onWalletPinChangeSuccess();
                    }
                });
                break;
            }
            case WALLET_PIN_CHANGE_FAILED: {
                if (sybeTraPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        sybeTraPinListener.onWalletPinChangeFailed(CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId()));
                    }
                });

                break;
            }
            case WALLET_PIN_SET_SUCCESS: {
                if (sybeTraPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        sybeTraPinListener.onWalletPinSetSuccess();
                    }
                });
                break;
            }
            case WALLET_PIN_SET_FAILED: {
                if (sybeTraPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        sybeTraPinListener.onWalletPinSetFailed(CmsErrorMapper.mapError(event.getCmsErrorCode(), event.getReason(), event.getSessionId(), event.getCardId()));
                    }
                });
                break;
            }
            case CARD_PIN_RESET_SUCCESS: {
                if (meaCardPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        meaCardPinListener.onCardPinResetCompleted(event.getCard());
                    }
                });
                break;
            }
            case WALLET_PIN_RESET_SUCCESS: {
                if (sybeTraPinListener == null) {
                    return;
                }
                MainThreadExecutor.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        sybeTraPinListener.onWalletPinResetSuccess();
                    }
                });
                break;
            }
            // These types reach only the LogSinks; no registry listener is called for them.
            case CARD_DELETE_SUCCESS:
            case CARD_DELETE_FAILED:
            case CARD_PIN_CHANGE_STARTED:
            case WALLET_PIN_CHANGE_STARTED:
            case SESSION_REQUEST_SUCCESS:
            case SESSION_REQUEST_FAILURE: {
                // No public listener callback for these types
                break;
            }
            // Reached only by constants without a case above; every current WalletEventType
            // constant has one.
            default: {
                break;
            }
        }
    }

    /**
     * Order matters: the sinks run synchronously on the caller's thread before any listener
     * callback is even posted to the main thread.
     */
    public void publish(WalletEvent walletEvent) {
        dispatchToListeners(walletEvent);
        notifyCardListeners(walletEvent);
    }

    /**
     * A non-static inner class, so an instance is created through a dispatcher (dispatcher.new
     * WalletEvent()). An unset code reads as 0 and unset references read as null.
     */
    public class WalletEvent {
        private WalletEventType type;
        private int code;
        private String cardId;
        private CmsDErrorCode cmsErrorCode;
        private String reason;
        private Exception exception;
        private String sessionId;

        public WalletEvent setType(WalletEventType type) {
            this.type = type;
            return this;
        }

        public WalletEventType getType() {
            return type;
        }

        public CmsDErrorCode getCmsErrorCode() {
            return cmsErrorCode;
        }

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        public Exception getException() {
            return exception;
        }

        /**
         * Builds a new CardImpl from the id on every call, so each callback receives its own
         * object, even for a null id.
         */
        public CardImpl getCard() {
            return new CardImpl(cardId);
        }

        public String getSessionId() {
            return sessionId;
        }

        public WalletEvent setCode(int code) {
            this.code = code;
            return this;
        }

        public WalletEvent setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public String getCardId() {
            return cardId;
        }

        public WalletEvent setCardId(String cardId) {
            this.cardId = cardId;
            return this;
        }

        public WalletEvent setCmsErrorCode(CmsDErrorCode cmsErrorCode) {
            this.cmsErrorCode = cmsErrorCode;
            return this;
        }

        public WalletEvent setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        @Override public String toString() {
            return "";
        }
    }

    /**
     * dispatchToListeners has no default branch, so a new constant without a case there reaches no
     * sink; notifyCardListeners falls into its default.
     */
    public enum WalletEventType {
        CARD_PROVISION_SUCCESS,
        CARD_PROVISION_FAILED,
        PAYMENT_TOKENS_REPLENISH_SUCCESS,
        PAYMENT_TOKENS_REPLENISH_FAILED,
        CARD_DELETE_SUCCESS,
        CARD_DELETE_FAILED,
        CARD_PIN_CHANGE_SUCCESS,
        CARD_PIN_CHANGE_FAILED,
        CARD_PIN_SET_SUCCESS,
        CARD_PIN_SET_FAILED,
        WALLET_PIN_CHANGE_SUCCESS,
        WALLET_PIN_CHANGE_FAILED,
        WALLET_PIN_SET_SUCCESS,
        WALLET_PIN_SET_FAILED,
        CARD_PIN_CHANGE_STARTED,
        WALLET_PIN_CHANGE_STARTED,
        CARD_PIN_RESET_SUCCESS,
        WALLET_PIN_RESET_SUCCESS,
        SESSION_REQUEST_SUCCESS,
        SESSION_REQUEST_FAILURE
    }
}
