// Stand-in: builds an (empty) analytics event hit. No analytics service is available here.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HitBuilder {
    public Map<String, String> build() {
        return new HashMap<String, String>();
    }
}
