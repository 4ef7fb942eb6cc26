/*
 * Names fixed int values that are passed to LayoutInflater.inflate, such as custom_dialog and
 * telekom_progress_dialog in DialogFactory.
 */
package unnamed;

/**
 * Ids for layout resources
 */
public final class LayoutIds {
    public static final int custom_dialog, custom_dialog_stacked_buttons, page_header, page_header_without_divider, progress_dialog, telekom_progress_dialog, 
    title_bar_activity, title_bar_activity_with_cosmote_dashboard_button_and_telekom_progress, title_bar_activity_with_dashboard_button_and_telekom_progress, title_bar_activity_with_progress, title_bar_dialog;

    /**
     * Because the fields are set in a static block and not in their declarations, they are not
     * compile-time constants. They are not inlined into callers and cannot be switch case labels.
     * Each must equal the id of the packaged layout.
     */
    static
    {
        custom_dialog_stacked_buttons = 2130903046;
        progress_dialog = 2130903071;
        telekom_progress_dialog = 2130903090;
        page_header = 2130903060;
        page_header_without_divider = 2130903061;
        title_bar_activity = 2130903093;
        custom_dialog = 2130903045;
        title_bar_dialog = 2130903097;
        title_bar_activity_with_progress = 2130903096;
        title_bar_activity_with_dashboard_button_and_telekom_progress = 2130903095;
        title_bar_activity_with_cosmote_dashboard_button_and_telekom_progress = 2130903094;
    }
}
