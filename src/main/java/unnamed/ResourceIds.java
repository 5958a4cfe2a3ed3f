/*
 * Holds integer view ids as named int constants, read elsewhere as ResourceIds.name. The fields
 * are listed alphabetically by name, and no two of them share a value. All but three are set from
 * literals in their declarations. snackbar_action, snackbar_text and view_offset_helper are blank
 * finals, given their values in the static initializer at the end.
 */
package unnamed;

/**
 * Every member is static, so no instance is needed. The only executable code is the static
 * initializer below, so reading a field has no effect beyond class initialization.
 */
public final class ResourceIds {
    /**
     * A static final int set from a literal, like this one, is a compile-time constant. Classes
     * compiled against it keep their own copy of the number, so a changed value reaches them only
     * when they are recompiled. Such fields can also serve as case labels in a switch.
     */
    public static final int action0 = 2131690257;
    public static final int action_bar = 2131689592;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689591;
    public static final int action_bar_root = 2131689587;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689564;
    public static final int action_bar_title = 2131689563;
    public static final int action_context_bar = 2131689593;
    public static final int action_divider = 2131690261;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689589;
    public static final int action_mode_bar_stub = 2131689588;
    public static final int action_mode_close_button = 2131689565;
    public static final int activity_chooser_view_content = 2131689566;
    public static final int alertTitle = 2131689576;
    public static final int always = 2131689513;
    public static final int beginning = 2131689518;
    public static final int bottom = 2131689499;
    public static final int buttonPanel = 2131689582;
    public static final int cancel_action = 2131690258;
    public static final int center = 2131689500;
    public static final int center_horizontal = 2131689501;
    public static final int center_vertical = 2131689502;
    public static final int checkbox = 2131689584;
    public static final int chronometer = 2131690264;
    public static final int clip_horizontal = 2131689503;
    public static final int clip_vertical = 2131689504;
    public static final int collapseActionView = 2131689525;
    public static final int contentPanel = 2131689577;
    public static final int custom = 2131689581;
    public static final int customPanel = 2131689580;
    public static final int decor_content_parent = 2131689590;
    public static final int default_activity_button = 2131689569;
    public static final int dialog = 2131689531;
    public static final int disableHome = 2131689486;
    public static final int dropdown = 2131689532;
    public static final int edit_query = 2131689594;
    public static final int end = 2131689505;
    public static final int end_padder = 2131690267;
    public static final int enterAlways = 2131689493;
    public static final int enterAlwaysCollapsed = 2131689494;
    public static final int exitUntilCollapsed = 2131689495;
    public static final int expand_activities_button = 2131689567;
    public static final int expanded_menu = 2131689583;
    public static final int fill = 2131689506;
    public static final int fill_horizontal = 2131689507;
    public static final int fill_vertical = 2131689508;
    public static final int fixed = 2131689533;
    public static final int home = 2131689477;
    public static final int homeAsUp = 2131689487;
    public static final int icon = 2131689571;
    public static final int ifRoom = 2131689526;
    public static final int image = 2131689568;
    public static final int info = 2131690266;
    public static final int left = 2131689509;
    public static final int line1 = 2131690262;
    public static final int line3 = 2131690265;
    public static final int listMode = 2131689483;
    public static final int list_item = 2131689570;
    public static final int media_actions = 2131690260;
    public static final int middle = 2131689519;
    public static final int mini = 2131689517;
    public static final int multiply = 2131689536;
    public static final int never = 2131689515;
    public static final int none = 2131689488;
    public static final int normal = 2131689484;
    public static final int parallax = 2131689497;
    public static final int parentPanel = 2131689573;
    public static final int pin = 2131689498;
    public static final int progress_circular = 2131689478;
    public static final int progress_horizontal = 2131689479;
    public static final int radio = 2131689586;
    public static final int right = 2131689510;
    public static final int screen = 2131689537;
    public static final int scroll = 2131689496;
    public static final int scrollView = 2131689578;
    public static final int scrollable = 2131689534;
    public static final int search_badge = 2131689596;
    public static final int search_bar = 2131689595;
    public static final int search_button = 2131689597;
    public static final int search_close_btn = 2131689602;
    public static final int search_edit_frame = 2131689598;
    public static final int search_go_btn = 2131689604;
    public static final int search_mag_icon = 2131689599;
    public static final int search_plate = 2131689600;
    public static final int search_src_text = 2131689601;
    public static final int search_voice_btn = 2131689605;
    public static final int select_dialog_listview = 2131689606;
    public static final int shortcut = 2131689585;
    public static final int showCustom = 2131689489;
    public static final int showHome = 2131689490;
    public static final int showTitle = 2131689491;
    /**
     * Declared without a value, so it is not a compile-time constant. Each read goes to the field
     * at run time, it cannot be a switch case label, and a read from another class triggers
     * initialization of ResourceIds.
     */
    public static final int snackbar_action;
    public static final int snackbar_text;
    public static final int split_action_bar = 2131689480;
    public static final int src_atop = 2131689538;
    public static final int src_in = 2131689539;
    public static final int src_over = 2131689540;
    public static final int start = 2131689511;
    public static final int status_bar_latest_event_content = 2131690259;
    public static final int submit_area = 2131689603;
    public static final int tabMode = 2131689485;
    /**
     * Values do not follow name order; text and text2 sit next to each other yet their numbers are
     * far apart, so no id can be worked out from a neighbouring field.
     */
    public static final int text = 2131690105;
    public static final int text2 = 2131689697;
    public static final int textSpacerNoButtons = 2131689579;
    public static final int time = 2131690263;
    public static final int title = 2131689572;
    public static final int title_template = 2131689575;
    public static final int top = 2131689512;
    public static final int topPanel = 2131689574;
    public static final int up = 2131689481;
    public static final int useLogo = 2131689492;
    /**
     * Also a blank final, assigned in the static block below like the two snackbar fields.
     */
    public static final int view_offset_helper;
    public static final int withText = 2131689527;
    public static final int wrap_content = 2131689535;

    static {
        // Runs once, when the class is initialized. Java requires each of the three blank finals
        // to be assigned here exactly once, so dropping or repeating an assignment fails to
        // compile.
        snackbar_action = 2131690168;
        snackbar_text = 2131690167;
        view_offset_helper = 2131689482;
    }
}
