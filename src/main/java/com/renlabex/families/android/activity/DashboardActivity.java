/*
 * Hosts a dashboard screen and swaps its content fragment whenever the navigation view model's
 * current item changes. View models come from attached fragments that act as providers, and all of
 * them go into one replaying subject. That subject is handed to subscribing fragments and views,
 * and it also drives navigation, routing requests and the URI stream. A path taken from the
 * launching intent's routing URI is held until a view model exists and is then applied to it. On
 * Android 13 and up the screen also asks for notification permission.
 */
package com.renlabex.families.android.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.DashboardWorkerFragment;
import com.renlabex.families.android.model.dashboard.DashboardNavigationItem;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.view.dashboard.DashboardBottomNavigation;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.dashboard.DashboardNavigationViewModel;
import com.renlabex.families.android.viewmodel.dashboard.DashboardViewModel;
import com.renlabex.families.android.viewmodel.forwarder.BaseViewModelForwarder;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class DashboardActivity extends BaseActivity {
    final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.bottom_navigation)            DashboardBottomNavigation bottomNavigation;
    @BindView(R.id.floating_action_button)       FloatingActionButton floatingActionButton;
    @BindViews({R.id.bottom_navigation, R.id.floating_action_button})
                                                 List<DashboardViewModel.Subscriber> viewModelSubscribingViews;

    /**
     * Holds the latest dashboard view model and replays it to each new subscriber, so fragments
     * and views that subscribe after a provider emitted still receive it. Values come only from
     * provider fragments in onAttachFragment.
     */
    private final BehaviorSubject<DashboardViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Carries intent path segments but does not replay them, so its subscription in
     * bindToViewModel must exist before readIntentPath emits.
     */
    private final PublishSubject<List<String>> newPathSegmentsSubject = PublishSubject.create();
    /**
     * Relays fragment attachment for the current navigation item; it is replaced on each
     * navigation change and detached on destroy.
     */
    private BaseViewModelForwarder viewModelForwarder;
    private transient int previousNavigationId = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        loadWorkers();
        loadView();
        // bindToViewModel must subscribe to the path subject before readIntentPath pushes into it,
        // or the path would be dropped.
        bindToViewModel();
        // Only on a fresh start, so after recreation the intent's path is not applied a second
        // time.
        if (savedInstanceState == null) {
            readIntentPath(getIntent());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is made only when the platform reports that no rationale should be
            // shown.
            if (!shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }
    }


    public void getNotificationPermission(){
        // Any exception from the request is logged and swallowed, so the screen keeps running.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {
                        Manifest.permission.POST_NOTIFICATIONS,
                };
                ActivityCompat.requestPermissions(this,permissions, NOTIFICATION_PERMISSION_REQUEST_CODE);
            }

        }catch (Exception e){
            Timber.e(e, "Failed to request permissions");
        }
    }
    @Override protected String getScreenName() {
        return null;
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Provider fragments feed each view model they emit into the shared subject until the
        // activity is destroyed.
        if (fragment instanceof DashboardViewModel.Provider) {
            ((DashboardViewModel.Provider) fragment).dashboardViewModelObservable()
                                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                    .subscribe(viewModelSubject::onNext);
        }

        // Subscriber fragments get the subject itself, so they see the latest view model at once
        // and any later one.
        if (fragment instanceof DashboardViewModel.Subscriber) {
            ((DashboardViewModel.Subscriber) fragment).onDashboardViewModelProvided(viewModelSubject);
        }

        // This is null before the first navigation item arrives, so early attachments are not
        // forwarded here; onCurrentNavigationChanged hands the fragments present at that point to
        // the new forwarder instead.
        if (viewModelForwarder != null) {
            viewModelForwarder.onAttachFragment(fragment);
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest routing request.
        setIntent(intent);
        readIntentPath(intent);
    }

    @Override protected Observable<Uri> uriObservable() {
        // switchMap drops the previous view model's URIs once a new one is emitted, so only the
        // current one's URIs pass.
        return viewModelSubject.switchMap(DashboardViewModel::uriObservable);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (viewModelForwarder != null) {
            viewModelForwarder.onDetachViewModelForwarder();
            viewModelForwarder = null;
        }
    }

    private void loadWorkers() {
        addWorkerFragment(DashboardWorkerFragment.class);
    }

    private void loadView() {
        bottomNavigation.manageFloatingActionButtonBehavior(floatingActionButton);

        Sequence.of(viewModelSubscribingViews)
                .each(v -> v.onDashboardViewModelProvided(viewModelSubject));
    }

    private void bindToViewModel() {
        // Follows the current navigation item of the latest view model and skips items with no
        // fragment class and repeats of the previous item, so the content fragment is rebuilt only
        // on a change.
        viewModelSubject.map(DashboardViewModel::navigationViewModel)
                        .switchMap(DashboardNavigationViewModel::currentNavigationObservable)
                        .filter(item -> item.fragmentClass != null)
                        .distinctUntilChanged()
                        .compose(bindToLifecycle())
                        .subscribe(this::onCurrentNavigationChanged);

        // take(1) on the replaying subject pairs the segments with the current view model, or
        // waits for the first one. A newer segment list that arrives while waiting replaces the
        // pending one.
        newPathSegmentsSubject.switchMap(segments -> viewModelSubject.take(1).map(vm -> Tuple.create(vm, segments)))
                              .compose(bindToLifecycle())
                              .subscribe(data -> data.first.setPathSegments(data.second));

        // Routing requests from whichever view model is current are passed on with this activity
        // as context.
        viewModelSubject.switchMap(BaseViewModel::routingRequestedObservable)
                        .compose(bindToLifecycle())
                        .subscribe(data -> Routing.route(this, data.first, data.second));
    }

    private void readIntentPath(Intent intent) {
        // Reads the routing URI extra and splits it into path segments; without the extra the list
        // stays null.
        List<String> pathSegments = Optional.ofNullable((Uri) intent.getParcelableExtra("routing-uri"))
                                            .map(uri -> uri.getPathSegments())
                                            .orElse(null);

        // Only a list with at least one segment is pushed on to the view model.
        if (CollectionUtils.size(pathSegments) > 0) {
            newPathSegmentsSubject.onNext(pathSegments);
        }
    }

    private void onCurrentNavigationChanged(DashboardNavigationItem item) {
        // The old forwarder is detached before a new one is built, so only one forwarder relays at
        // a time.
        if (viewModelForwarder != null) {
            viewModelForwarder.onDetachViewModelForwarder();
            viewModelForwarder = null;
        }

        viewModelForwarder = item.createViewModelForwarder();

        // Fragments that are already attached have passed their attach callback, so they are
        // handed to the new forwarder here, skipping null entries.
        List<Fragment> existingFragments = getSupportFragmentManager().getFragments();
        if (existingFragments != null) {
            Sequence.of(existingFragments)
                    .filter(f -> f != null)
                    .each(viewModelForwarder::onAttachFragment);
        }

        // The forwarder is set before this commit, and commitNowAllowingStateLoss runs
        // synchronously, so onAttachFragment relays the new fragment to it. The fragment class
        // needs an accessible no-argument constructor, and any failure to create it is rethrown as
        // a RuntimeException.
        try {
            Fragment fragment = item.fragmentClass.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commitNowAllowingStateLoss();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Each worker fragment of the item is added with its class name as the tag.
        Sequence.of(item.workerFragmentClasses)
                .each(workerClass -> addWorkerFragment(workerClass, workerClass.getName()));

        previousNavigationId = item.id;
    }
}
