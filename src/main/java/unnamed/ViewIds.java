/*
 * Names fixed int values that DialogFactory passes to findViewById, such as message, page_header,
 * button1, button2 and close.
 */
package unnamed;

/**
 * Ids for views
 */
public final class ViewIds {
    public static final int button1, button2, close, custom_alert_dialog, icon, message, page_header, title, 
    title_dashboard_button, title_menu_button, title_progress_indicator;

    /**
     * Because they are set in a static block, these are not compile-time constants; each must
     * match the id in the packaged layouts.
     */
    static
    {
        custom_alert_dialog = 2131492919;
        button1 = 2131492921;
        button2 = 2131492922;
        close = 2131492923;
        page_header = 2131492942;
        icon = 2131492870;
        title = 2131492871;
        message = 2131492920;
        title_menu_button = 2131492931;
        title_progress_indicator = 2131492932;
        title_dashboard_button = 2131493017;
    }
}
