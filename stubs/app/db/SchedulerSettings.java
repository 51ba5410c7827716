package app.db;

/**
 * Stand-in for sqlitemagic's generated code (the library is not served): the message center
 * notifications' table name under the name that its inserter reads it by.
 */
public final class SchedulerSettings {
    private SchedulerSettings() {
    }

    public static final class Priority {
        public static final String DEFAULT = "message_center_notification_data";

        private Priority() {
        }
    }
}
