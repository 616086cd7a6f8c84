/*
 * Settings screen that shows a recycler view and reacts to a settings view model. The model
 * arrives through the subscriber callback into a BehaviorSubject. That subject is shared with the
 * recycler view and wired in onViewCreated. From the model the screen shows toast messages,
 * follows routing requests and hands the fragment manager to subscribers that ask for it. Each
 * time the screen resumes, it records an analytics screen view and checks Google Play services.
 * When the problem is one the user can fix, it shows the services error dialog.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.dashboard.BaseDashboardFragment;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.view.settings.SettingsRecyclerView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SettingsFragment extends BaseDashboardFragment implements SettingsViewModel.Subscriber {
    /**
     * Bound by inflateAndBind before onViewCreated uses it.
     */
    @BindView(R.id.recycler_view) SettingsRecyclerView recyclerView;

    /**
     * Buffers the latest model so view wiring and the recycler view see it regardless of arrival
     * order.
     */
    private final BehaviorSubject<SettingsViewModel> viewModelSubject = BehaviorSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_settings);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler view gets the subject itself, so it picks up the model even if it arrived
        // before the view was created.
        recyclerView.onSettingsViewModelProvided(viewModelSubject);
        bindToViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first display.
        Analytics.trackScreen("settings");

        FragmentActivity activity = requireActivity();
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS is handled below.
        int check = api.isGooglePlayServicesAvailable(activity);
        if (check != ConnectionResult.SUCCESS) {
            if (!api.isUserResolvableError(check)) {
                // if not user fixable, just bail
                return;
            }
            // Only reached for errors the user can resolve; the dialog is shown from the hosting
            // activity.
            api.getErrorDialog(activity, check, 1000).show();
        }
    }

    @Override
    public void onSettingsViewModelProvided(Observable<SettingsViewModel> settingsViewModelObservable) {
        // Kept until DESTROY so the subject keeps the latest model across view recreation.
        settingsViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        // Each message becomes a long Toast, shown while the view lifecycle is active.
        viewModelSubject
                .switchMap(SettingsViewModel::toastMessageObservable)
                .map(string -> Toast.makeText(getContext(), string, Toast.LENGTH_LONG))
                .compose(bindToLifecycle())
                .subscribe(Toast::show);

        // Each routing request is a tuple whose first and second parts are passed to Routing.route
        // with the current context.
        viewModelSubject
                .switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));

        // Each subscriber the model emits receives this fragment's FragmentManager.
        viewModelSubject
                .switchMap(SettingsViewModel::fragmentManagerSubscribersObservable)
                .compose(bindToLifecycle())
                .subscribe(subscriber -> subscriber.onFragmentManagerProvided(getFragmentManager()));
    }
}
