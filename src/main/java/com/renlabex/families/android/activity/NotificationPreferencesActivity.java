/*
 * Runs the notification preferences screen. A Provider fragment's view model stream is stored in a
 * BehaviorRelay of Observables and flattened with switchMap. The flattened stream feeds the common
 * toolbar and the recycler view. Back, routing and toast events are passed to RxUtils subscribers
 * bound to this activity's lifecycle. The toolbar is wired before the worker fragment is added,
 * and the relay's replay ensures it still receives the view model.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.notification.NotificationPreferencesWorkerFragment;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.notification.NotificationPreferencesRecyclerView;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import rx.Observable;

public final class NotificationPreferencesActivity extends ToolbarActivity {

    /**
     * List of preferences, bound from the collection view model of the current view model.
     */
    @BindView(R.id.recycler_view) NotificationPreferencesRecyclerView recyclerView;

    /**
     * Keeps the newest provider stream; call replaces it and the relay never terminates.
     */
    private final BehaviorRelay<Observable<NotificationPreferencesViewModel>> viewModelObservableRelay = BehaviorRelay.create();
    /**
     * Switches to the newest provider stream and drops the previous one.
     */
    private final Observable<NotificationPreferencesViewModel> viewModelObservable = viewModelObservableRelay.switchMap(vm -> vm);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_preferences);

        setCustomToolbarLayout(R.layout.action_bar_common);
        ((ToolbarViewModel.Subscriber) getCustomToolbarLayout()).onToolbarViewModelProvided(viewModelObservable.map(NotificationPreferencesViewModel::toolbarViewModel));

        addWorkerFragment(NotificationPreferencesWorkerFragment.class);

        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof NotificationPreferencesViewModel.Provider) {
            viewModelObservableRelay.call(((NotificationPreferencesViewModel.Provider) fragment).notificationPreferencesViewModelObservable());
        }
    }

    @Override protected String getScreenName() {
        return "notification_preferences";
    }

    private void bindToViewModel() {
        // Each new view model replaces the recycler's view model with its own collection view
        // model.
        viewModelObservable.map(NotificationPreferencesViewModel::collectionViewModel).compose(bindToLifecycle()).subscribe(recyclerView::setViewModel);

        viewModelObservable.switchMap(NotificationPreferencesViewModel::backObservable).compose(bindToLifecycle()).subscribe(RxUtils.onBackPressed(this));

        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable).compose(bindToLifecycle()).subscribe(RxUtils.routeContext(this));

        // The toast stream is built per view model with this activity as context; switchMap keeps
        // only the current one.
        viewModelObservable.switchMap(vm -> vm.toastMessageObservable(this)).compose(bindToLifecycle()).subscribe(RxUtils.toastMessage(this));
    }
}
