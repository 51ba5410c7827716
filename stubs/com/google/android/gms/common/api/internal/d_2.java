package com.google.android.gms.common.api.internal;

/**
 * Stand-in for Google Play services' ListenerHolder (not served) under the short name the code
 * uses: it holds one listener, and c(notifier) hands it to the notifier while it is held.
 */
public final class d_2<L> {
    private final L listener;

    public d_2(L listener) {
        this.listener = listener;
    }

    /** notifyListener */
    public void c(Notifier<? super L> notifier) {
        L current = listener;
        if (current == null) {
            notifier.onNotifyListenerFailed();
            return;
        }
        try {
            notifier.notifyListener(current);
        } catch (RuntimeException e) {
            notifier.onNotifyListenerFailed();
            throw e;
        }
    }

    /** ListenerHolder.Notifier: what to do with the held listener. */
    public interface Notifier<L> {
        void notifyListener(L listener);

        void onNotifyListenerFailed();
    }
}
