/*
 * Base class for the app's activities: it keeps a saved list of headless worker fragment tags,
 * binds ButterKnife views in setContentView, records screens in analytics on resume and on new
 * intents, and reports the visible route URI. While resumed it can run the in-app review flow and
 * background routing, each gated by an overridable allows flag. Back presses go first to fragments
 * implementing OnBackProvider, and new intents are forwarded to OnNewIntentSubscriber fragments.
 * Workers are added by class, tagged with the class name by default, and every recorded tag is
 * removed on finish.
 */
package com.renlabex.families.android.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.play.core.review.ReviewManager;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.userexperience.UserExperienceService;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.ColorUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.extension.rx.RxReviewManager;
import com.renlabex.families.android.utility.intent.IntentUtilsKt;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

@AndroidEntryPoint
public abstract class BaseActivity extends Hilt_BaseActivity {

    /**
     * Bundle key under which fragmentTags survives recreation.
     */
    private static final String BUNDLE_FRAGMENT_TAGS = "bundleFragmentTags";

    public interface OnNewIntentSubscriber {
        void onNewIntent(final Intent intent);
    }

    public interface OnBackProvider {
        // return true if an implementing fragment handles the back trigger
        boolean onBackPressed();
    }

    /**
     * A Provider, so a ReviewManager is obtained only when a review request actually arrives.
     */
    @Inject Provider<ReviewManager> reviewManagerProvider;
    @Inject UserExperienceService userExperienceService;

    /**
     * Tags of worker fragments added through addWorkerFragment; removeWorkerFragments depends on
     * this list, which is why it is saved and restored.
     */
    private final ArrayList<String> fragmentTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tags are restored before super.onCreate, which is where the fragment manager re-creates
        // the saved fragments.
        if (savedInstanceState != null) {
            final ArrayList<String> savedTags = savedInstanceState.getStringArrayList(BUNDLE_FRAGMENT_TAGS);
            fragmentTags.addAll(savedTags);
        }

        if (allowsLoggingIntentInfo()) {
            Timber.d("onCreate: " + IntentUtilsKt.getDebugInfo(getIntent()));
        }
        super.onCreate(savedInstanceState);
        updateTaskDescription();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, not just on creation.
        trackScreen();
        // Subscribed in onResume, so bindToLifecycle ends it at pause and each resume reports the
        // current URI once; null and repeated URIs are skipped.
        uriObservable()
            .filter(RxUtils.nonNull())
            .distinctUntilChanged()
            .compose(bindToLifecycle())
            .subscribe(uri -> Routing.currentVisibleRoute(this, uri));


        // The 500 ms delayed subscription runs on the main thread, and switchMap abandons an
        // unfinished review flow when a newer request arrives.
        if (allowsAppReviewDialogs()) {
            // App review requests are only handled while this screen is resumed.
            RxJavaInterop.toV1Observable(userExperienceService.getShouldShowAppReviewDialogObservable(), BackpressureStrategy.LATEST)
                .delaySubscription(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .switchMap(x -> {
                    // Errors are turned into a Unit emission, so didAskUserToReviewApp is still
                    // recorded even when the review flow fails.
                    return RxJavaInterop.toV1Observable(RxReviewManager.requestReviewFlow(reviewManagerProvider.get(), this), BackpressureStrategy.LATEST)
                        .doOnSubscribe(() -> Timber.d(getClass().getSimpleName() + " showing app review dialog"))
                        .onErrorResumeNext(Observable.just(Unit.INSTANCE));
                })
                .subscribe(action -> userExperienceService.didAskUserToReviewApp());
        }

        if (allowsBackgroundRouting()) {
            // Subclasses can opt out of this via allowsBackgroundRouting().
            Routing.routeBackgroundedWith(this).compose(bindToLifecycle()).subscribe();
        }
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Binding only after super.setContentView ensures the views exist; subclasses with
        // @BindView fields, such as the disabler overlay, depend on going through this override.
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(BUNDLE_FRAGMENT_TAGS, fragmentTags);
    }

    @Override
    public void finish() {
        // Workers are removed before finishing; the pending transition override is applied only
        // after super.finish.
        removeWorkerFragments();
        super.finish();
        Routing.overridePendingFinish(this);
    }

    @Override
    public void onBackPressed() {
        // The first fragment in fragment-manager order that returns true consumes the back press,
        // and the remaining fragments are not asked.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnBackProvider) {
                    if (((OnBackProvider) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }

        // Any exception from the default back handling is logged, and the activity is finished
        // instead.
        try {
            super.onBackPressed();
        } catch (Exception ex) {
            Timber.e(ex, "Failed to call onBackPressed");
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button navigates up within the same task rather than acting as back.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (allowsLoggingIntentInfo()) {
            Timber.d("onNewIntent: " + IntentUtilsKt.getDebugInfo(intent));
        }
        // A new intent may change the screen state, so the screen is tracked again.
        trackScreen();

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnNewIntentSubscriber) {
                    ((OnNewIntentSubscriber) fragment).onNewIntent(intent);
                }
            }
        }
    }

    /**
     * Default route reads the "routing-uri" extra; when it is missing this emits null, which
     * onResume filters out.
     */
    protected Observable<Uri> uriObservable() {
        return Observable.just((Uri) getIntent().getParcelableExtra("routing-uri"));
    }

    protected abstract String getScreenName();

    /**
     * Null means the screen has no parameters and is tracked by name alone.
     */
    protected Observable<Bundle> getScreenParamsObservable() {
        return null;
    }

    /**
     * A null screen name disables tracking; with a parameter stream, only its first bundle is
     * used, and the wait lasts until destroy.
     */
    private void trackScreen() {
        final String screenName = getScreenName();
        final Observable<Bundle> screenParamsObservable = getScreenParamsObservable();

        if (screenName != null) {
            if (screenParamsObservable != null) {
                screenParamsObservable
                    .take(1)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(params -> Analytics.trackScreen(screenName, params));
            } else {
                Analytics.trackScreen(screenName);
            }
        }
    }

    private List<String> getWorkerFragmentTags() {
        return fragmentTags;
    }

    protected Bitmap getActivityIcon() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_ducks_coloured);
    }

    protected int getTaskDescriptionColor() {
        return ColorUtils.getColor(R.color.app_primary);
    }

    protected void addWorkerFragments(final Class<? extends Fragment>... fragmentClasses) {
        FunctionalUtils.each(fragmentClasses, fragmentClass -> {
            addWorkerFragment(fragmentClass);
        });
    }

    /**
     * The default tag is the class name, so adding the same class a second time is ignored.
     */
    protected void addWorkerFragment(final Class<? extends Fragment> fragmentClass) {
        addWorkerFragment(fragmentClass, fragmentClass.getName(), null);
    }

    protected void addWorkerFragment(final Class<? extends Fragment> fragmentClass, final String tag) {
        addWorkerFragment(fragmentClass, tag, null);
    }

    protected void addWorkerFragment(final Class<? extends Fragment> fragmentClass, final String tag, final Bundle args) {
        final FragmentManager fm = getSupportFragmentManager();

        // An existing fragment with this tag is only logged, so the tag is not duplicated in the
        // list; commitNow attaches the new fragment synchronously, so onAttachFragment has run
        // before this returns.
        if (fm.findFragmentByTag(tag) == null) {
            getWorkerFragmentTags().add(tag);
            final Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
            fm.beginTransaction()
                    .add(fragment, tag)
                    .commitNowAllowingStateLoss();
        } else {
            Timber.d(tag + " fragment already spawned");
        }
    }

    /**
     * Throws IllegalStateException when no fragment has the tag; otherwise the fragment is removed
     * immediately and the tag is dropped from the saved list.
     */
    protected void removeWorkerFragmentWithTag(final String tag) throws IllegalStateException {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment != null) {
            fm.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss();
            getWorkerFragmentTags().remove(tag);
        } else {
            throw new IllegalStateException(getClass().getCanonicalName()
                    + "#removeWorkerFragmentWithTag called but no fragment found");
        }
    }

    /**
     * Throws IllegalStateException instead of returning null when the tag is unknown.
     */
    protected Fragment getWorkerFragmentWithTag(final String tag) throws IllegalStateException {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment == null) {
            throw new IllegalStateException(getClass().getCanonicalName()
                    + "#getFragmentWithTag called but no fragment found");
        }
        return fragment;
    }

    protected boolean hasWorkerFragmentWithTag(final String tag) {
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(tag);
        return fragment != null;
    }

    /**
     * Tags whose fragment is already gone are skipped; the list itself is left as it is.
     */
    private void removeWorkerFragments() {
        final FragmentManager fm = getSupportFragmentManager();

        for (final String tag : getWorkerFragmentTags()) {
            final Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                fm.beginTransaction()
                        .remove(fragment)
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * The app name, icon and colour shown for the task in recents come from overridable hooks.
     */
    protected void updateTaskDescription() {
        final ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(
                getString(R.string.app_name),
                getActivityIcon(),
                getTaskDescriptionColor());
        setTaskDescription(taskDescription);
    }

    /**
     * All three allows hooks default to true; subclasses override them to opt out.
     */
    protected boolean allowsAppReviewDialogs() {
        return true;
    }

    protected boolean allowsBackgroundRouting() {
        return true;
    }

    protected boolean allowsLoggingIntentInfo() {
        return true;
    }
}
