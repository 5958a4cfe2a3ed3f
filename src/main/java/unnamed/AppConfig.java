package unnamed;

/**
 * What the running app knows about the signed-in user and the chosen country, kept in memory
 * for all screens (one instance for the whole app).
 */
public class AppConfig {
    private static AppConfig instance;

    /** The module flags, '#'-joined in the order the service lists the modules. */
    public String moduleRights = "";
    /** The chosen country. */
    public Integer countryId = 0;
    /** Currency symbol of the chosen country, put before every price. */
    public String currencySymbol = "";
    /** "true" when the user may see prices (the "Show Price" module flag, the seventh). */
    public String regionCode = "false";
    /** The country picked in the country list (name, position, id). */
    public String selectedName = "";
    public int selectedIndex;
    public Integer selectedId = 0;
    /** The signed-in user. */
    public String userId = "";
    public Integer roleId;
    public Integer userType;
    /** The sync state read from preferences; "" until read. */
    public String syncFlag = "";
    public String deviceId = "";

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static AppConfig get() {
        return getInstance();
    }
}
