/*
 * Sends analytics calls to FirebaseUtils.logEvent after putting a prefix on the name by kind: "e_"
 * for events, "a_" for actions and "s_" for screens. Each kind has three overloads: name only,
 * name with varargs Tuple2 params, and name with a Bundle. The first two pass through to the
 * Bundle overload, which adds the prefix and calls trackInternal. Params are pairs built with
 * param and turned into a Bundle by BundleUtils.asBundle. The class also holds the name constants
 * for each group, plus sanitize, which trims strings to 36 characters.
 */
package com.renlabex.families.android.utility;

import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Analytics {

    /**
     * The same name string can appear in more than one group, and the prefix keeps the kinds apart
     * when logged. For example, EVENT_CREATE_ACCOUNT, ACTION_CREATE_ACCOUNT_CREATE_ACCOUNT and
     * SCREEN_CREATE_ACCOUNT all hold "create_account". They are logged as "e_create_account",
     * "a_create_account" and "s_create_account".
     */
    private static final String PREFIX_EVENT = "e_";
    private static final String PREFIX_ACTION = "a_";
    private static final String PREFIX_SCREEN = "s_";

    /**
     * Every member is static, so the private constructor leaves no way to make an instance.
     */
    private Analytics() { }

    /**
     * These marker annotations have no members and source retention, so they only show which
     * constant group a parameter expects. They are dropped at compile time, and any string is
     * still accepted at runtime.
     */
    @Retention(RetentionPolicy.SOURCE) public @interface ScreenName { }
    @Retention(RetentionPolicy.SOURCE) public @interface ActionName { }
    @Retention(RetentionPolicy.SOURCE) public @interface EventName { }
    @Retention(RetentionPolicy.SOURCE) public @interface ParamName { }

    public static void trackEvent(@EventName String event) {
        // The cast picks the Bundle overload, because a bare null fits both the Tuple2 varargs
        // overload and the Bundle overload, which would make the call ambiguous.
        trackEvent(event, (Bundle) null);
    }

    /**
     * Passing one or more param(...) pairs builds a Bundle from them. An explicit null array
     * becomes a null Bundle rather than reaching asBundle, whose loop would throw. A call with no
     * pairs at all resolves to the one-argument overload instead.
     */
    public static void trackEvent(@EventName String event, Tuple2<String, ?>... params) {
        trackEvent(event, params != null ? Analytics.asBundle(params) : null);
    }

    /**
     * Every event path ends here; params may be null and is passed on as is.
     */
    public static void trackEvent(@EventName String event, Bundle params) {
        trackInternal(PREFIX_EVENT + event, params);
    }

    public static void trackAction(@ActionName String action) {
        trackAction(action, (Bundle) null);
    }

    /**
     * Same chain as the event overloads but with the action prefix; for example,
     * ACTION_LOGIN_LOGIN is logged as "a_login_login".
     */
    public static void trackAction(@ActionName String action, Tuple2<String, ?>... params) {
        trackAction(action, params != null ? Analytics.asBundle(params) : null);
    }

    /**
     * Any Bundle passed here, including null, reaches trackInternal unchanged.
     */
    public static void trackAction(@ActionName String action, Bundle params) {
        trackInternal(PREFIX_ACTION + action, params);
    }

    public static void trackScreen(@ScreenName String screenName) {
        trackScreen(screenName, (Bundle) null);
    }

    /**
     * Same chain again with the screen prefix; for example, SCREEN_LOGIN is logged as "s_login",
     * while EVENT_LOGIN is logged as "e_login".
     */
    public static void trackScreen(@ScreenName String screenName, Tuple2<String, ?>... params) {
        trackScreen(screenName, params != null ? Analytics.asBundle(params) : null);
    }

    public static void trackScreen(@ScreenName String screenName, Bundle params) {
        trackInternal(PREFIX_SCREEN + screenName, params);
    }

    /**
     * Every tracked name leaves the class through here, with its prefix already applied.
     */
    private static void trackInternal(String event, Bundle params) {
        FirebaseUtils.logEvent(event, params);
    }

    /**
     * Pairs a param key with its value for the varargs overloads. The value must be non-null and
     * of a type BundleUtils.asBundle handles, or the track call throws while building the Bundle.
     */
    public static <T> Tuple2<String, T> param(@ParamName String name, T value) {
        return Tuple.create(name, value);
    }

    /**
     * Exceptions from BundleUtils on a null or unsupported value pass straight through to the
     * track call.
     */
    public static Bundle asBundle(Tuple2<String, ?>... bundle) {
        return BundleUtils.asBundle(bundle);
    }

    /**
     * Keeps at most the first 36 characters. A 40-character string returns characters 0 to 35, and
     * one of 36 or fewer comes back unchanged. A null string throws on length(). The track methods
     * do not call this, so names and values are logged as given unless the caller applies it
     * first.
     */
    public static String sanitize(String s) {
        if (s.length() <= 36) return s;
        return s.substring(0, 36);
    }

    /* Screen names */

    public static final String SCREEN_ARTWORK_PROMO = "artwork_promo";
    /**
     * Screen names, given to trackScreen and logged with "s_" in front. Several of them equal
     * names in other groups, such as "login", "add_child", "invite" and "create_account", and only
     * the prefix separates them in the logs.
     */
    public static final String SCREEN_ARTWORK_STORE = "artwork_store";
    public static final String SCREEN_CAPTURE_LAYOUTS = "capture_layouts";
    public static final String SCREEN_CAPTURE_RECIPIENTS = "capture_recipients";
    public static final String SCREEN_CAPTURE_SELECT = "capture_select";
    public static final String SCREEN_CAPTURE_MOMENT = "capture_moment";
    public static final String SCREEN_CAPTURE_SHARE = "capture_share";
    public static final String SCREEN_CAPTURE_SELECT_EN_MASSE = "capture_select_en_masse";
    public static final String SCREEN_CENTRE_SHOW = "centre_show";
    public static final String SCREEN_CHANNEL_COMPOSE = "channel_compose";
    public static final String SCREEN_CHANNEL_SETTINGS = "channel_settings";
    public static final String SCREEN_CHANNEL_SELECT_RECIPIENTS = "channel_select_recipients";
    public static final String SCREEN_CHANNEL = "channel";
    public static final String SCREEN_CHILD_MODE = "child_mode";
    public static final String SCREEN_CHILD_SHOW = "child_show";
    public static final String SCREEN_COLLECTION = "collection";
    public static final String SCREEN_CONSENT = "consent";
    /**
     * The dashboard constants log values without "dashboard" in them; for example,
     * SCREEN_DASHBOARD_ACTIVITY is logged as "s_activity_stream". Match logged data by the string
     * value, not the constant name.
     */
    public static final String SCREEN_DASHBOARD_ACTIVITY = "activity_stream";
    public static final String SCREEN_DASHBOARD_COLLECTIONS = "collections";
    public static final String SCREEN_DASHBOARD_MESSAGES = "messages";
    public static final String SCREEN_DASHBOARD_SETTINGS = "settings";
    public static final String SCREEN_DECORATION = "decoration";
    public static final String SCREEN_EN_MASSE_DELETE_DIALOG = "en_masse_delete_dialog";
    public static final String SCREEN_GALLERY = "gallery";
    public static final String SCREEN_INTERNAL_TAKEOVER = "internal_takeover";
    public static final String SCREEN_INVITE = "invite";
    public static final String SCREEN_INVITE_ACCEPTANCE = "invite_acceptance";
    public static final String SCREEN_LEARNING_TAG = "learning_tag";
    public static final String SCREEN_LOGIN = "login";
    public static final String SCREEN_ONBOARD = "onboard";
    public static final String SCREEN_MOMENT_EDITOR = "moment_editor";
    public static final String SCREEN_MY_FAMILY = "my_family";
    public static final String SCREEN_ONBOARD_CHILDREN = "onboard_children";
    /**
     * Constant names and values differ here too: SCREEN_PLANNING_CYCLE_SHOW logs
     * "s_planning_cycle" and SCREEN_STORY_SHOW logs "s_story".
     */
    public static final String SCREEN_PLANNING_CYCLE_SHOW = "planning_cycle";
    public static final String SCREEN_POST_COMMENTS = "post_comments";
    public static final String SCREEN_PROFILE_SETTINGS = "profile_settings";
    public static final String SCREEN_STORY_SHOW = "story";
    public static final String SCREEN_TAKEOVER = "takeover";
    public static final String SCREEN_TEACH_ME_INDEX = "teach_me_index";
    public static final String SCREEN_TEACH_ME_VIDEO = "teach_me_video";
    public static final String SCREEN_USER_LISTS = "user_lists";
    public static final String SCREEN_WEB_VIEW = "webview";
    public static final String SCREEN_CHANGE_PASSWORD_DIALOG = "change_password_dialog";
    public static final String SCREEN_DELETE_MOMENT_DIALOG = "delete_moment_dialog";
    public static final String SCREEN_ADD_CHILD = "add_child";
    public static final String SCREEN_REMOVE_CHILD_DIALOG = "remove_child_dialog";
    public static final String SCREEN_SELECT_CHILDREN_DIALOG = "select_children_dialog";
    public static final String SCREEN_NOTIFICATION_PREFERENCES = "notification_preferences";
    public static final String SCREEN_FIRST_TIME_INVITE = "first_time_invite";
    public static final String SCREEN_MERGE_CHILD = "merge_child";
    public static final String SCREEN_CREATE_ACCOUNT = "create_account";
    public static final String SCREEN_INVITE_SOMEONE = "invite_someone";
    public static final String SCREEN_RESEND_INVITATION_DIALOG = "resend_invitation_dialog";
    public static final String SCREEN_INVITE_CONTACTS = "invite_contacts";
    public static final String SCREEN_INVITE_2_EMAIL = "invite_2_email";
    public static final String SCREEN_INVITE_2_INDEX = "invite_2_index";
    public static final String SCREEN_REMOVE_FAMILY_DIALOG = "remove_family_dialog";
    public static final String SCREEN_DELETE_CHANNEL_ITEM = "delete_channel_item";
    public static final String SCREEN_STICKERS = "stickers";


    /* Param names */
    public static final String PARAM_VALUE = "value";
    /**
     * Param names are Bundle keys used as the first element of param. They get no prefix and are
     * logged exactly as written.
     */
    public static final String PARAM_CHILD_COUNT = "child_count";
    public static final String PARAM_UPLOADED_COUNT = "uploaded_count";
    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_RECEIPT = "receipt";
    public static final String PARAM_RECIPIENTS_COUNT = "recipients_count";
    public static final String PARAM_LAYOUT_COUNT = "layout_count";
    public static final String PARAM_FAMILY_COUNT = "family_count";
    public static final String PARAM_FILTER_NAME = "filter_name";
    /**
     * Several keys differ from their constant names: PARAM_TEXT_NAME is "font_name",
     * PARAM_EMAIL_FREQUENCY is "frequency" and PARAM_LOGIN_IME_DONE is "from_ime_done".
     */
    public static final String PARAM_TEXT_NAME = "font_name";
    public static final String PARAM_EMAIL_FREQUENCY = "frequency";
    public static final String PARAM_PUSH_ENABLED = "push_enabled";
    public static final String PARAM_IS_MULTIPLE = "is_multiple";
    public static final String PARAM_HAS_CAPTION = "has_caption";
    public static final String PARAM_ART_NAME = "art_name";
    public static final String PARAM_INVITE_FROM = "invite_from";
    public static final String PARAM_SHARED_WITH_RENLABEX = "shared_with_renlabex";
    public static final String PARAM_SHARED_INCLUSIVE = "shared_inclusive";
    public static final String PARAM_EDITING = "editing";
    public static final String PARAM_LAYOUT_NAME = "layout_name";
    public static final String PARAM_IS_VIDEO = "is_video";
    public static final String PARAM_DATE_IS_TODAY = "date_is_today";
    public static final String PARAM_LOGIN_IME_DONE = "from_ime_done";


    /* Action names */
    public static final String ACTION_CREATE_ACCOUNT_CREATE_ACCOUNT = "create_account";
    /**
     * Action names are given to trackAction and logged with "a_" in front.
     */
    public static final String ACTION_CREATE_ACCOUNT_TERMS = "create_account_t_and_cs";
    public static final String ACTION_CREATE_ACCOUNT_ADD_PHOTO = "create_account_add_photo";
    public static final String ACTION_CREATE_ACCOUNT_PRIVACY = "create_account_privacy";
    public static final String ACTION_RATE_THIS_APP = "rate_this_app";
    public static final String ACTION_RENLABEX_MANAGE = "renlabex_manage_link";
    public static final String ACTION_LOGIN_LOGIN = "login_login";
    public static final String ACTION_LOGIN_CREATE_ACCOUNT = "login_create_account";
    public static final String ACTION_LOGIN_FORGOT_PASSWORD = "login_forgot_password";
    public static final String ACTION_ONBOARD_CREATE_ACCOUNT = "onboard_create_account";
    public static final String ACTION_ONBOARD_LOGIN = "onboard_login";
    public static final String ACTION_ONBOARD_ADD_ANOTHER_CHILD = "onboard_add_extra_child";
    public static final String ACTION_ONBOARD_REMOVE_CHILD = "onboard_remove_child";
    public static final String ACTION_PROFILE_SETTINGS_CANCEL_ACCOUNT = "profile_settings_cancel_account";
    public static final String ACTION_COMMENT_ON_PLAN = "comment_on_plan";
    /**
     * The ECCE_HOMO constants log under "editor_" values; for example,
     * ACTION_ECCE_HOMO_ADJUST_TEXT_OPACITY is logged as "a_editor_text_alpha".
     */
    public static final String ACTION_ECCE_HOMO_TRY_FILTER = "editor_try_filter";
    public static final String ACTION_ECCE_HOMO_ADJUST_FILTER = "editor_adjust_filter";
    public static final String ACTION_ECCE_HOMO_SELECT_FONT = "editor_select_font";
    public static final String ACTION_ECCE_HOMO_ADD_TEXT = "editor_add_text";
    public static final String ACTION_ECCE_HOMO_ADJUST_TEXT = "editor_edit_text";
    public static final String ACTION_ECCE_HOMO_ADJUST_TEXT_COLOR = "editor_text_color";
    public static final String ACTION_ECCE_HOMO_ADJUST_TEXT_OPACITY = "editor_text_alpha";
    public static final String ACTION_ECCE_HOMO_REMOVE_TEXT = "editor_remove_text";
    public static final String ACTION_ECCE_HOMO_ADD_ART = "editor_add_art";
    public static final String ACTION_ECCE_HOMO_ADJUST_ART_OPACITY = "editor_art_alpha";
    public static final String ACTION_ECCE_HOMO_ADJUST_ART_COLOR = "editor_art_color";
    public static final String ACTION_ECCE_HOMO_REMOVE_ART = "editor_remove_art";
    public static final String ACTION_CAPTURE_TAKE_PHOTO = "capture_take_photo";
    public static final String ACTION_CAPTURE_TAKE_VIDEO = "capture_take_video";
    public static final String ACTION_ACTIVITIES_TEMP_YOUTUBE = "activities_youtube";

    /* Event names */
    public static final String EVENT_CREATE_ACCOUNT = "create_account";
    /**
     * Event names are given to trackEvent and logged with "e_" in front.
     */
    public static final String EVENT_CREATE_MOMENT = "create_moment";
    public static final String EVENT_EDIT_MOMENT = "edit_moment";
    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_LOGOUT = "logout";
    public static final String EVENT_EDIT_CHILD = "edit_child";
    public static final String EVENT_ADD_CHILD = "add_child";
    public static final String EVENT_REMOVE_CHILD = "remove_child";
    public static final String EVENT_EDIT_PROFILE = "edit_profile";
    public static final String EVENT_TEST_PUSH_NOTIFICATIONS = "test_push_notifications";
    /**
     * Value and constant differ again: EVENT_CHANGE_PUSH_NOTIFICATIONS logs
     * "e_edit_push_notifications", and EVENT_BULK_POST logs "e_en_masse_upload".
     */
    public static final String EVENT_CHANGE_PUSH_NOTIFICATIONS = "edit_push_notifications";
    public static final String EVENT_CHANGE_PASSWORD = "change_password";
    public static final String EVENT_CHANGE_EMAIL_FREQUENCY = "edit_email_freq";
    public static final String EVENT_BULK_POST = "en_masse_upload";
    public static final String EVENT_CAPTURE_LAYOUT = "capture_layout";
    public static final String EVENT_COMPLETE_ONBOARD = "onboard_complete";
    public static final String EVENT_UNLINK_CHILD = "unlink_child";
    public static final String EVENT_INVITE = "invite";
}
