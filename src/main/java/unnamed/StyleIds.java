/*
 * Names fixed int values for styles and themes, used where a style or theme id is expected;
 * DialogFactory passes TelekomTheme_Dialog_Alert as the theme of its alert Dialog.
 */
package unnamed;

public final class StyleIds {
    /**
     * These are blank finals. Each must be assigned exactly once in the static block below, so a
     * name added here without an assignment there will not compile.
     */
    public static final int AlertDialog, CosmroTheme, TelekomActionBar, TelekomTheme, TelekomThemeBase, TelekomTheme_Dialog_Alert, TelekomTheme_Splash, TelekomTheme_WithActionBar, 
    TextAppearance, TextAppearance_Inverse, TextAppearance_Inverse_Large, TextAppearance_Inverse_Medium, TextAppearance_Inverse_Small, TextAppearance_Inverse_Tiny, TextAppearance_Large, TextAppearance_Medium, TextAppearance_Small, TextAppearance_Tiny, Widget, 
    Widget_AbsListView, Widget_Button, Widget_Button_Cosmote, Widget_Button_Green, Widget_Button_Large, Widget_Button_Magenta, Widget_Button_Red, Widget_CompoundButton, Widget_CompoundButton_CheckBox, Widget_CompoundButton_CheckBox_Cosmote, Widget_CompoundButton_RadioButton, Widget_EditText, Widget_ExpandableListView, Widget_ExpandableListViewGreen, Widget_ImageButton, Widget_ImageButton_Cosmote, Widget_ImageButton_NoBackground, Widget_ListView, Widget_TextView, button_bar, 
    button_bar_button, button_bar_gradient, button_bar_no_side_padding, edit_text_label, edit_text_label_padding, edit_text_single, edit_text_single_padding, fixed_width_button, horizontal_divider, list_button, no_background, windowTitle, windowTitleBackground, windowTitleBackgroundGreen;

    /**
     * The values run in ascending order without gaps from TextAppearance to no_background, each
     * one more than the line before. Because they are set in a static block, they are not
     * compile-time constants. They are read at run time, not inlined into callers, and cannot be
     * switch case labels.
     */
    static 
    {
        TextAppearance = 2131427328;
        TextAppearance_Inverse = 2131427329;
        TextAppearance_Large = 2131427330;
        TextAppearance_Inverse_Large = 2131427331;
        TextAppearance_Medium = 2131427332;
        TextAppearance_Inverse_Medium = 2131427333;
        TextAppearance_Small = 2131427334;
        TextAppearance_Inverse_Small = 2131427335;
        TextAppearance_Tiny = 2131427336;
        TextAppearance_Inverse_Tiny = 2131427337;
        Widget = 2131427338;
        Widget_TextView = 2131427339;
        Widget_EditText = 2131427340;
        Widget_AbsListView = 2131427341;
        Widget_ListView = 2131427342;
        Widget_ExpandableListView = 2131427343;
        Widget_Button = 2131427344;
        Widget_Button_Large = 2131427345;
        Widget_Button_Green = 2131427346;
        Widget_Button_Magenta = 2131427347;
        Widget_Button_Red = 2131427348;
        Widget_ImageButton = 2131427349;
        Widget_ImageButton_NoBackground = 2131427350;
        Widget_CompoundButton = 2131427351;
        Widget_CompoundButton_CheckBox = 2131427352;
        Widget_CompoundButton_RadioButton = 2131427353;
        TelekomActionBar = 2131427354;
        AlertDialog = 2131427355;
        windowTitle = 2131427356;
        windowTitleBackground = 2131427357;
        windowTitleBackgroundGreen = 2131427358;
        Widget_ExpandableListViewGreen = 2131427359;
        Widget_Button_Cosmote = 2131427360;
        Widget_CompoundButton_CheckBox_Cosmote = 2131427361;
        Widget_ImageButton_Cosmote = 2131427362;
        TelekomThemeBase = 2131427363;
        TelekomTheme_WithActionBar = 2131427364;
        TelekomTheme = 2131427365;
        TelekomTheme_Splash = 2131427366;
        TelekomTheme_Dialog_Alert = 2131427367;
        CosmroTheme = 2131427368;
        button_bar = 2131427369;
        button_bar_gradient = 2131427370;
        button_bar_no_side_padding = 2131427371;
        button_bar_button = 2131427372;
        horizontal_divider = 2131427373;
        edit_text_single = 2131427374;
        edit_text_single_padding = 2131427375;
        edit_text_label = 2131427376;
        edit_text_label_padding = 2131427377;
        fixed_width_button = 2131427378;
        list_button = 2131427379;
        no_background = 2131427380;
    }
}
