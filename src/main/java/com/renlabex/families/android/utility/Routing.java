/*
 * Turns app URIs into started activities. URIs with the sp-fam scheme are looked up by host in one
 * of several tables, chosen from the current Session state: no session, a pending guardian or
 * family invitation, onboarding, or a normal account. Any other scheme opens in a Custom Tab or a
 * generic ACTION_VIEW. route, routeForIntent and routeForResult all pass internal URIs through
 * routeInternal or routeInternalForResult, then buildIntent and activityClassForHost, which falls
 * back to defaultActivityForSession when the host is missing from the table for the user's state.
 * routeLaunch and the streams from routeBackgroundedWith repeat that choice at launch and whenever
 * the session, invitations or account state change, and routeLaunch also turns shared media and
 * web deep links into activity stacks. Every start goes through startActivity or
 * startActivityForResult, so the per-class animations in activityTransitions are applied right
 * after the launch.
 */
package com.renlabex.families.android.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.google.auto.value.AutoValue;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Announcements;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.activity.AddChildActivity;
import com.renlabex.families.android.activity.CaptureLayoutsActivity;
import com.renlabex.families.android.activity.CaptureMomentActivity;
import com.renlabex.families.android.activity.CaptureRecipientsActivity;
import com.renlabex.families.android.activity.CaptureSelectEnMasseActivity;
import com.renlabex.families.android.activity.ChannelActivity;
import com.renlabex.families.android.activity.ChannelComposeActivity;
import com.renlabex.families.android.activity.ChannelSelectRecipientsActivity;
import com.renlabex.families.android.activity.ChannelSettingsActivity;
import com.renlabex.families.android.activity.ConsentActivity;
import com.renlabex.families.android.activity.CreateAccountActivity;
import com.renlabex.families.android.activity.DashboardActivity;
import com.renlabex.families.android.activity.DecorationActivity;
import com.renlabex.families.android.activity.GalleryActivity;
import com.renlabex.families.android.activity.InternalTakeoverActivity;
import com.renlabex.families.android.activity.InviteAcceptanceActivity;
import com.renlabex.families.android.activity.InviteActivity;
import com.renlabex.families.android.activity.InviteContactsActivity;
import com.renlabex.families.android.activity.InviteSomeoneActivity;
import com.renlabex.families.android.activity.LaunchActivity;
import com.renlabex.families.android.activity.LearningTagActivity;
import com.renlabex.families.android.activity.LoginActivity;
import com.renlabex.families.android.activity.MergeChildActivity;
import com.renlabex.families.android.activity.MomentEditorActivity;
import com.renlabex.families.android.activity.NotificationPreferencesActivity;
import com.renlabex.families.android.activity.OnboardActivity;
import com.renlabex.families.android.activity.OnboardChildrenActivity;
import com.renlabex.families.android.activity.PlanningCycleShowActivity;
import com.renlabex.families.android.activity.PostCommentsActivity;
import com.renlabex.families.android.activity.ProfileSettingsActivity;
import com.renlabex.families.android.activity.PromoActivity;
import com.renlabex.families.android.activity.SendGridLaunchActivity;
import com.renlabex.families.android.activity.StickersActivity;
import com.renlabex.families.android.activity.StoreActivity;
import com.renlabex.families.android.activity.StoryShowActivity;
import com.renlabex.families.android.activity.TakeoverActivity;
import com.renlabex.families.android.activity.TeachMeIndexActivity;
import com.renlabex.families.android.activity.TeachMeVideoActivity;
import com.renlabex.families.android.activity.UserListsActivity;
import com.renlabex.families.android.activity.WebViewActivity;
import com.renlabex.families.android.data.service.user.ActiveUserPreview;
import com.renlabex.families.android.data.service.user.FamiliesUserService;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Invitation;
import com.renlabex.families.android.model.entity.UserAnnouncement;
import com.renlabex.families.android.model.tuple.ActivityTransitionTuple;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.ui.centre.show.CentreShowActivity;
import com.renlabex.families.android.ui.child.show.ChildShowActivity;
import com.renlabex.families.android.ui.invite2.email.Invite2EmailActivity;
import com.renlabex.families.android.ui.invite2.index.Invite2IndexActivity;
import com.renlabex.families.android.ui.myfamily.MyFamilyActivity;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;
import com.renlabex.families.android.viewmodel.consent.InviteAcceptanceViewModelImpl;
import com.renlabex.families.android.viewmodel.consent.MergeChildViewModelImpl;
import com.renlabex.families.android.viewmodel.engagment.TakeoverViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModelImpl;
import com.renlabex.families.android.viewmodel.plans.PlanningCycleShowViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.intercom.android.sdk.Intercom;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.Observable;

import timber.log.Timber;

/**
 * Holds only static members; the private constructor stops instances from being made.
 */
public final class Routing {

    /**
     * Internal URIs carry this scheme. uriWithPath prefixes it with "://", so the first segment of
     * each path below becomes the URI host that the route tables are keyed by, and anything after
     * the first slash stays in the URI path.
     */
    public static final String SCHEME                  = "sp-fam";
    private static final String HOST_ONBOARD           = "onboard";
    private static final String HOST_LOGIN             = "login";
    private static final String HOST_CREATE_ACCOUNT    = "create-account";
    private static final String HOST_DASHBOARD         = "dashboard";
    private static final String HOST_INVITE            = "invite";
    private static final String HOST_INVITE_CONTACTS   = "invite-contacts";
    private static final String HOST_INVITE_SOMEONE            = "invite-someone";
    private static final String HOST_DECORATION        = "decoration";
    private static final String HOST_CAPTURE_SELECT_EN_MASSE = "capture-select-en-masse";
    private static final String HOST_MOMENT_EDITOR           = "moment-editor";
    private static final String HOST_CAPTURE_MOMENT          = "capture-moment";
    private static final String HOST_CAPTURE_RECIPIENTS      = "capture-recipients";
    private static final String HOST_CAPTURE_LAYOUTS         = "capture-layouts";
    private static final String HOST_GALLERY                 = "gallery";
    private static final String HOST_REACT_STICKERS    = "react-stickers";
    private static final String HOST_LEARNING_TAG      = "learning-tag";
    private static final String HOST_TAKE_PHOTO        = "take-photo";
    private static final String HOST_TAKE_VIDEO        = "take-video";
    private static final String HOST_PROFILE_SETTINGS  = "profile-settings";
    private static final String HOST_ADD_CHILD         = "add-child";
    private static final String HOST_WEB_VIEW          = "webview";
    private static final String HOST_PROMO             = "promo";
    private static final String HOST_STORE             = "store";
    private static final String HOST_INTERCOM_MESSENGER = "intercom-messenger";
    private static final String HOST_INTERCOM_HELP     = "intercom-help";
    private static final String HOST_CHANNEL_SELECT_RECIPIENTS = "channel-select-recipients";
    private static final String HOST_CHANNEL_COMPOSE   = "channel-compose";
    private static final String HOST_CHANNEL           = "channel";
    private static final String HOST_USER_LISTS        = "user-lists";
    private static final String HOST_CHANNEL_SETTINGS  = "channel-settings";
    private static final String HOST_POST_COMMENTS     = "post-comments";
    private static final String HOST_CONSENT           = "consent";
    private static final String HOST_MERGE_CHILD       = "merge-child";
    private static final String HOST_INVITE_ACCEPTANCE = "invite-acceptance";
    private static final String HOST_TAKEOVER          = "takeover";
    private static final String HOST_INTERNAL_TAKEOVER = "internal-takeover";
    private static final String HOST_TEACH_ME_INDEX    = "teach-me-index";
    private static final String HOST_TEACH_ME_VIDEO    = "teach-me-video";
    private static final String HOST_NOTIFICATION_PREFERENCES = "notification-preferences";
    private static final String HOST_STORY_SHOW              = "story";
    private static final String HOST_PLANNING_CYCLE_SHOW     = "planning-cycle";
    private static final String HOST_MY_FAMILY               = "my-family";
    private static final String HOST_CHILD_SHOW              = "child-show";
    private static final String HOST_DOCUMENT = "pdf";
    private static final String HOST_RATE_THIS_APP = "rate-app";
    private static final String HOST_YOUTUBE = "youtube";
    // Onboarding routes:
    private static final String HOST_ONBOARD_ADD_CHILD = "onboard-add-child";

    /**
     * These centre and second-generation invite hosts are mapped only in defaultRoutes, so
     * signed-out, invited or onboarding users are redirected to their session default instead.
     */
    private static final String HOST_CENTRE_SHOW = "centre-show";
    private static final String HOST_INVITE_2_INDEX = "invite-2-index";
    private static final String HOST_INVITE_2_EMAIL = "invite-2-email";

    public static final Uri ONBOARD           = uriWithPath(HOST_ONBOARD);
    public static final Uri LOGIN             = uriWithPath(HOST_LOGIN);
    public static final Uri CREATE_ACCOUNT    = uriWithPath(HOST_CREATE_ACCOUNT);

    /**
     * All five dashboard URIs share the host "dashboard", so they resolve to the same activity
     * class. The tail, such as "/stories/family", stays in the Uri that buildIntent stores under
     * EXTRA_URI, so the target can read it back with unwrapUri.
     */
    public static final Uri MOMENTS           = uriWithPath(HOST_DASHBOARD + "/stories/family");
    public static final Uri EDUCATION_ACTIVITY = uriWithPath(HOST_DASHBOARD + "/stories/education");
    public static final Uri COMMUNITY         = uriWithPath(HOST_DASHBOARD + "/community");
    public static final Uri NOTIFICATIONS     = uriWithPath(HOST_DASHBOARD + "/notifications");
    public static final Uri SETTINGS          = uriWithPath(HOST_DASHBOARD + "/settings");

    public static final Uri INVITE            = uriWithPath(HOST_INVITE);

    public static final Uri INVITE_CONTACTS_INTERNAL = uriWithPath(HOST_INVITE_CONTACTS);
    public static final Uri INVITE_SOMEONE            = uriWithPath(HOST_INVITE_SOMEONE);
    public static final Uri DECORATION        = uriWithPath(HOST_DECORATION);
    public static final Uri CAPTURE_SELECT_EN_MASSE = uriWithPath(HOST_CAPTURE_SELECT_EN_MASSE);
    public static final Uri MOMENT_EDITOR     = uriWithPath(HOST_MOMENT_EDITOR);
    public static final Uri CAPTURE_MOMENT    = uriWithPath(HOST_CAPTURE_MOMENT);
    public static final Uri CAPTURE_RECIPIENTS = uriWithPath(HOST_CAPTURE_RECIPIENTS);
    public static final Uri CAPTURE_LAYOUTS    = uriWithPath(HOST_CAPTURE_LAYOUTS);
    public static final Uri GALLERY           = uriWithPath(HOST_GALLERY);
    public static final Uri REACT_STICKER     = uriWithPath(HOST_REACT_STICKERS);

    public static final Uri LEARNING_TAG      = uriWithPath(HOST_LEARNING_TAG);
    /**
     * TAKE_PHOTO and TAKE_VIDEO appear in no activity table. They work through routeForResult,
     * where specialHostRouteForResults hands them to MediaUtils; passed to plain route, they fall
     * back to the session default activity.
     */
    public static final Uri TAKE_PHOTO        = uriWithPath(HOST_TAKE_PHOTO);
    public static final Uri TAKE_VIDEO        = uriWithPath(HOST_TAKE_VIDEO);

    public static final Uri PROFILE_SETTINGS  = uriWithPath(HOST_PROFILE_SETTINGS);
    public static final Uri ADD_CHILD         = uriWithPath(HOST_ADD_CHILD);

    /**
     * These two hosts, like RATE_THIS_APP and DOCUMENT, are matched by exact URI inside route and
     * never reach the activity tables.
     */
    public static final Uri INTERCOM_MESSENGER = uriWithPath(HOST_INTERCOM_MESSENGER);
    public static final Uri INTERCOM_HELP     = uriWithPath(HOST_INTERCOM_HELP);

    public static final Uri STORE             = uriWithPath(HOST_STORE);
    public static final Uri PROMO             = uriWithPath(HOST_PROMO);

    public static final Uri CHANNEL_SELECT_RECIPIENTS = uriWithPath(HOST_CHANNEL_SELECT_RECIPIENTS);
    public static final Uri CHANNEL_COMPOSE   = uriWithPath(HOST_CHANNEL_COMPOSE);
    public static final Uri CHANNEL           = uriWithPath(HOST_CHANNEL);
    public static final Uri USER_LISTS        = uriWithPath(HOST_USER_LISTS);
    public static final Uri CHANNEL_SETTINGS  = uriWithPath(HOST_CHANNEL_SETTINGS);
    public static final Uri POST_COMMENTS     = uriWithPath(HOST_POST_COMMENTS);

    public static final Uri CONSENT           = uriWithPath(HOST_CONSENT);
    public static final Uri MERGE_CHILD       = uriWithPath(HOST_MERGE_CHILD);
    public static final Uri INVITE_ACCEPTANCE = uriWithPath(HOST_INVITE_ACCEPTANCE);

    public static final Uri TAKEOVER          = uriWithPath(HOST_TAKEOVER);
    public static final Uri INTERNAL_TAKEOVER = uriWithPath(HOST_INTERNAL_TAKEOVER);

    public static final Uri TEACH_ME_INDEX    = uriWithPath(HOST_TEACH_ME_INDEX);
    public static final Uri TEACH_ME_VIDEO    = uriWithPath(HOST_TEACH_ME_VIDEO);

    /**
     * Resolved by YouTubeUtils.routeYouTube through specialHostRoutes rather than by an activity
     * table, so session state does not redirect it.
     */
    public static final Uri YOUTUBE           = uriWithPath(HOST_YOUTUBE);
    public static final Uri WEB_VIEW          = uriWithPath(HOST_WEB_VIEW);

    public static final Uri NOTIFICATION_PREFERENCES = uriWithPath(HOST_NOTIFICATION_PREFERENCES);
    public static final Uri RATE_THIS_APP = uriWithPath(HOST_RATE_THIS_APP);


    /**
     * STORY and PLANNING_CYCLE expect their show view model as route's bundle, the way the
     * deep-link branches of routeIntent build them.
     */
    public static final Uri STORY             = uriWithPath(HOST_STORY_SHOW);
    public static final Uri PLANNING_CYCLE    = uriWithPath(HOST_PLANNING_CYCLE_SHOW);
    public static final Uri MY_FAMILY         = uriWithPath(HOST_MY_FAMILY);
    public static final Uri CHILD_SHOW        = uriWithPath(HOST_CHILD_SHOW);

    public static final Uri CENTRE_SHOW       = uriWithPath(HOST_CENTRE_SHOW);

    public static final Uri DOCUMENT       = uriWithPath(HOST_DOCUMENT);

    public static final Uri INVITE_2_INDEX = uriWithPath(HOST_INVITE_2_INDEX);
    public static final Uri INVITE_2_EMAIL = uriWithPath(HOST_INVITE_2_EMAIL);

    // Authentication-less routes
    private static final Map</* @Nullable */ String, Class<? extends Activity>> sessionlessRoutes = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.<String, Class<? extends Activity>>create(null, LaunchActivity.class),
            Tuple.create(HOST_ONBOARD,        OnboardActivity.class),
            Tuple.create(HOST_LOGIN,          LoginActivity.class),
            Tuple.create(HOST_CREATE_ACCOUNT, CreateAccountActivity.class)
    ));

    // Invitation-enforced routes
    private static final Map<String, Class<? extends Activity>> invitationRoutes = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create(HOST_CONSENT,           ConsentActivity.class),
            Tuple.create(HOST_MERGE_CHILD,       MergeChildActivity.class),
            Tuple.create(HOST_INVITE_ACCEPTANCE, InviteAcceptanceActivity.class)
    ));

    // Onboarding-enforced routes
    private static final Map<String, Class<? extends Activity>> onboardingRoutes = Collections.unmodifiableMap(Collections.singletonMap(
            HOST_ONBOARD_ADD_CHILD, OnboardChildrenActivity.class
    ));

    // Standard-mode routes
    private static final Map<String, Class<? extends Activity>> defaultRoutes = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create(HOST_DASHBOARD,                    DashboardActivity.class),
            Tuple.create(HOST_CAPTURE_SELECT_EN_MASSE,      CaptureSelectEnMasseActivity.class),
            Tuple.create(HOST_MOMENT_EDITOR,                MomentEditorActivity.class),
            Tuple.create(HOST_CAPTURE_MOMENT,               CaptureMomentActivity.class),
            Tuple.create(HOST_CAPTURE_RECIPIENTS,           CaptureRecipientsActivity.class),
            Tuple.create(HOST_CAPTURE_LAYOUTS,              CaptureLayoutsActivity.class),
            Tuple.create(HOST_INVITE,                       InviteActivity.class),
            Tuple.create(HOST_INVITE_CONTACTS,              InviteContactsActivity.class),
            Tuple.create(HOST_INVITE_SOMEONE,               InviteSomeoneActivity.class),
            Tuple.create(HOST_DECORATION,                   DecorationActivity.class),
            Tuple.create(HOST_GALLERY,                      GalleryActivity.class),
            Tuple.create(HOST_REACT_STICKERS,               StickersActivity.class),
            Tuple.create(HOST_LEARNING_TAG,                 LearningTagActivity.class),
            Tuple.create(HOST_PROFILE_SETTINGS,             ProfileSettingsActivity.class),
            Tuple.create(HOST_ADD_CHILD,                    AddChildActivity.class),
            Tuple.create(HOST_STORE,                        StoreActivity.class),
            Tuple.create(HOST_PROMO,                        PromoActivity.class),
            Tuple.create(HOST_CHANNEL_SELECT_RECIPIENTS,    ChannelSelectRecipientsActivity.class),
            Tuple.create(HOST_CHANNEL_COMPOSE,              ChannelComposeActivity.class),
            Tuple.create(HOST_CHANNEL,                      ChannelActivity.class),
            Tuple.create(HOST_USER_LISTS,                   UserListsActivity.class),
            Tuple.create(HOST_CHANNEL_SETTINGS,             ChannelSettingsActivity.class),
            Tuple.create(HOST_POST_COMMENTS,                PostCommentsActivity.class),
            Tuple.create(HOST_TAKEOVER,                     TakeoverActivity.class),
            Tuple.create(HOST_INTERNAL_TAKEOVER,            InternalTakeoverActivity.class),
            Tuple.create(HOST_TEACH_ME_INDEX,               TeachMeIndexActivity.class),
            Tuple.create(HOST_TEACH_ME_VIDEO,               TeachMeVideoActivity.class),

            Tuple.create(HOST_WEB_VIEW,                     WebViewActivity.class),
            Tuple.create(HOST_NOTIFICATION_PREFERENCES,     NotificationPreferencesActivity.class),

            Tuple.create(HOST_STORY_SHOW,                       StoryShowActivity.class),
            Tuple.create(HOST_PLANNING_CYCLE_SHOW,              PlanningCycleShowActivity.class),

            Tuple.create(HOST_MY_FAMILY,                        MyFamilyActivity.class),
            Tuple.create(HOST_CHILD_SHOW,                       ChildShowActivity.class),

            Tuple.create(HOST_CENTRE_SHOW,                     CentreShowActivity.class),
            Tuple.create(HOST_INVITE_2_INDEX,                   Invite2IndexActivity.class),
            Tuple.create(HOST_INVITE_2_EMAIL,                   Invite2EmailActivity.class)
    ));

    // Session-dependent activity defaults
    private static final Class<? extends Activity> DEFAULT_ACTIVITY                     = DashboardActivity.class;
    /**
     * Fallback targets used by defaultActivityForSession when a host has no entry in the table
     * chosen for the user's state. For example, a signed-out user routed to "dashboard" finds
     * nothing in sessionlessRoutes and lands on OnboardActivity.
     */
    private static final Class<? extends Activity> DEFAULT_SESSIONLESS_ACTIVITY         = OnboardActivity.class;
    private static final Class<? extends Activity> DEFAULT_ONBOARDING_ACTIVITY          = OnboardChildrenActivity.class;
    private static final Class<? extends Activity> DEFAULT_GUARDIAN_INVITATION_ACTIVITY = MergeChildActivity.class;
    private static final Class<? extends Activity> DEFAULT_FAMILY_INVITATION_ACTIVITY   = InviteAcceptanceActivity.class;

    /**
     * Extra key under which buildIntent stores the routed Uri in every table-built intent;
     * unwrapUri reads it back.
     */
    public static final String EXTRA_URI = "routing-uri";

    /**
     * Custom transition animations keyed by fully qualified activity class name.
     * overridePendingAppearance uses them after a start and overridePendingFinish after a finish.
     * DecorationActivity's all-zero resources ask for no animation, and classes not listed keep
     * the system default.
     */
    private static final Map<String, ActivityTransitionTuple> activityTransitions = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create(
                    DecorationActivity.class.getName(),
                    new ActivityTransitionTuple(0, 0, 0, 0)
            ),
            Tuple.create(
                    GalleryActivity.class.getName(),
                    new ActivityTransitionTuple(
                            R.anim.activity_fade_in_short,
                            R.anim.activity_fade_out_short,
                            R.anim.activity_fade_in_short,
                            R.anim.activity_fade_out_short
                    )
            )
    ));

    /**
     * Builds the whole intent for a host that needs more than an activity class. The result skips
     * activityClassForHost, so session state does not redirect it.
     */
    private interface RouteSpecialHost {
        Intent routeSpecial(Context context, Uri uri, Bundle bundle);
    }

    /**
     * Takes Object because routeInternalForResult passes it an Activity, an androidx Fragment or a
     * framework Fragment, along with the caller's requestCode.
     */
    private interface RouteSpecialHostForResult {
        Intent routeSpecial(/* Activity activity | Fragment fragment */ Object activityOrFragment, Uri uri, int requestCode, Bundle bundle);
    }

    // Exclusive Intent routes
    private static final Map<String, RouteSpecialHost> specialHostRoutes = Collections.singletonMap(
            HOST_YOUTUBE, (RouteSpecialHost) YouTubeUtils::routeYouTube
    );

    // Special routes that launch activity for results
    private static final Map<String, RouteSpecialHostForResult> specialHostRouteForResults = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create(HOST_TAKE_PHOTO, (RouteSpecialHostForResult) MediaUtils::routeTakePhoto),
            Tuple.create(HOST_TAKE_VIDEO, (RouteSpecialHostForResult) MediaUtils::routeTakeVideo)
    ));

    private Routing() { }

    /**
     * Incoming share or deep-link intents are honoured only with a session and an Activity
     * context; if routeIntent handles one, it has already started the activities. Otherwise the
     * default route for the session state is built. When that route resolves to the class of the
     * activity already showing, nothing is started, so calling this from the screen the user
     * should be on does nothing.
     */
    public static void routeLaunch(Context context) {
        if (Session.hasSession() && context instanceof Activity) {
            Activity activity = (Activity) context;

            if (routeIntent(activity, activity.getIntent()))
                return;
        }

        // Asks for MOMENTS or ONBOARD, but activityClassForHost may still redirect to an
        // invitation, onboarding or sessionless default.
        Intent       intent   = routeForIntent(context);
        Activity     activity = ContextUtils.unwrapActivity(context);

        // Compares against the resolved class name rather than the requested URI, so a redirect
        // made by activityClassForHost is also caught.
        if (activity != null && intent.resolveActivity(context.getPackageManager()).getClassName().equals(activity.getClass().getName())) {
            return;
        }

        startActivity(context, intent);
    }

    /**
     * Merges three streams that re-route the app when the active user's state changes. The routing
     * side effects run only while the returned RxJava 1 Observable is subscribed, and each emitted
     * Unit only marks that a re-route happened.
     */
    public static Observable<Unit> routeBackgroundedWith(Activity activity) {
        FamiliesUserService service = ((FamiliesApp) activity.getApplicationContext()).getUserService();

        // When a session appears or disappears, login() restarts the app in a fresh task on the
        // session default, dropping the back stack. skip(1) drops the state present at
        // subscription, so only real flips re-route.
        Flowable<Unit> sessionRoutes = service.getActiveUserObservable()
                .map(Optional::isPresent)
                .distinctUntilChanged()     // we actually only care if the session flips from one state to another
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ignored -> Unit.INSTANCE)
                .doOnNext(unit -> login())
                .toFlowable(BackpressureStrategy.LATEST);

        // Any non-empty invitation list counts here, whatever its types; routeLaunch then decides
        // whether a guardian or family invitation actually redirects.
        Flowable<Unit> invitationRoutes = service.getActiveUserInvitationsObservable()
                .map(invitations -> invitations.isPresent() && !invitations.get().isEmpty())
                .distinctUntilChanged()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ignored -> Unit.INSTANCE)
                .doOnNext(unit -> routeLaunch(activity))
                .toFlowable(BackpressureStrategy.LATEST);

        // Absent users are filtered out before states are compared, so signing out does not count
        // as an account-state change; sessionRoutes handles that case.
        Flowable<Unit> onboardRoutes = service.getActiveUserObservable()
                .map(user -> user.map(ActiveUserPreview::getAccountState))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .distinctUntilChanged()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ignored -> Unit.INSTANCE)
                .doOnNext(unit -> routeLaunch(activity))
                .toFlowable(BackpressureStrategy.LATEST);

        // The streams are merged as RxJava 3 Flowables with LATEST backpressure, then bridged to
        // an RxJava 1 Observable for callers.
        return RxJavaInterop.toV1Observable(Flowable.merge(
                sessionRoutes.doOnNext((Unit unit) -> Timber.d("new session")),
                invitationRoutes.doOnNext((Unit unit) -> Timber.d("new invitations")),
                onboardRoutes.doOnNext((Unit unit) -> Timber.d("new account state"))
        ));
    }

    /**
     * Routes without extras; see the three-argument form.
     */
    public static void route(Context context, Uri uri) {
        route(context, uri, null);
    }

    public static void route(Context context, Uri uri, Bundle bundle) {
        if (SCHEME.equals(uri.getScheme())) {
            if (uri.equals(INTERCOM_MESSENGER)) {
                Intercom.client().displayMessageComposer();
            }
            else if (uri.equals(INTERCOM_HELP)) {
                Intercom.client().displayHelpCenter();
            }
            else if (uri.equals(RATE_THIS_APP)) {
                // Tries the Play Store app's market: URI first and falls back to the store web
                // page when no activity handles it.
                try {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.renlabex.families.android") // Play Store package name.
                    ));
                }
                catch(ActivityNotFoundException e) {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.renlabex.families.android") // Play Store package name.
                    ));
                }
            }
            else if (uri.equals(DOCUMENT)) {
                // The document's real address and type travel in bundle as DocumentExtras; the pdf
                // URI only selects this branch.
                routeDocument(context, uri, bundle);
            }
            else {
                Intent intent = routeInternal(context, uri, bundle);

                // Only the exact YOUTUBE URI goes to startYouTubeActivities. Another youtube-host
                // URI still gets its intent from routeYouTube but starts through startActivity.
                if (uri.equals(YOUTUBE)) {
                    YouTubeUtils.startYouTubeActivities(context, intent, bundle);
                }
                else {
                    startActivity(context, intent);
                }

            }
        }
        else {
            // routeExternal runs on the calling thread because Observable.just evaluates its
            // argument at once; only the start is moved to the main thread.
            Observable.just(routeExternal(context, uri, bundle))
                    .doOnNext(intent -> Timber.i("Opening external uri : " + uri))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(intent -> startActivity(context, intent));
        }
    }

    // Check for context-sensitive takeovers matching the visible route
    public static void currentVisibleRoute(Context context, Uri uri) {
        // Announcements may be null before they load, and then no takeover can fire.
        List<UserAnnouncement> announcements = Session.announcements();

        if (announcements == null) {
            return;
        }

        // Rebuild the path including the host
        String path = "/" + uri.getHost() + uri.getPath();

        Optional<UserAnnouncement> matchingAnnouncement =
                Sequence.of(announcements)
                .find(a -> {
                    // If we've already seen this one, ignore it
                    if (Announcements.hasSeenAnnouncement(a.id())) {
                        return false;
                    }

                    // Only "takeover" announcements can match; any other type is logged and
                    // skipped.
                    switch (a.type()) {
                        case "takeover":
                            return a.takeover().triggerPath().matcher(path).matches();

                        default:
                            Timber.e("Unsupported announcement type = " + a.type());
                            return false;
                    }
                });

        // Fire off the matching takeover
        matchingAnnouncement.ifPresent(a -> {
            // TakeoverActivity starts through the normal tables, so it opens only when the user's
            // state uses defaultRoutes; otherwise the session default is started with the takeover
            // bundle attached.
            route(context, TAKEOVER, new TakeoverViewModelImpl.Builder(a).build());
        });
    }

    /**
     * Default entry route. Signed-in users get MOMENTS and others get ONBOARD, both still subject
     * to redirection in activityClassForHost.
     */
    public static Intent routeForIntent(Context context) {
        if (Session.hasSession()) {
            return routeForIntent(context, MOMENTS, null);
        }
        else {
            return routeForIntent(context, ONBOARD, null);
        }
    }

    public static Intent routeForIntent(Context context, Uri uri) {
        return routeForIntent(context, uri, null);
    }

    /**
     * Builds but does not start the intent. Internal URIs include any special-host intent, and
     * other schemes get the Custom Tab or ACTION_VIEW intent from routeExternal.
     */
    public static Intent routeForIntent(Context context, Uri uri, Bundle bundle) {
        if (SCHEME.equals(uri.getScheme())) {
            return routeInternal(context, uri, bundle);
        }
        else {
            return routeExternal(context, uri, bundle);
        }
    }

    /**
     * Start activity for URIs that return data
     *
     * @param activity    the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     */
    public static void routeForResult(Activity activity, Uri uri, int requestCode) {
        routeForResult(activity, uri, requestCode, null);
    }

    /**
     *
     * Start activity for URIs that return data
     *
     * @param fragment    the fragment already attached to the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     */
    public static void routeForResult(Fragment fragment, Uri uri, int requestCode) {
        routeForResult(fragment, uri, requestCode, null);
    }

    /**
     *
     * Start activity for URIs that return data
     *
     * @param fragment    the fragment already attached to the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     */
    public static void routeForResult(android.app.Fragment fragment, Uri uri, int requestCode) {
        routeForResult(fragment, uri, requestCode, null);
    }

    /**
     * Start activity for URIs that return data
     *
     * @param activity    the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     * @param bundle      metadata describing the activity instance
     */
    public static void routeForResult(Activity activity, Uri uri, int requestCode, Bundle bundle) {
        // Only sp-fam URIs can be routed for a result; anything else throws before an intent is
        // built.
        if (!SCHEME.equals(uri.getScheme())) {
            // External links can't be routed for a result
            throw new IllegalStateException("Cannot current currently route external activity for result");
        }

        Intent intent = routeInternalForResult(activity, uri, requestCode, bundle);
        // Goes through the private helper, so this Activity variant also applies the transition
        // from activityTransitions.
        startActivityForResult(activity, intent, requestCode);
    }

    /**
     * Start activity for URIs that return data
     *
     * @param fragment    the fragment already attached to the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     * @param bundle      metadata describing the activity instance
     */
    public static void routeForResult(Fragment fragment, Uri uri, int requestCode, Bundle bundle) {
        if (!SCHEME.equals(uri.getScheme())) {
            // External links can't be routed for a result
            throw new IllegalStateException("Cannot current currently route external activity for result");
        }

        Intent intent = routeInternalForResult(fragment, uri, requestCode, bundle);
        // Fragments start the intent through their own startActivityForResult, so the result comes
        // back to the fragment, and no transition from activityTransitions is applied.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Start activity for URIs that return data
     *
     * @param fragment    the fragment already attached to the activity responsible for handling the result
     * @param uri         the internal url to route to.
     * @param requestCode the request code to identify the result
     * @param bundle      metadata describing the activity instance
     */
    public static void routeForResult(android.app.Fragment fragment, Uri uri, int requestCode, Bundle bundle) {
        if (!SCHEME.equals(uri.getScheme())) {
            // External links can't be routed for a result
            throw new IllegalStateException("Cannot current currently route external activity for result");
        }

        Intent intent = routeInternalForResult(fragment, uri, requestCode, bundle);
        // Same as the androidx variant, for framework fragments.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Handles an incoming share or deep link and returns true only when it has started something;
     * false tells routeLaunch to fall back to the default route. Shared images and videos open in
     * the moment editor, and ACTION_VIEW links are mapped by their first path segment to a stack
     * of internal routes.
     */
    private static boolean routeIntent(Context context, Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        final String startsWithImage = "image/";
        final String startsWithVideo = "video/";

        if (Intent.ACTION_SEND.equals(action) && (StringUtils.startsWith(type, startsWithImage) || StringUtils.startsWith(type, startsWithVideo))) {
            Uri mediaUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String path;

            try {
                // copy the shared media into the cache
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                // MimeTypeMap returns the extension without a dot, for example "png" for
                // "image/png", so a dot is added. Types it cannot map default to ".jpg" for images
                // and ".mp4" for videos.
                if (extension == null) {
                    if (StringUtils.startsWith(type, startsWithImage)) {
                        extension = ".jpg";
                    }
                    else {
                        extension = ".mp4";
                    }
                }
                else {
                    extension =  "." + extension;
                }

                File cacheDir = context.getCacheDir();
                // A random UUID name keeps repeated shares from overwriting each other in the
                // cache directory.
                File cacheFile = new File(cacheDir, UUID.randomUUID().toString() + extension);

                // The shared content URI is copied into a local file so that CaptureMedia can
                // point at a file path.
                BufferedSource source = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(mediaUri)));
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(cacheFile));
                    sink.writeAll(source);
                    // Closing the sink here flushes it, so a write failure surfaces inside the try
                    // and aborts the route; the finally releases both streams either way.
                    sink.close();
                } finally {
                    Util.closeQuietly(source);
                    if (sink != null) {
                        Util.closeQuietly(sink);
                    }
                }

                path = cacheFile.getPath();
            } catch (Exception e) {
                // Any failure while copying is logged and returns false, so routeLaunch falls back
                // to the default route.
                Timber.e(e, "Failed to handle ACTION_SEND (%s, %s, %s)", mediaUri, type, action);
                return false;
            }

            String assetType;
            // At this point type has one of the two accepted prefixes, so anything not starting
            // with "image" is a video.
            if (type.startsWith("image")) {
                assetType = "image";
            }
            else {
                assetType = "video";
            }

            CaptureMedia media = new CaptureMedia(CaptureMediaDescriptor.create(UUID.randomUUID().toString()), path, assetType, type, new Date(), -1, -1);
            // MOMENTS starts first and MOMENT_EDITOR second, so the editor opens on top with the
            // moments screen behind it.
            route(context, MOMENTS);
            route(context, MOMENT_EDITOR, new MomentEditorViewModelImpl.Builder()
                    .media(Collections.singletonList(media))
                    .build()
            );

            return true;
        }
        else if (Intent.ACTION_VIEW.equals(action)) {
            // Deep links are read by path segment only, and the URI's host is not checked. An
            // intent with no data or an empty path returns false.
            Uri data = intent.getData();
            List<String> pathSegments = Optional.ofNullable(data).map(Uri::getPathSegments).orElse(null);
            int numberOfSegments = CollectionUtils.size(pathSegments);
            if (numberOfSegments == 0) {
                return false;
            }

            // Intents are collected in order and then started together with startActivities, which
            // puts the last one on top and the earlier ones behind it as its back stack.
            List<Intent> intentsToCall = new LinkedList<>();
            switch (pathSegments.get(0)) {
                // For example, "/activity/anything" opens EDUCATION_ACTIVITY alone.
                case "activity":
                    intentsToCall.add(routeForIntent(context, EDUCATION_ACTIVITY));
                    break;

                case "groups":
                    // Expects "/groups/{group}/planning_cycles/{id}";
                    // "/groups/5/planning_cycles/9" opens planning cycle "9". Any other third
                    // segment adds nothing.
                    if (numberOfSegments >= 4) {
                        switch (pathSegments.get(2)) {
                            case "planning_cycles":
                                if (pathSegments.get(3) != null) {
                                    intentsToCall.add(routeForIntent(
                                            context,
                                            PLANNING_CYCLE,
                                            PlanningCycleShowViewModel.builder()
                                                    .planningCycle(PlanningCycleDescriptor.create(pathSegments.get(3)))
                                                    .build()));
                                } else {
                                    Timber.e("planningCycleId null for deep link");
                                }
                                break;
                        }
                    }
                    break;

                case "email_notification_items":
                    // For example, "/email_notification_items/story/42" opens EDUCATION_ACTIVITY
                    // and, when a third segment exists, puts on top the story whose id is the
                    // leading-digit match of that segment.
                    if (numberOfSegments >= 2) {
                        switch (pathSegments.get(1)) {
                            case "story":
                            case "note":
                                intentsToCall.add(routeForIntent(context, EDUCATION_ACTIVITY));
                                if (numberOfSegments >= 3) {
                                    Bundle model =
                                            new StoryShowViewModelImpl.Builder()
                                                    .story(StoryDescriptor.create(
                                                            StringUtils.extractFirstMatch(pathSegments.get(2), "^\\d+", true),
                                                            null
                                                    ))
                                                    .build();

                                    intentsToCall.add(routeForIntent(
                                            context,
                                            STORY,
                                            model
                                    ));
                                }
                                break;
                        }
                    }
                    break;

                case "channels":
                    // For example, "/channels/7/items/12" stacks COMMUNITY and then CHANNEL for
                    // channel "7" with item "12" highlighted. The item is used only when segment 2
                    // is exactly "items".
                    if (numberOfSegments >= 2) {
                        intentsToCall.add(routeForIntent(context, COMMUNITY));
                        ChannelViewModelImpl.Builder channelModelBuilder = new ChannelViewModelImpl.Builder(StringUtils.extractFirstMatch(pathSegments.get(1), "^\\d+", true));

                        if (numberOfSegments >= 4 && pathSegments.get(2).equals("items")) {
                            channelModelBuilder = channelModelBuilder
                                    .highlightItem(StringUtils.extractFirstMatch(pathSegments.get(3), "^\\d+", true));
                        }
                        intentsToCall.add(routeForIntent(context, CHANNEL, channelModelBuilder.build()));
                    }
                    break;

                case "children":
                    // Expects "/children/{child}/moments", "notes" or "stories". A moment_id query
                    // opens that story over MOMENTS. Without it, the child is selected in Session,
                    // and the feed is MOMENTS when education_moment_type is "family", else
                    // EDUCATION_ACTIVITY.
                    if (numberOfSegments >= 3) {
                        switch (pathSegments.get(2)) {
                            case "moments":
                            case "notes":
                            case "stories":
                                String momentToDisplay = data.getQueryParameter("moment_id");
                                if (momentToDisplay != null) {
                                    intentsToCall.add(routeForIntent(context, MOMENTS));
                                    intentsToCall.add(routeForIntent(context, STORY, new StoryShowViewModelImpl.Builder()
                                        .story(StoryDescriptor.create(StringUtils.extractFirstMatch(momentToDisplay, "^\\d+", true), null))
                                        .build()));
                                } else {
                                    Session.selectChildWithId(StringUtils.extractFirstMatch(pathSegments.get(1), "^\\d+", true), true);

                                    String educationMomentType = data.getQueryParameter("education_moment_type");
                                    if (educationMomentType != null && "family".equals(educationMomentType)) {
                                        intentsToCall.add(routeForIntent(context, MOMENTS));
                                    }
                                    else {
                                        intentsToCall.add(routeForIntent(context, EDUCATION_ACTIVITY));
                                    }
                                }
                                break;
                        }
                    }
                    break;

                default:
                    break;
            }

            // Each intent above came from routeForIntent, so invitation, onboarding or sessionless
            // state can still have redirected it to a default.
            if (intentsToCall.size() > 0) {
                context.startActivities(intentsToCall.toArray(new Intent[intentsToCall.size()]));
                return true;
            }
        }
        return false;
    }

    /**
     * Call this right after finishing an activity, since overridePendingTransition must follow
     * finish(). It applies the dismissal animations registered for the activity's class name and
     * leaves classes absent from activityTransitions unchanged.
     */
    public static void overridePendingFinish(Activity activity) {
        Observable.just(activity)
                .map(Activity::getClass)
                .map(Class::getName)
                .filter(activityTransitions::containsKey)
                .map(activityTransitions::get)
                .subscribe(tuple -> activity.overridePendingTransition(
                        tuple.getDismissalEnterAnimation(),
                        tuple.getDismissalExitAnimation()
                ));

    }

    /**
     * Restarts navigation from the session default when the session flips on or off. CLEAR_TASK
     * with NEW_TASK empties the existing task first, and NEW_TASK is also needed because the
     * application context starts it; that context is not an Activity, so no transition is applied.
     */
    private static void login() {
        Tuple2<Class<? extends Activity>, Bundle> tuple = defaultActivityForSession();

        Intent intent = new Intent(FamiliesApp.getApp(), tuple.first);

        if (tuple.second != null) {
            intent.putExtras(tuple.second);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Posted to the main thread because this runs from the session streams.
        Observable.just(intent)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(I -> startActivity(FamiliesApp.getApp(), I));
    }

    /**
     * Reads back the Uri that buildIntent stored under EXTRA_URI and emits null when the intent
     * has none.
     */
    public static Observable<Uri> unwrapUri(Intent intent) {
        return Observable.just(intent)
                .map(I -> I.getParcelableExtra(EXTRA_URI))
                .cast(Uri.class);
    }

    /**
     * Start the specified activity.
     *
     * @param context the context that will be used to start the activity.
     * @param intent  the intent of the activity to start.
     */
    private static void startActivity(Context context, Intent intent) {
        // Both sources emit once, synchronously, so the activity starts at subscribe time, and
        // then the appearance transition is applied, which must follow the start call. No error
        // callback is given, so RxJava 1 rethrows a failure from startActivity out of subscribe in
        // wrapped form, which lets routeDocument's catch see it.
        Observable.combineLatest(
                Observable.just(context),
                Observable.just(intent),
                (C, I) -> {
                    C.startActivity(I);
                    return C;
                }
        )
        .compose(overridePendingAppearance(intent))
        .subscribe();
    }

    /**
     * Result variant of startActivity for Activity callers; it also applies the appearance
     * transition after the start.
     */
    private static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Observable.combineLatest(
                Observable.just(activity),
                Observable.just(intent),
                Observable.just(requestCode),
                (A, I, code) -> {
                    A.startActivityForResult(I, requestCode);
                    return A;
                }
        )
        .compose(overridePendingAppearance(intent))
        .doOnCompleted(() -> Timber.d("Completed intent: " + intent))
        .subscribe();
    }

    /**
     * Resolves the host through activityClassForHost, adds that step's fallback bundle, records
     * the routed Uri under EXTRA_URI and sets task flags. It adds the caller's bundle last, so the
     * caller's keys overwrite any fallback keys of the same name.
     */
    private static Observable<Intent> buildIntent(Context context, Uri uri, Bundle bundle) {
        return Observable.just(activityClassForHost(uri.getHost()))
                .map(tuple -> {
                    Intent intent = new Intent(context, tuple.first);
                    if (tuple.second != null) {
                        intent.putExtras(tuple.second);
                    }

                    return intent;
                })
                .map(I -> I.putExtra(EXTRA_URI, uri))
                .doOnNext(I -> {
                    // From LaunchActivity or SendGridLaunchActivity, CLEAR_TOP removes the
                    // activities above an existing instance of the target. A non-Activity context
                    // needs NEW_TASK to start an activity at all, and CLEAR_TASK empties that
                    // task.
                    if (context instanceof Activity) {
                        if (context instanceof LaunchActivity || context instanceof SendGridLaunchActivity) {
                            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                    } else {
                        I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                })
                .compose(attachExtras(bundle));
    }

    /**
     * Special hosts build their own intent. All others go through buildIntent, whose Observable
     * emits once synchronously, so toBlocking().first() returns at once.
     */
    private static Intent routeInternal(Context context, Uri uri, Bundle bundle) {
        if (specialHostRoutes.containsKey(uri.getHost())) {
            return specialHostRoutes.get(uri.getHost()).routeSpecial(context, uri, bundle);
        }
        else {
            return buildIntent(context, uri, bundle).toBlocking().first();
        }
    }

    /**
     * Result variant: TAKE_PHOTO and TAKE_VIDEO go to MediaUtils with the caller and requestCode,
     * and other hosts go through buildIntent as in routeInternal.
     */
    private static Intent routeInternalForResult(Activity activity, Uri uri, int requestCode, Bundle bundle) {
        if (specialHostRouteForResults.containsKey(uri.getHost())) {
            return specialHostRouteForResults.get(uri.getHost()).routeSpecial(activity, uri, requestCode, bundle);
        }
        else {
            return buildIntent(activity, uri, bundle).toBlocking().first();
        }
    }

    private static Intent routeInternalForResult(Fragment fragment, Uri uri, int requestCode, Bundle bundle) {
        if (specialHostRouteForResults.containsKey(uri.getHost())) {
            return specialHostRouteForResults.get(uri.getHost()).routeSpecial(fragment, uri, requestCode, bundle);
        }
        else {
            // Uses the fragment's host activity as the Context, so the fragment must be attached.
            return buildIntent(fragment.getActivity(), uri, bundle).toBlocking().first();
        }
    }

    private static Intent routeInternalForResult(android.app.Fragment fragment, Uri uri, int requestCode, Bundle bundle) {
        if (specialHostRouteForResults.containsKey(uri.getHost())) {
            return specialHostRouteForResults.get(uri.getHost()).routeSpecial(fragment, uri, requestCode, bundle);
        }
        else {
            return buildIntent(fragment.getActivity(), uri, bundle).toBlocking().first();
        }
    }

    /**
     * Any scheme starting with "http", which includes https, opens in a Custom Tab when
     * ChromeTabsUtils finds a browser package, and the bundle is not attached in that case.
     * Otherwise, and for all other schemes, a plain ACTION_VIEW in a new task carries the bundle
     * or an empty one.
     */
    private static Intent routeExternal(Context context, Uri uri, Bundle bundle) {
        String scheme = uri.getScheme();

        // See whether we can do Chrome Tabs first.
        if (scheme != null && scheme.startsWith("http")) {
            String packageName = ChromeTabsUtils.getPackageNameToUse(context);
            if (packageName != null) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(context.getResources().getColor(android.R.color.white))
                .setSecondaryToolbarColor(context.getResources().getColor(R.color.app_accent))
                .build();
                // Setting the package restricts the intent to the browser ChromeTabsUtils chose.
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.intent.setData(uri);
                return customTabsIntent.intent;
            }
        }

        // Fallback to a generic intent.
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(
                (bundle == null ? new Bundle() : bundle));

    }

    // Open a document in an external viewer, guessing its content type when it's missing.
    private static void routeDocument(Context context, Uri uri, Bundle bundle) {
        // bundle must come from DocumentExtras.toBundle. The document address is extras.url(), not
        // the routing Uri.
        DocumentExtras extras = DocumentExtras.unwrap(bundle);
        Uri documentUri = Uri.parse(extras.url());
        String contentType = extras.contentType();

        // A missing type or the generic "application/binary" counts as unknown and is guessed from
        // the file name, then from the URL. For example, fileName "report.pdf" gives extension
        // "pdf" and type "application/pdf".
        boolean noContentType = contentType == null || contentType.equals("application/binary");

        if (noContentType) {
            if (extras.fileName() != null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(extras.fileName())).toString());
                if (extension != null) {
                    contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
            if (contentType == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(extras.url());
                if (extension != null) {
                    contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
        }

        // With no type known, the document URL is routed like any external link, so an http URL
        // opens in a Custom Tab.
        if (contentType == null) {
            // We don't know what to do with this document, so ask android.
            startActivity(context, routeExternal(context, documentUri, bundle));
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setDataAndType(documentUri, contentType);
            // If the typed ACTION_VIEW cannot be started, for example when no app handles that
            // type, the URL falls back to the external route.
            try {
                startActivity(context, intent);
            }
            catch(Exception e) {
                startActivity(context, routeExternal(context, documentUri, bundle));
            }
        }
    }

    /**
     * Picks the activity for a host from one table: invitationRoutes when the session has a
     * guardian or family invitation, else onboardingRoutes for account state "onboarding", else
     * defaultRoutes; without a session, sessionlessRoutes. A host missing from that table falls
     * back to defaultActivityForSession and its bundle. For example, a user with a guardian
     * invitation routed to "dashboard" gets MergeChildActivity with the invitation's view model.
     */
    private static Tuple2<Class<? extends Activity>, Bundle> activityClassForHost(String host) {
        if (host == null) {
            throw new NullPointerException("host == null");
        }

        Class  <? extends Activity> activityClass = null;

        if (Session.hasSession()) {
            ActiveUserPreview authenticatedUser = Session.user();

            // Determine whether our acquired full user has any pending invitations.
            List<Invitation> invitations = Session.invitations();
            // Invitations of other types never switch the lookup to invitationRoutes, and a null
            // list counts as no invitations.
            boolean hasInvitations = invitations != null && Sequence.of(invitations)
                    .find(i -> CollectionUtils.asSet(new String[]{"guardian", "family"}).contains(i.type()))
                    .isPresent();

            // If the user has any invitations they're meant to accept, then this
            // will override anything else they're meant to see.
            //
            if (hasInvitations) {
                activityClass = invitationRoutes.get(host);
            }

            // Otherwise, check whether the user has completed onboarding
            else {
                // Any account state other than "onboarding" uses the full default table.
                switch (authenticatedUser.getAccountState()) {
                case "onboarding":
                    activityClass = onboardingRoutes.get(host);
                    break;

                default:
                    activityClass = defaultRoutes.get(host);
                    break;
                }
            }
        }

        // No session, use the sessionless routes.
        else {
            activityClass = sessionlessRoutes.get(host);
        }

        // A table hit carries no bundle; only the fallback supplies one.
        return (activityClass != null)
               ? Tuple.create(activityClass, null)
               : defaultActivityForSession();
    }

    /**
     * Chooses where a user belongs when no specific route applies. The first guardian or family
     * invitation wins and carries its view model bundle. Otherwise onboarding users go to
     * OnboardChildrenActivity, other signed-in users to DashboardActivity, and signed-out users to
     * OnboardActivity.
     */
    private static Tuple2<Class<? extends Activity>, Bundle> defaultActivityForSession() {
        if (Session.hasSession()) {
            ActiveUserPreview authenticatedUser = Session.user();

            // Search for an Invitation the user should act on
            Optional<Invitation> invitations = Sequence.of(Session.invitations())
                    .find(i -> CollectionUtils.asSet(new String[]{"guardian", "family"}).contains(i.type()));

            // Return early if we got one
            if (invitations.isPresent()) {
                Invitation invitation = invitations.get();
                Bundle bundle;

                switch (invitation.type()) {
                    case "guardian":
                        bundle = new MergeChildViewModelImpl.Builder(invitation).build();
                        return Tuple.create(DEFAULT_GUARDIAN_INVITATION_ACTIVITY, bundle);

                    case "family":
                        // The family branch wraps the entity in the model Invitation type that
                        // InviteAcceptanceViewModelImpl's builder takes.
                        bundle = new InviteAcceptanceViewModelImpl.Builder(new com.renlabex.families.android.model.Invitation(invitation)).build();
                        return Tuple.create(DEFAULT_FAMILY_INVITATION_ACTIVITY, bundle);

                    // Cannot be reached from the find above, which only accepts these two types.
                    default:
                        throw new IllegalStateException();
                }
            }

            // Check whether the user has completed onboarding
            switch (authenticatedUser.getAccountState()) {
                case "onboarding":
                    return Tuple.create(DEFAULT_ONBOARDING_ACTIVITY, null);

                default:
                    return Tuple.create(DEFAULT_ACTIVITY, null);
            }
        }

        // No session? reset
        else {
            return Tuple.create(DEFAULT_SESSIONLESS_ACTIVITY, null);
        }
    }

    /**
     * Adds the caller's bundle as the last step of buildIntent; a null bundle leaves the intent
     * unchanged.
     */
    private static Observable.Transformer<Intent, Intent> attachExtras(Bundle bundle) {
        return observable -> observable.map(I -> {
            if (bundle != null) {
                I.putExtras(bundle);
            }

            return I;
        });
    }

    /**
     * Applies the appearance animations for the target class after the start. Only an Activity
     * context can override its transition, and an intent without an explicit component, such as an
     * external ACTION_VIEW, has no class to look up.
     */
    private static Observable.Transformer<Context, Context> overridePendingAppearance(Intent intent) {
        return observable -> observable.map(C -> {
            if (C instanceof Activity && intent.getComponent() != null) {
                ActivityTransitionTuple tuple = activityTransitions.get(intent.getComponent().getClassName());

                if (tuple != null) {
                    ((Activity) C).overridePendingTransition(
                            tuple.getAppearanceEnterAnimation(),
                            tuple.getAppearanceExitAnimation()
                    );
                }
            }

            return C;
        });
    }

    private static Uri uriWithPath(String path) {
        return Uri.parse(SCHEME + "://" + path);
    }

    /**
     * Parcelable carrier for routeDocument's inputs, implemented by AutoValue. toBundle wraps it
     * under one key so it can be passed as route's bundle together with DOCUMENT.
     */
    @AutoValue
    public static abstract class DocumentExtras implements Parcelable {

        /**
         * Arguments are in the order contentType, fileName, url, matching the accessors below.
         */
        public static DocumentExtras create(String contentType, String fileName, String url) {
            return new AutoValue_Routing_DocumentExtras(contentType, fileName, url);
        }

        abstract String contentType();
        abstract String fileName();
        abstract String url();

        /**
         * The key is the one unwrap reads, so a bundle built here is what routeDocument expects.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Routing.documentExtras", this);
            return bundle;
        }

        /**
         * Expects a bundle made by toBundle; a bundle without the key yields null.
         */
        public static DocumentExtras unwrap(Bundle bundle) {
            return bundle.getParcelable("Routing.documentExtras");
        }
    }
}
