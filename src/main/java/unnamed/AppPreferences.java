package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values the app keeps between runs: the signed-in session, the module rights, the push
 * registration id and the device state flags.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "IntelliCatalogePrefs";

    private static final String KEY_USER_INFO = "UserInfo";
    private static final String KEY_CREDENTIALS = "Credentials";
    private static final String KEY_RIGHTS_MODULE = "RightsModule";
    private static final String KEY_RIGHT_MODULE_DATE = "RightModuleDate";
    private static final String KEY_SLOT_ZERO = "UserType";
    private static final String KEY_CURRENCY_ID = "CurrencyId";
    private static final String KEY_CURRENCY = "Currency";
    private static final String KEY_CURRENCY_COUNTRY_ID = "CurrencyCountryId";
    private static final String KEY_DEALER_NAME = "DealerName";
    private static final String KEY_DEALER_CODE = "DealerCode";
    private static final String KEY_GCM_ID = "GcmId";
    private static final String KEY_BOOL_FLAG = "ForceLogin";
    private static final String KEY_USER_HINT = "UserHint";
    private static final String KEY_AUTHORIZED = "Authorized";
    private static final String KEY_LICENSE_DATE = "LicenseDate";
    private static final String KEY_SEED = "Seed";
    private static final String KEY_SYNC_FLAGS = "SyncFlags";
    private static final String KEY_SYNCED = "Synced";
    private static final String KEY_ALL_READY = "AllReady";
    private static final String KEY_INDICATOR_SHOW_ACC = "IndicatorShowAcc";
    private static final String KEY_EMAIL = "Email";

    /** Seven empty fields: nobody is signed in. */
    private static final String NO_USER = "######";
    /** Ten module flags, all off, until the rights are fetched. */
    private static final String NO_RIGHTS = "0#0#0#0#0#0#0#0#0#0";
    /** User type 0, nothing synced yet: "&lt;user type&gt;&&&lt;sync flag&gt;". */
    private static final String NO_SYNC = "0&&0";

    private static AppPreferences instance;

    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Keeps the signed-in user. It is stored in the order the readers split it:
     * userId#roleId#countryId#languageId#firstName#lastName#dealerCode.
     */
    public void saveUserSession(String userId, String languageId, String roleId, String countryId,
                                String firstName, String lastName, String dealerCode) {
        putString(KEY_USER_INFO, userId + "#" + roleId + "#" + countryId + "#" + languageId + "#"
                + firstName + "#" + lastName + "#" + dealerCode);
    }

    public String getUserInfo() {
        return prefs.getString(KEY_USER_INFO, NO_USER);
    }

    /** Keeps the sign-in as "user/password". */
    public void saveCredentials(String userName, String password) {
        putString(KEY_CREDENTIALS, userName + "/" + password);
    }

    public String getCredentials() {
        return prefs.getString(KEY_CREDENTIALS, "/");
    }

    /** The module flags, '#'-joined in the order the service lists the modules. */
    public void setRightsModule(String rights) {
        putString(KEY_RIGHTS_MODULE, rights);
    }

    public String getRightsModule() {
        return prefs.getString(KEY_RIGHTS_MODULE, NO_RIGHTS);
    }

    /** The day ("MM-dd-yyyy") the module flags were fetched. */
    public void setRightModuleDate(String date) {
        putString(KEY_RIGHT_MODULE_DATE, date);
    }

    public String getModuleRightDate() {
        return prefs.getString(KEY_RIGHT_MODULE_DATE, "");
    }

    /** The user type of the signed-in user. */
    public void setSlotZero(String userType) {
        putString(KEY_SLOT_ZERO, userType);
    }

    public String getSlotZero() {
        return prefs.getString(KEY_SLOT_ZERO, "");
    }

    public void setCurrencyId(int currencyId) {
        prefs.edit().putInt(KEY_CURRENCY_ID, currencyId).commit();
    }

    /** The currency (symbol) of the chosen country, and that country. */
    public void saveCurrency(String currency, String countryId) {
        prefs.edit().putString(KEY_CURRENCY, currency).putString(KEY_CURRENCY_COUNTRY_ID, countryId).commit();
    }

    public String getCurrency() {
        return prefs.getString(KEY_CURRENCY, "");
    }

    public void setDealerName(String dealerName) {
        putString(KEY_DEALER_NAME, dealerName);
    }

    public String getDealerName() {
        return prefs.getString(KEY_DEALER_NAME, "");
    }

    public void setDealerCode(String dealerCode) {
        putString(KEY_DEALER_CODE, dealerCode);
    }

    public String getDealerCode() {
        return prefs.getString(KEY_DEALER_CODE, "");
    }

    public void setGcmId(String gcmId) {
        putString(KEY_GCM_ID, gcmId);
    }

    public String getGcmId() {
        return prefs.getString(KEY_GCM_ID, "");
    }

    /** Set when the login screen must show instead of signing in with the kept session. */
    public void setBoolFlag(boolean flag) {
        putBoolean(KEY_BOOL_FLAG, flag);
    }

    public boolean isBoolFlag() {
        return prefs.getBoolean(KEY_BOOL_FLAG, false);
    }

    /** Set when the app was left through the recent-apps list. */
    public void setUserHint(boolean hint) {
        putBoolean(KEY_USER_HINT, hint);
    }

    public boolean isUserHint() {
        return prefs.getBoolean(KEY_USER_HINT, false);
    }

    /** Set when the device must be activated (again) before use. */
    public void setAuthorized(boolean authorized) {
        putBoolean(KEY_AUTHORIZED, authorized);
    }

    public boolean isAuthorized() {
        return prefs.getBoolean(KEY_AUTHORIZED, false);
    }

    /** The end date of the device licence, as the service sends it. */
    public void setLicenseDate(String licenseDate) {
        putString(KEY_LICENSE_DATE, licenseDate);
    }

    public String getLicenseDate() {
        return prefs.getString(KEY_LICENSE_DATE, "");
    }

    public void setSeed(String seed) {
        putString(KEY_SEED, seed);
    }

    /** "&lt;user type&gt;&&&lt;sync flag&gt;". */
    public String getSyncFlags() {
        return prefs.getString(KEY_SYNC_FLAGS, NO_SYNC);
    }

    public void setSynced(boolean synced) {
        putBoolean(KEY_SYNCED, synced);
    }

    public boolean isSynced() {
        return prefs.getBoolean(KEY_SYNCED, false);
    }

    public void setAllReady(String value) {
        putString(KEY_ALL_READY, value);
    }

    /** Whether the hint on the accidental-repair picture was shown already. */
    public void setIndicatorShowAcc(boolean shown) {
        putBoolean(KEY_INDICATOR_SHOW_ACC, shown);
    }

    public boolean isIndicatorShowAcc() {
        return prefs.getBoolean(KEY_INDICATOR_SHOW_ACC, false);
    }

    /** The e-mail address orders are sent to by default. */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    /**
     * Forgets the signed-in session: user, credentials, rights, currency, dealer and sync state.
     * What belongs to the device (activation state, licence date, seed, push id, hints shown)
     * stays, so a flag set just before clearing survives it.
     */
    public void clearPreferences() {
        prefs.edit()
                .remove(KEY_USER_INFO)
                .remove(KEY_CREDENTIALS)
                .remove(KEY_RIGHTS_MODULE)
                .remove(KEY_RIGHT_MODULE_DATE)
                .remove(KEY_SLOT_ZERO)
                .remove(KEY_CURRENCY_ID)
                .remove(KEY_CURRENCY)
                .remove(KEY_CURRENCY_COUNTRY_ID)
                .remove(KEY_DEALER_NAME)
                .remove(KEY_DEALER_CODE)
                .remove(KEY_BOOL_FLAG)
                .remove(KEY_SYNC_FLAGS)
                .remove(KEY_SYNCED)
                .remove(KEY_ALL_READY)
                .remove(KEY_EMAIL)
                .commit();
    }
}
