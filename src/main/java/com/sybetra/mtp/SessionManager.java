/*
 * Tracks sessions as ActivityTracker entries wrapping SessionData, held in a SessionQueue and
 * looked up by fingerprint; a null fingerprint selects the first entry. A session can be handed
 * out only while its active flag is set and its expiry lies in the future. getActiveSessionId
 * clears the flag as it returns the fingerprint, and markSessionExpired sets it again. Each
 * tracker also holds an attempt count and a limit.
 */
package com.sybetra.mtp;

import java.util.List;

class SessionManager {

    private final static String logTag = "m9";
    private final SessionQueue sessionQueue = new SessionQueue();

    public SessionManager() {
    }

    /**
     * Usable means a tracker exists and its SessionData expiry timestamp is still in the future
     * according to DateUtils2.
     */
    private boolean isSessionUsable(ActivityTracker tracker) {
        if (tracker == null) {
            return false;
        }

        SessionData sessionData = tracker.getTarget();

        return DateUtils2.isDateInFuture(sessionData.getExpiryTimestamp());
    }

    private ActivityTracker findSession(String sessionFingerprint) {
        if (!sessionQueue.isEmpty()) {
            return sessionQueue.findSession(sessionFingerprint);
        }

        return null;
    }
    public synchronized void addSession(ActivityTracker tracker) {
        tracker.getTarget().getSessionFingerprint();

        sessionQueue.addSession(tracker);
    }

    public SessionData getSessionData(String sessionFingerprint) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        if (tracker == null) {
            return null;
        }

        return tracker.getTarget();
    }

    public void resetSession(String sessionFingerprint) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        if (tracker != null) {
            // Increments the attempt count rather than clearing it; unknown fingerprints are
            // ignored.
            tracker.incrementAttempts();

            tracker.getAttemptCount();
        }
    }
    public synchronized void removeSession(String sessionFingerprint) {
        sessionQueue.removeSession(sessionFingerprint);
    }

    public void markSessionExpired(String sessionFingerprint) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        if (tracker != null) {
            // Sets the active flag on a found session, so getActiveSessionId can hand it out
            // again.
            if (!tracker.isActive()) {
                tracker.setActive(true);
            }
        }
    }

    public synchronized boolean hasActiveSession() {
        List<ActivityTracker> sessions = sessionQueue.getSessions();

        for (ActivityTracker tracker : sessions) {
            if (tracker != null) {
                if (tracker.isActive() && isSessionUsable(tracker)) {
                    return true;
                }
            }
        }

        return false;
    }

    public synchronized String getActiveSessionId() {
        // The first active and unexpired tracker wins; active but expired trackers are skipped and
        // keep their flag.
        for (ActivityTracker tracker: sessionQueue.getSessions()) {
            if (tracker.isActive()) {
                String result = null;

                if (isSessionUsable(tracker)) {
                    // Clearing the flag here means a second call returns null until the session is
                    // reactivated.
                    tracker.setActive(false);

                    SessionData sessionData = tracker.getTarget();

                    if (sessionData == null) {
                        result = null;

                        MtpLogger.logWithCode(logTag, 501, "Session data is null");
                    } else {
                        result = sessionData.getSessionFingerprint();
                    }

                    return result;
                }
            }
        }

        return null;
    }

    public int getSessionCount(String sessionFingerprint) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        // Unknown fingerprints give 0 for both the attempt count and the limit.
        return tracker != null ? tracker.getAttemptCount() : 0;
    }

    public int getSessionCounter(String sessionFingerprint) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        return tracker != null ? tracker.getLimit() : 0;
    }

    public void setSessionCounter(String sessionFingerprint, int oLimit) {
        ActivityTracker tracker = findSession(sessionFingerprint);

        if (tracker != null) {
            tracker.setLimit(oLimit);
        }
    }
}
