package unnamed;

/**
 * App-wide settings. They are read from string resources when the app starts
 * (IntelliApp.onCreate), so that they point at the service of this installation.
 */
public class AppConstants {
    /** Base address of the catalogue service; ends with "/" so that a method name can be appended. */
    public static String serviceUrl = "";
    /** Name of the app build; screens compare it to pick brand-specific texts and pictures. */
    public static String appName = "";
    /** Address that answers with the latest published version number of the app. */
    public static String versionCheckUrl = "";
    /** Address of the directions service the dealer route is fetched from. */
    public static String directionsUrl = "";
    /** Address of the street-address validation service. */
    public static String addressValidationUrl = "";
}
