package unnamed;

import android.app.Activity;

/**
 * The base of the catalogue's screens (BaseActivity builds on it): a plain framework activity,
 * so that the screens can ask for their custom title bar and build dialogs by id.
 */
public class AppActivity extends Activity {
}
