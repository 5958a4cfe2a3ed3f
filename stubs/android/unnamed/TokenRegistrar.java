// Stand-in: the push token service. No push service is available here, so every token request
// fails with an IOException (which the registration task logs).
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class TokenRegistrar {
    private static TokenRegistrar instance;

    public static synchronized TokenRegistrar getInstance(Context context) {
        if (instance == null) {
            instance = new TokenRegistrar();
        }
        return instance;
    }

    public String getToken(String senderId, String scope, Bundle options) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE: no push service on this installation");
    }
}
