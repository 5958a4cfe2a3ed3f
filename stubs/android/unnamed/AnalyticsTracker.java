// Stand-in: the app's analytics tracker. No analytics service is available here, so this
// records nothing; it only has the calls the app makes.
package unnamed;

import java.util.Map;

public class AnalyticsTracker {
    private final String trackingId;
    private String screenName;

    AnalyticsTracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** The screen the next hits belong to. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Would send a hit; nothing is recorded here. */
    public void send(Map<String, String> hit) {
        // stand-in: no analytics service
    }
}
