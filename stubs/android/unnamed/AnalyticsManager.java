// Stand-in: the analytics entry point. No analytics service is available here; trackers it
// hands out record nothing.
package unnamed;

import android.content.Context;

public class AnalyticsManager {
    private static AnalyticsManager instance;
    private final Logger logger = new Logger();

    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public AnalyticsTracker newTracker(String trackingId) {
        return new AnalyticsTracker(trackingId);
    }

    public Logger getLogger() {
        return logger;
    }

    /** Stand-in: the analytics log, which logs nothing here. */
    public static class Logger {
        private int logLevel;

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }
    }
}
