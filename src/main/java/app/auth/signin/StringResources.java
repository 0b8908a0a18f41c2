/*
 * Defines a fixed table of named int constants, one public static final field per key, with no
 * methods and no mutable state. Callers read a value by writing the class name and the field name,
 * so nothing here runs per call. Every field except x_agin_t gets a literal initializer, which
 * makes it a compile-time constant that javac copies into each class that reads it. x_agin_t is
 * left blank at its declaration and assigned once in the static block at the end, so its value is
 * read from this class at run time, after class initialization. The values rise in declaration
 * order with occasional gaps, so no two fields share a value.
 */
package app.auth.signin;

/**
 * The final modifier blocks subclassing. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance holds nothing because every field is static.
 */
public final class StringResources {

    /**
     * A blank final: it gets no initializer here, and the static block at the bottom gives it
     * 2131820975. Because that value does not come from a constant expression, this field cannot
     * be used as a switch case label or an annotation element, while the literal-initialized
     * fields below can. Any read of it from another class makes the JVM initialize this class
     * first. Java's definite-assignment rule requires exactly one assignment in a static
     * initializer, so removing or duplicating the one at the bottom breaks compilation.
     */
    public static final int x_agin_t;

    /**
     * Holds the lowest value in the table, 2131820544; each of the following fields starts from
     * here and counts up. Its all-capitals spelling differs from the rest, but it follows the same
     * numbering: the next field, abc_action_bar_home_description, is 2131820545, exactly one
     * higher.
     */
    public static final int LOADING = 2131820544;

    /**
     * Like every literal-initialized field here, this is inlined at compile time. If its value is
     * edited, any class compiled against the old value keeps the old number until it is
     * recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820545;

    public static final int abc_action_bar_up_description = 2131820546;

    public static final int abc_action_menu_overflow_description = 2131820547;

    public static final int abc_action_mode_done = 2131820548;

    public static final int abc_activity_chooser_view_see_all = 2131820549;

    public static final int abc_activitychooserview_choose_application = 2131820550;

    public static final int abc_capital_off = 2131820551;

    public static final int abc_capital_on = 2131820552;

    public static final int abc_menu_alt_shortcut_label = 2131820553;

    public static final int abc_menu_ctrl_shortcut_label = 2131820554;

    public static final int abc_menu_delete_shortcut_label = 2131820555;

    public static final int abc_menu_enter_shortcut_label = 2131820556;

    public static final int abc_menu_function_shortcut_label = 2131820557;

    public static final int abc_menu_meta_shortcut_label = 2131820558;

    public static final int abc_menu_shift_shortcut_label = 2131820559;

    public static final int abc_menu_space_shortcut_label = 2131820560;

    public static final int abc_menu_sym_shortcut_label = 2131820561;

    public static final int abc_prepend_shortcut_label = 2131820562;

    public static final int abc_search_hint = 2131820563;

    public static final int abc_searchview_description_clear = 2131820564;

    public static final int abc_searchview_description_query = 2131820565;

    public static final int abc_searchview_description_search = 2131820566;

    public static final int abc_searchview_description_submit = 2131820567;

    public static final int abc_searchview_description_voice = 2131820568;

    public static final int abc_shareactionprovider_share_with = 2131820569;

    public static final int abc_shareactionprovider_share_with_application = 2131820570;

    /**
     * The last of an unbroken run from 2131820544 to 2131820571. The next field jumps to
     * 2131820574, so 2131820572 and 2131820573 belong to no field in this class.
     */
    public static final int abc_toolbar_collapse_description = 2131820571;

    /**
     * Starts a run after the first gap. The values keep rising in declaration order, and the names
     * also run alphabetically within each block, so a new field placed by name and numbered from
     * its neighbours stays in order.
     */
    public static final int add_delivery_address = 2131820574;

    public static final int add_to_cart = 2131820575;

    public static final int all_orders = 2131820576;

    /**
     * 2131820578 follows all_orders at 2131820576, so 2131820577 is skipped here, a single-value
     * gap.
     */
    public static final int app_name = 2131820578;

    public static final int app_terms_and_conditions = 2131820579;

    public static final int appbar_scrolling_view_behavior = 2131820580;

    public static final int articles_list_fragment_error_message = 2131820581;

    public static final int articles_list_fragment_no_articles_found = 2131820582;

    /**
     * Values climb by one from articles_list_fragment_error_message at 2131820581 through
     * attachment_upload_type_error_message at 2131820590 with no skips, so each field in this
     * block is one more than the line above it.
     */
    public static final int ask_request_list_failed_request_message = 2131820583;

    public static final int attachment_download_failed_message = 2131820584;

    public static final int attachment_open_error_message = 2131820585;

    public static final int attachment_upload_access_error_message = 2131820586;

    public static final int attachment_upload_size_limit_error_message = 2131820587;

    public static final int attachment_upload_source_camera_button = 2131820588;

    public static final int attachment_upload_source_gallery_button = 2131820589;

    public static final int attachment_upload_type_error_message = 2131820590;

    public static final int belvedere_dialog_camera = 2131820591;

    public static final int belvedere_dialog_gallery = 2131820592;

    public static final int belvedere_dialog_unknown = 2131820593;

    public static final int belvedere_fam_desc_collapse_fam = 2131820594;

    public static final int belvedere_fam_desc_expand_fam = 2131820595;

    public static final int belvedere_fam_desc_open_gallery = 2131820596;

    public static final int belvedere_fam_desc_open_google_photos = 2131820597;

    public static final int belvedere_image_stream_file_too_large = 2131820598;

    public static final int belvedere_image_stream_title = 2131820599;

    public static final int belvedere_image_stream_unknown_app = 2131820600;

    public static final int belvedere_permissions_denied = 2131820601;

    public static final int belvedere_sample_camera = 2131820602;

    public static final int belvedere_sample_gallery = 2131820603;

    public static final int belvedere_sdk_fpa_suffix = 2131820604;

    public static final int belvedere_sdk_fpa_suffix_v2 = 2131820605;

    public static final int belvedere_stream_item_camera_tile_desc = 2131820606;

    public static final int belvedere_stream_item_select_file_desc = 2131820607;

    public static final int belvedere_stream_item_select_image_desc = 2131820608;

    public static final int belvedere_stream_item_unselect_file_desc = 2131820609;

    public static final int belvedere_stream_item_unselect_image_desc = 2131820610;

    public static final int belvedere_toolbar_desc_collapse = 2131820611;

    /**
     * 2131820612. The next field, categories_list_fragment_error_message, is 2131820614, so
     * 2131820613 is unused by this table.
     */
    public static final int bottom_sheet_behavior = 2131820612;

    /**
     * Its value, 2131820614, is unrelated to support_categories_list_fragment_error_message
     * further down at 2131820941. Fields whose names look alike are separate keys, and changing
     * one does not change the other.
     */
    public static final int categories_list_fragment_error_message = 2131820614;

    public static final int character_counter_content_description = 2131820615;

    public static final int character_counter_overflowed_content_description = 2131820616;

    public static final int character_counter_pattern = 2131820617;

    public static final int chat_account_offline_message = 2131820618;

    public static final int chat_activity_title = 2131820619;

    public static final int chat_agent_joined_message = 2131820620;

    public static final int chat_agent_left_message = 2131820621;

    public static final int chat_end_dialog_cancel_button = 2131820622;

    public static final int chat_end_dialog_confirm_button = 2131820623;

    public static final int chat_end_dialog_message = 2131820624;

    public static final int chat_end_dialog_title = 2131820625;

    public static final int chat_ended_message = 2131820626;

    public static final int chat_loading_message = 2131820627;

    public static final int chat_menu_end_button = 2131820628;

    public static final int chat_notification_content_text = 2131820629;

    public static final int chat_notification_notification_channel = 2131820630;

    public static final int chat_push_chat_ended_body = 2131820631;

    public static final int chat_push_chat_ended_title = 2131820632;

    public static final int chat_session_timeout_message = 2131820633;

    public static final int chat_visitor_queue_message = 2131820634;

    public static final int check_out_fragment = 2131820635;

    public static final int chip_text = 2131820636;

    /**
     * This field is 2131820637, and the next one is 2131820639, so a one-value gap at 2131820638
     * sits between them.
     */
    public static final int clear_text_end_icon_content_description = 2131820637;

    public static final int common_google_play_services_enable_button = 2131820639;

    public static final int common_google_play_services_enable_text = 2131820640;

    public static final int common_google_play_services_enable_title = 2131820641;

    public static final int common_google_play_services_install_button = 2131820642;

    public static final int common_google_play_services_install_text = 2131820643;

    public static final int common_google_play_services_install_title = 2131820644;

    public static final int common_google_play_services_notification_channel_name = 2131820645;

    public static final int common_google_play_services_notification_ticker = 2131820646;

    public static final int common_google_play_services_unknown_issue = 2131820647;

    public static final int common_google_play_services_unsupported_text = 2131820648;

    public static final int common_google_play_services_update_button = 2131820649;

    public static final int common_google_play_services_update_text = 2131820650;

    public static final int common_google_play_services_update_title = 2131820651;

    public static final int common_google_play_services_updating_text = 2131820652;

    public static final int common_google_play_services_wear_update_text = 2131820653;

    public static final int common_open_on_phone = 2131820654;

    public static final int common_signin_button_text = 2131820655;

    public static final int common_signin_button_text_long = 2131820656;

    /**
     * From here the values rise one per field through could_not_connect_error_title at 2131820660,
     * and then jump.
     */
    public static final int contact_fragment_title = 2131820657;

    public static final int continue_with_facebook = 2131820658;

    public static final int could_not_connect_error_message = 2131820659;

    public static final int could_not_connect_error_title = 2131820660;

    /**
     * The previous field ends at 2131820660 and this one is 2131820664, so three values,
     * 2131820661 through 2131820663, are taken by no field here.
     */
    public static final int default_notification_channel_id = 2131820664;

    public static final int default_notification_channel_name = 2131820665;

    public static final int default_progressbar = 2131820666;

    public static final int delivery_addresses = 2131820668;

    public static final int dialog_cancel = 2131820669;

    public static final int dialog_default_title = 2131820670;

    public static final int dialog_ok = 2131820671;

    /**
     * 2131820673 follows dialog_ok at 2131820671, leaving 2131820672 unused; the email_transcript_
     * block then runs without gaps to 2131820680.
     */
    public static final int email_transcript_cancel_button = 2131820673;

    public static final int email_transcript_confirm_button = 2131820674;

    public static final int email_transcript_email_cancel_button = 2131820675;

    public static final int email_transcript_email_confirm_button = 2131820676;

    public static final int email_transcript_email_hint = 2131820677;

    public static final int email_transcript_email_message = 2131820678;

    public static final int email_transcript_message = 2131820679;

    public static final int email_transcript_title = 2131820680;

    public static final int error_icon_content_description = 2131820681;

    public static final int error_msg_invalid_email = 2131820682;

    public static final int error_msg_invalid_message = 2131820683;

    public static final int error_msg_invalid_name = 2131820684;

    public static final int exposed_dropdown_menu_content_description = 2131820685;

    public static final int fab_transformation_scrim_behavior = 2131820686;

    public static final int fab_transformation_sheet_behavior = 2131820687;

    public static final int fcm_fallback_notification_channel_label = 2131820688;

    public static final int fill_in_form_register_instr = 2131820689;

    /**
     * 2131820691 comes after fill_in_form_register_instr at 2131820689, a one-value gap at
     * 2131820690.
     */
    public static final int first_time_activate = 2131820691;

    public static final int forgot_password = 2131820692;

    public static final int forgot_pin = 2131820693;

    /**
     * A larger jump: forgot_pin is 2131820693 and this is 2131820702, so the eight values
     * 2131820694 through 2131820701 belong to no field.
     */
    public static final int help_search_no_results_label = 2131820702;

    public static final int help_search_subtitle_format = 2131820703;

    public static final int help_see_all_articles_label = 2131820704;

    /**
     * This field and help_see_all_articles_label just above differ by one, 2131820705 against
     * 2131820704, and they are distinct keys even though their names differ only by the n. The
     * support_help_ pair further down is separate again at 2131820944 and 2131820945.
     */
    public static final int help_see_all_n_articles_label = 2131820705;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820706;

    public static final int icon_content_description = 2131820707;

    public static final int input_field_hint = 2131820708;

    public static final int instr_account_existing = 2131820709;

    /**
     * The widest gap in the table: instr_account_existing is 2131820709 and this is 2131820723, so
     * the thirteen values 2131820710 through 2131820722 are unused here.
     */
    public static final int item_view_role_description = 2131820723;

    public static final int label_4_digit_pin = 2131820724;

    public static final int label_activate = 2131820725;

    public static final int label_add_to_favorites = 2131820726;

    /**
     * 2131820728 follows label_add_to_favorites at 2131820726, skipping 2131820727. Its neighbour
     * label_customers_agin_wallet sits at 2131820738, a separate key despite the shared name
     * fragment.
     */
    public static final int label_agin_wallet = 2131820728;

    public static final int label_already_active = 2131820729;

    public static final int label_beyonic_number_confirmation_guide = 2131820730;

    public static final int label_building = 2131820731;

    public static final int label_buy = 2131820732;

    /**
     * label_complete is 2131820733 and label_country_code_default_filler is 2131820735, so
     * 2131820734 is skipped between them.
     */
    public static final int label_complete = 2131820733;

    public static final int label_country_code_default_filler = 2131820735;

    public static final int label_country_flag_img = 2131820736;

    public static final int label_currency_kenya = 2131820737;

    public static final int label_customers_agin_wallet = 2131820738;

    public static final int label_customise = 2131820739;

    public static final int label_date_of_birth = 2131820740;

    /**
     * 2131820742 follows label_date_of_birth at 2131820740, a gap at 2131820741.
     */
    public static final int label_email = 2131820742;

    public static final int label_finish = 2131820743;

    public static final int label_first_name = 2131820744;

    public static final int label_free = 2131820745;

    public static final int label_gender_female = 2131820746;

    public static final int label_gender_male = 2131820747;

    public static final int label_last_name = 2131820748;

    public static final int label_logout = 2131820749;

    public static final int label_mark_location_on_the_map = 2131820750;

    public static final int label_mobile_number = 2131820751;

    public static final int label_mpesa_guide_wait_for_tx_confirmation = 2131820752;

    public static final int label_mpesa_number_confirmation_guide = 2131820753;

    public static final int label_mpesa_stk_push_guide = 2131820754;

    public static final int label_office_or_apartment = 2131820755;

    public static final int label_otp_instr = 2131820756;

    public static final int label_otp_resend_instr = 2131820757;

    /**
     * 2131820759 follows label_otp_resend_instr at 2131820757, so 2131820758 is unused. A further
     * gap comes at 2131820762 before label_verification_descr.
     */
    public static final int label_recover_pin = 2131820759;

    public static final int label_search_hint = 2131820760;

    public static final int label_street_address = 2131820761;

    public static final int label_verification_descr = 2131820763;

    public static final int label_verify = 2131820764;

    public static final int label_verify_automatically = 2131820765;

    /**
     * 2131820767 follows label_verify_automatically at 2131820765, skipping 2131820766;
     * label_4_digit_pin and this field hold different values, 2131820724 and 2131820767.
     */
    public static final int label_wallet_4_digit_pin = 2131820767;

    public static final int label_wallet_account_disclaimer = 2131820768;

    public static final int link_resend = 2131820769;

    public static final int log_in_descr = 2131820770;

    public static final int log_in_label = 2131820771;

    public static final int log_in_link = 2131820772;

    public static final int login_instr = 2131820773;

    public static final int login_with_mobile = 2131820774;

    public static final int message_failed_tap_to_retry = 2131820775;

    public static final int mobile_chat_referrer = 2131820776;

    /**
     * The mtrl_ block starts at 2131820778 after message_failed_tap_to_retry at 2131820775 and
     * mobile_chat_referrer at 2131820776, so 2131820777 is skipped. From here it counts up by one
     * through mtrl_slider_range_content_description at 2131820813.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820778;

    public static final int mtrl_chip_close_icon_content_description = 2131820779;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820780;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820781;

    public static final int mtrl_picker_a11y_next_month = 2131820782;

    public static final int mtrl_picker_a11y_prev_month = 2131820783;

    public static final int mtrl_picker_announce_current_selection = 2131820784;

    public static final int mtrl_picker_cancel = 2131820785;

    public static final int mtrl_picker_confirm = 2131820786;

    public static final int mtrl_picker_date_header_selected = 2131820787;

    public static final int mtrl_picker_date_header_title = 2131820788;

    public static final int mtrl_picker_date_header_unselected = 2131820789;

    public static final int mtrl_picker_day_of_week_column_header = 2131820790;

    public static final int mtrl_picker_invalid_format = 2131820791;

    public static final int mtrl_picker_invalid_format_example = 2131820792;

    public static final int mtrl_picker_invalid_format_use = 2131820793;

    public static final int mtrl_picker_invalid_range = 2131820794;

    public static final int mtrl_picker_navigate_to_year_description = 2131820795;

    public static final int mtrl_picker_out_of_range = 2131820796;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820797;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820798;

    public static final int mtrl_picker_range_header_selected = 2131820799;

    public static final int mtrl_picker_range_header_title = 2131820800;

    public static final int mtrl_picker_range_header_unselected = 2131820801;

    public static final int mtrl_picker_save = 2131820802;

    public static final int mtrl_picker_text_input_date_hint = 2131820803;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820804;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820805;

    public static final int mtrl_picker_text_input_day_abbr = 2131820806;

    public static final int mtrl_picker_text_input_month_abbr = 2131820807;

    public static final int mtrl_picker_text_input_year_abbr = 2131820808;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820809;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820810;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820811;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820812;

    public static final int mtrl_slider_range_content_description = 2131820813;

    public static final int navigation_drawer_close = 2131820814;

    public static final int navigation_drawer_open = 2131820815;

    public static final int network_activity_no_connectivity = 2131820816;

    public static final int no_agents_message = 2131820817;

    public static final int no_agents_title = 2131820818;

    public static final int no_connection_error_message = 2131820819;

    public static final int no_connection_error_title = 2131820820;

    public static final int no_connectivity_toast_message = 2131820821;

    /**
     * 2131820824 follows no_connectivity_toast_message at 2131820821, so 2131820822 and 2131820823
     * have no field.
     */
    public static final int number_verified_label = 2131820824;

    public static final int offline_email_error_hint = 2131820825;

    public static final int offline_email_error_message = 2131820826;

    public static final int offline_email_hint = 2131820827;

    public static final int offline_menu_send_button = 2131820828;

    public static final int offline_message_button = 2131820829;

    public static final int offline_message_cancel_button = 2131820830;

    public static final int offline_message_error_hint = 2131820831;

    public static final int offline_message_error_message = 2131820832;

    public static final int offline_message_hint = 2131820833;

    public static final int offline_message_retry_button = 2131820834;

    public static final int offline_message_send_failed = 2131820835;

    public static final int offline_name_error_hint = 2131820836;

    public static final int offline_name_error_message = 2131820837;

    public static final int offline_name_hint = 2131820838;

    public static final int offline_sent_confirmation_message = 2131820839;

    public static final int offline_validation_error_message = 2131820840;

    public static final int password_toggle_content_description = 2131820841;

    public static final int path_password_eye = 2131820842;

    public static final int path_password_eye_mask_strike_through = 2131820843;

    public static final int path_password_eye_mask_visible = 2131820844;

    public static final int path_password_strike_through = 2131820845;

    public static final int phone_no_verified_account_created = 2131820846;

    /**
     * phone_no_verified_account_created is 2131820846 and this is 2131820855, leaving the eight
     * values 2131820847 through 2131820854 unused.
     */
    public static final int pre_chat_account_offline_dialog_cancel_button = 2131820855;

    public static final int pre_chat_account_offline_dialog_confirm_button = 2131820856;

    public static final int pre_chat_account_offline_dialog_message = 2131820857;

    public static final int pre_chat_departments_error_hint = 2131820858;

    public static final int pre_chat_departments_error_message = 2131820859;

    public static final int pre_chat_departments_hint = 2131820860;

    public static final int pre_chat_email_error_message = 2131820861;

    public static final int pre_chat_email_hint = 2131820862;

    public static final int pre_chat_email_validation_message = 2131820863;

    public static final int pre_chat_menu_next_button = 2131820864;

    public static final int pre_chat_message_error_message = 2131820865;

    public static final int pre_chat_message_hint = 2131820866;

    public static final int pre_chat_name_error_message = 2131820867;

    public static final int pre_chat_name_hint = 2131820868;

    public static final int pre_chat_phone_error_message = 2131820869;

    public static final int pre_chat_phone_hint = 2131820870;

    public static final int pre_chat_phone_validation_message = 2131820871;

    public static final int pre_chat_validation_error_message = 2131820872;

    /**
     * 2131820875 follows pre_chat_validation_error_message at 2131820872, a two-value gap at
     * 2131820873 and 2131820874.
     */
    public static final int provide_login_deets_instr = 2131820875;

    public static final int rate_this_chat_comment_label = 2131820876;

    public static final int rate_this_chat_edit_comment_button = 2131820877;

    public static final int rate_this_chat_leave_a_comment_button = 2131820878;

    public static final int rate_this_chat_leave_a_comment_title = 2131820879;

    public static final int rate_this_chat_menu_item_send = 2131820880;

    public static final int rate_this_chat_title = 2131820881;

    public static final int reconnect_timeout_cancel_button = 2131820882;

    public static final int reconnect_timeout_confirm_button = 2131820883;

    public static final int reconnect_timeout_message = 2131820884;

    public static final int reconnect_timeout_title = 2131820885;

    public static final int reconnecting_toast_message = 2131820886;

    /**
     * 2131820888 follows reconnecting_toast_message at 2131820886, skipping 2131820887; the
     * request_ block then runs unbroken to 2131820920.
     */
    public static final int request_activity_title = 2131820888;

    public static final int request_attachment_generic_unknown_app = 2131820889;

    public static final int request_dialog_body_unsaved_changes = 2131820890;

    public static final int request_dialog_button_label_cancel = 2131820891;

    public static final int request_dialog_button_label_delete = 2131820892;

    public static final int request_dialog_title_unsaved_changes = 2131820893;

    public static final int request_email_entry_hint = 2131820894;

    public static final int request_error_create_request = 2131820895;

    public static final int request_error_load_comments = 2131820896;

    public static final int request_file_attachment_download_in_progress = 2131820897;

    public static final int request_list_activity_title = 2131820898;

    public static final int request_list_empty_start_conversation = 2131820899;

    public static final int request_list_empty_text = 2131820900;

    public static final int request_list_error_message = 2131820901;

    public static final int request_list_fragment_error_message = 2131820902;

    public static final int request_list_me = 2131820903;

    /**
     * request_list_me and request_list_re are adjacent values, 2131820903 and 2131820904. Each
     * name maps to exactly one number here, and the short suffixes carry no meaning that this
     * class enforces.
     */
    public static final int request_list_re = 2131820904;

    public static final int request_list_ticket_closed = 2131820905;

    public static final int request_menu_button_label_add_attachments = 2131820906;

    public static final int request_menu_button_label_send = 2131820907;

    public static final int request_message_date_today = 2131820908;

    public static final int request_message_date_yesterday = 2131820909;

    public static final int request_message_entry_hint = 2131820910;

    public static final int request_message_inline_image_title_format = 2131820911;

    public static final int request_message_status_delivered = 2131820912;

    public static final int request_messages_status_error = 2131820913;

    public static final int request_name_entry_hint = 2131820914;

    public static final int request_retry_dialog_delete_message = 2131820915;

    public static final int request_retry_dialog_retry = 2131820916;

    public static final int request_system_message_closed_ticket = 2131820917;

    public static final int request_toolbar_last_reply = 2131820918;

    public static final int request_write_a_message = 2131820919;

    public static final int required_field_template = 2131820920;

    /**
     * 2131820922 follows required_field_template at 2131820920, a gap at 2131820921.
     */
    public static final int retry_sms = 2131820922;

    public static final int retry_view_button_label = 2131820923;

    public static final int sample_street_address = 2131820924;

    /**
     * 2131820926 follows sample_street_address at 2131820924, a gap at 2131820925.
     */
    public static final int search_menu_title = 2131820926;

    public static final int sections_list_fragment_error_message = 2131820927;

    /**
     * 2131820930 follows sections_list_fragment_error_message at 2131820927, leaving 2131820928
     * and 2131820929 unused. The next field skips 2131820931 as well.
     */
    public static final int session_expired = 2131820930;

    public static final int sign_up_descr = 2131820932;

    public static final int sign_up_label_merchant = 2131820933;

    public static final int sign_up_label_normal_user = 2131820934;

    public static final int sign_up_link = 2131820935;

    public static final int signup_label_instr = 2131820936;

    public static final int status_bar_notification_info_overflow = 2131820937;

    public static final int support_activity_title = 2131820938;

    /**
     * The support_ prefixed fields repeat names found earlier without the prefix, but each holds
     * its own value. For example, support_articles_list_fragment_error_message is 2131820939,
     * while articles_list_fragment_error_message is 2131820581.
     */
    public static final int support_articles_list_fragment_error_message = 2131820939;

    public static final int support_articles_list_fragment_no_articles_found = 2131820940;

    public static final int support_categories_list_fragment_error_message = 2131820941;

    public static final int support_conversations_menu = 2131820942;

    public static final int support_help_search_no_results_label = 2131820943;

    public static final int support_help_see_all_articles_label = 2131820944;

    public static final int support_help_see_all_n_articles_label = 2131820945;

    public static final int support_sections_list_fragment_error_message = 2131820946;

    /**
     * 2131820949 follows support_sections_list_fragment_error_message at 2131820946, so 2131820947
     * and 2131820948 are unused. The next field then skips 2131820950.
     */
    public static final int title_add_new_delivery_address = 2131820949;

    public static final int title_catalogue_fragment = 2131820951;

    public static final int title_catalogue_host_fragment = 2131820952;

    public static final int title_dashboard = 2131820953;

    public static final int title_home = 2131820954;

    /**
     * title_home is 2131820954 and this is 2131820960, so five values, 2131820955 through
     * 2131820959, belong to no field.
     */
    public static final int title_statistics = 2131820960;

    public static final int ugandan_currency_symbol = 2131820961;

    /**
     * 2131820964 follows ugandan_currency_symbol at 2131820961, skipping 2131820962 and
     * 2131820963.
     */
    public static final int view_article_attachments_error = 2131820964;

    public static final int view_article_html_body = 2131820965;

    public static final int view_article_seperator = 2131820966;

    public static final int view_article_vote_prompt = 2131820967;

    public static final int wallet_activate = 2131820968;

    public static final int wallet_auth = 2131820969;

    public static final int wallet_fill_in_form_instr = 2131820970;

    public static final int wallet_fragment = 2131820971;

    public static final int wallet_register_fragment = 2131820972;

    public static final int wallet_reset_pin_instr = 2131820973;

    public static final int wallet_statement_fragment = 2131820974;

    /**
     * 2131820976 follows wallet_statement_fragment at 2131820974. The value between them,
     * 2131820975, is not skipped: the static block gives it to x_agin_t, which is declared at the
     * top but belongs here in numeric order.
     */
    public static final int zendesk_app_id = 2131820976;

    public static final int zendesk_client_id = 2131820977;

    public static final int zendesk_jwt_secret = 2131820978;

    public static final int zendesk_no_connectivity_error = 2131820979;

    public static final int zendesk_retry_button_label = 2131820980;

    public static final int zendesk_url = 2131820981;

    public static final int zs_engine_greeting_message = 2131820982;

    public static final int zs_engine_message_retry_button = 2131820983;

    public static final int zs_engine_message_send_error_message = 2131820984;

    public static final int zs_engine_request_created_conversations_enabled_message = 2131820985;

    public static final int zs_engine_request_created_conversations_off_message = 2131820986;

    public static final int zs_engine_request_created_request_list_button = 2131820987;

    public static final int zs_engine_request_creation_email_invalid_message = 2131820988;

    public static final int zs_engine_request_creation_email_prompt_hint = 2131820989;

    public static final int zs_engine_request_creation_email_prompt_message = 2131820990;

    public static final int zs_engine_request_creation_email_validation_failed_message = 2131820991;

    public static final int zs_general_contact_us_button_label_accessibility = 2131820992;

    public static final int zs_general_referrer_logo_label_accessibility = 2131820993;

    public static final int zs_help_center_content_loaded_accessibility = 2131820994;

    public static final int zs_help_center_search_loaded_accessibility = 2131820995;

    public static final int zs_request_announce_comment_created_accessibility = 2131820996;

    public static final int zs_request_announce_comment_failed_accessibility = 2131820997;

    public static final int zs_request_announce_comments_loaded_accessibility = 2131820998;

    /**
     * The run passes from 2131820999 to 2131821000 here and on the next line without a break, so
     * the ascending order holds across that change in digits.
     */
    public static final int zs_request_attachment_carousel_attachment_accessibility = 2131820999;

    public static final int zs_request_attachment_carousel_remove_attachment_accessibility = 2131821000;

    /**
     * The four zs_request_attachment_indicator_ fields take 2131821001 through 2131821004. The
     * four zui_attachment_indicator_ fields further down mirror their names at 2131821030 through
     * 2131821033, and the two sets are independent.
     */
    public static final int zs_request_attachment_indicator_accessibility = 2131821001;

    public static final int zs_request_attachment_indicator_n_attachments_selected_accessibility = 2131821002;

    public static final int zs_request_attachment_indicator_no_attachments_selected_accessibility = 2131821003;

    public static final int zs_request_attachment_indicator_one_attachments_selected_accessibility = 2131821004;

    public static final int zs_request_contact_option_leave_a_message = 2131821005;

    public static final int zs_request_list_content_load_failed_accessibility = 2131821006;

    public static final int zs_request_list_content_loaded_accessibility = 2131821007;

    public static final int zs_request_list_content_loaded_empty_accessibility = 2131821008;

    public static final int zs_request_list_content_loading_accessibility = 2131821009;

    public static final int zs_request_message_agent_file_accessibility = 2131821010;

    public static final int zs_request_message_agent_image_accessibility = 2131821011;

    public static final int zs_request_message_agent_sent_accessibility = 2131821012;

    public static final int zs_request_message_agent_text_accessibility = 2131821013;

    public static final int zs_request_message_user_error_accessibility = 2131821014;

    public static final int zs_request_message_user_file_accessibility = 2131821015;

    public static final int zs_request_message_user_image_accessibility = 2131821016;

    public static final int zs_request_message_user_sent_accessibility = 2131821017;

    public static final int zs_request_message_user_text_accessibility = 2131821018;

    public static final int zs_request_toolbar_accessibility = 2131821019;

    public static final int zs_view_article_error = 2131821020;

    public static final int zs_view_article_loaded_accessibility = 2131821021;

    public static final int zs_view_article_loading_title = 2131821022;

    public static final int zs_view_article_vote_no_accessibility = 2131821023;

    public static final int zs_view_article_vote_no_remove_accessibility = 2131821024;

    public static final int zs_view_article_vote_yes_accessibility = 2131821025;

    public static final int zs_view_article_vote_yes_remove_accessibility = 2131821026;

    public static final int zs_view_article_voted_failed_accessibility_announce = 2131821027;

    public static final int zs_view_article_voted_no_accessibility_announce = 2131821028;

    public static final int zs_view_article_voted_yes_accessibility_announce = 2131821029;

    /**
     * First of the zui_ block, which continues by one per field from 2131821030 to the end of the
     * table.
     */
    public static final int zui_attachment_indicator_accessibility = 2131821030;

    public static final int zui_attachment_indicator_n_attachments_selected_accessibility = 2131821031;

    public static final int zui_attachment_indicator_no_attachments_selected_accessibility = 2131821032;

    public static final int zui_attachment_indicator_one_attachments_selected_accessibility = 2131821033;

    public static final int zui_bot_label = 2131821034;

    public static final int zui_button_label_no = 2131821035;

    public static final int zui_button_label_yes = 2131821036;

    public static final int zui_cell_text_suggested_article_header = 2131821037;

    public static final int zui_cell_text_suggested_articles_header = 2131821038;

    public static final int zui_default_bot_name = 2131821039;

    public static final int zui_failed_message_copy = 2131821040;

    public static final int zui_failed_message_delete = 2131821041;

    public static final int zui_failed_message_retry = 2131821042;

    public static final int zui_hint_type_message = 2131821043;

    public static final int zui_hint_write_a_message = 2131821044;

    public static final int zui_label_dialog_delete_btn = 2131821045;

    public static final int zui_label_dialog_retry_btn = 2131821046;

    public static final int zui_label_failed = 2131821047;

    public static final int zui_label_reconnecting = 2131821048;

    public static final int zui_label_reconnecting_failed = 2131821049;

    public static final int zui_label_send = 2131821050;

    public static final int zui_label_sent = 2131821051;

    public static final int zui_label_tap_retry = 2131821052;

    public static final int zui_message_log_article_opened_formatter = 2131821053;

    public static final int zui_message_log_article_suggestion_message = 2131821054;

    public static final int zui_message_log_attachment_sending_failed = 2131821055;

    public static final int zui_message_log_default_visitor_name = 2131821056;

    public static final int zui_message_log_message_attachment_type_not_supported = 2131821057;

    public static final int zui_message_log_message_attachments_not_supported = 2131821058;

    public static final int zui_message_log_message_failed_to_send = 2131821059;

    public static final int zui_message_log_message_file_exceeds_max_size = 2131821060;

    /**
     * The _formatter and _format fields are plain ints like the rest. Nothing in this class ties a
     * number to any argument list, so callers must supply whatever the keyed text expects.
     */
    public static final int zui_message_log_transfer_option_selection_formatter = 2131821061;

    public static final int zui_retry_button_label = 2131821062;

    /**
     * The highest value, 2131821063. It is 519 above LOADING at 2131820544, so the numbering
     * covers 520 integers, and the gaps noted above are the ones no field holds. A new field
     * appended with a larger value keeps the order rising.
     */
    public static final int zui_toolbar_title = 2131821063;

    static {
        // Runs once, when the JVM initializes this class, before any other class can read
        // x_agin_t. Because this is the only static code in the class, no field declaration above
        // depends on it.
        x_agin_t = 2131820975;
    }
}
