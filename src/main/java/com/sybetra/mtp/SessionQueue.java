/*
 * Synchronised list of ActivityTracker entries matched by their SessionData fingerprint.
 * getSessions returns the list itself, so callers see later additions and removals.
 */
package com.sybetra.mtp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class SessionQueue {

    private final List<ActivityTracker> sessions = new ArrayList<>();

    public SessionQueue() {
    }

    public synchronized List<ActivityTracker> getSessions() {
        sessions.size();
        return sessions;
    }

    public synchronized boolean isEmpty() {
        return sessions.isEmpty();
    }

    public synchronized void removeSession(String sessionFingerprint) {
        // A null fingerprint removes every session.
        if (sessionFingerprint == null) {
            sessions.clear();
            return;
        }

        Iterator<ActivityTracker> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            ActivityTracker activityTracker = iterator.next();
            // Every matching entry is removed, not only the first, so duplicates added by
            // addSession all go.
            if (Objects.equals(activityTracker.getTarget().getSessionFingerprint(), sessionFingerprint)) {
                iterator.remove();
            }
        }
    }

    public synchronized void addSession(ActivityTracker activityTracker) {
        sessions.add(activityTracker);
    }

    public synchronized ActivityTracker findSession(String sessionFingerprint) {
        // A null fingerprint returns the first entry; on an empty list the loop finds nothing and
        // null is returned.
        if (sessionFingerprint == null && !sessions.isEmpty()) {
            return sessions.get(0);
        }

        for (ActivityTracker session : sessions) {
            if (Objects.equals(session.getTarget().getSessionFingerprint(), sessionFingerprint)) {
                return session;
            }
        }

        return null;
    }
}
