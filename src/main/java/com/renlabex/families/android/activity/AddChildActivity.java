/*
 * Hosts the add-child screen by spawning two headless worker fragments and relaying the view
 * models they publish to every fragment and toolbar that asks for them. Each view model stream is
 * a BehaviorSubject of observables flattened with switchMap, so a subscriber wired before a
 * provider attaches still gets the view model later, and a newly attached provider replaces the
 * previous one. The activity answers view-model signals by going back, routing, or finishing once
 * a child removal succeeds, and reports the editing flag as an analytics parameter for the screen.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.children.AddChildWorkerFragment;
import com.renlabex.families.android.fragment.settings.RemoveChildSettingsWorkerFragment;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.settings.RemoveChildViewModel;
import com.renlabex.families.android.viewmodel.settings.children.AddChildSettingsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class AddChildActivity extends ToolbarActivity {
    /**
     * Holds the latest provider's observable and replays it to late subscribers; switchMap drops
     * the previous provider's stream whenever a new one is pushed.
     */
    private final BehaviorSubject<Observable<AddChildSettingsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<AddChildSettingsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(viewModel -> viewModel);

    /**
     * Same arrangement for the removal view model, fed by whichever attached fragment implements
     * RemoveChildViewModel.Provider.
     */
    private final BehaviorSubject<Observable<RemoveChildViewModel>> removeChildViewModelObservableSubject = BehaviorSubject.create();
    private final Observable<RemoveChildViewModel> removeChildViewModelObservable = removeChildViewModelObservableSubject.switchMap(viewModel -> viewModel);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_child);
        // Workers are attached before the toolbar and bindings subscribe, but the order is not
        // load-bearing because the subjects replay the latest observable to subscribers that come
        // later.
        loadWorkers();
        loadView();
        bindToViewModel();
    }

    @Override
    protected Observable<Uri> uriObservable() {
        // The visible route comes from the view model rather than the intent extra; BaseActivity
        // drops nulls and repeats before reporting it.
        return viewModelObservable.switchMap(AddChildSettingsViewModel::uriObservable);
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);

        // One fragment may be both subscriber and provider; as a subscriber it receives the shared
        // switched stream, not only its own observable.
        if (fragment instanceof AddChildSettingsViewModel.Subscriber) {
            final AddChildSettingsViewModel.Subscriber viewModelSubscriber = (AddChildSettingsViewModel.Subscriber) fragment;
            viewModelSubscriber.onAddChildSettingsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof AddChildSettingsViewModel.Provider) {
            final AddChildSettingsViewModel.Provider viewModelProvider = (AddChildSettingsViewModel.Provider) fragment;
            viewModelObservableSubject.onNext(viewModelProvider.addChildSettingsViewModelObservable());
        }

        if (fragment instanceof RemoveChildViewModel.Subscriber) {
            ((RemoveChildViewModel.Subscriber) fragment).onRemoveChildSettingsViewModelProvided(removeChildViewModelObservable);
        }

        if (fragment instanceof RemoveChildViewModel.Provider) {
            removeChildViewModelObservableSubject.onNext(((RemoveChildViewModel.Provider) fragment).removeChildSettingsViewModelObservable());
        }
    }

    @Override
    protected String getScreenName() {
        return "add_child";
    }

    @Override
    protected Observable<Bundle> getScreenParamsObservable() {
        // Emits nothing until a provider attaches; take(1) reports only the first editing flag,
        // for example editing=true becomes a one-entry bundle.
        return viewModelObservable
            .switchMap(AddChildSettingsViewModel::isEditingObservable)
            .take(1)
            .map(b -> Analytics.param("editing", b))
            .map(Analytics::asBundle);
    }

    private void loadView() {
        setCustomToolbarLayout(R.layout.action_bar_add_child);
        // The cast requires the custom toolbar layout to implement the Subscriber interface; any
        // other layout throws ClassCastException here.
        final AddChildSettingsViewModel.Subscriber customToolbar = (AddChildSettingsViewModel.Subscriber) getCustomToolbarLayout();
        customToolbar.onAddChildSettingsViewModelProvided(viewModelObservable);
    }

    private void loadWorkers() {
        addWorkerFragment(AddChildWorkerFragment.class);
        addWorkerFragment(RemoveChildSettingsWorkerFragment.class);
    }

    /**
     * Called from onCreate, so bindToLifecycle keeps these subscriptions until the activity is
     * destroyed.
     */
    private void bindToViewModel() {
        viewModelObservable
            .switchMap(AddChildSettingsViewModel::backTriggerObservable)
            .compose(bindToLifecycle())
            .subscribe(v -> onBackPressed());

        viewModelObservable
            .switchMap(BaseViewModel::routingRequestedObservable)
            .compose(bindToLifecycle())
            .subscribe(tuple -> Routing.route(AddChildActivity.this, tuple.first, tuple.second));

        // A successful removal closes the screen; the finish override in BaseActivity also removes
        // the worker fragments.
        removeChildViewModelObservable
            .switchMap(RemoveChildViewModel::dismissDialogSuccessObservable)
            .compose(bindToLifecycle())
            .subscribe(v -> finish());
    }

}
