/*
 * Runs the moment editor. The worker fragment's view model stream is stored in a BehaviorRelay of
 * Observables and flattened with switchMap. That stream is fanned out to the common toolbar, the
 * recycler view, back handling, routing, toasts and a disabler overlay. A markedForDeath flag is
 * set when routing to DECORATION and kept across instance state; it makes onResume route to
 * MOMENTS. finish clears the statically stored editor state before the activity closes.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.capture.enmasse.MomentEditorWorkerFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.capture.moment.enmasse.MomentEditorRecyclerView;
import com.renlabex.families.android.view.toolbar.CommonToolbar;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModel;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;

import rx.Observable;

public final class MomentEditorActivity extends ToolbarActivity {

    /**
     * Bundle key under which markedForDeath survives recreation of the activity.
     */
    private static final String EXTRA_MARKED_FOR_DEATH = "markedForDeath";

    /**
     * Overlay shown whenever the view model reports that editing is disabled.
     */
    @BindView(R.id.disabler) View disablerView;
    @BindView(R.id.recycler_view) MomentEditorRecyclerView recyclerView;

    /**
     * Unlike a subject, the relay takes values through call and has no completion or error events.
     */
    private final BehaviorRelay<Observable<MomentEditorViewModel>> viewModelObservableRelay = BehaviorRelay.create();
    private final Observable<MomentEditorViewModel> viewModelObservable = viewModelObservableRelay.switchMap(vm -> vm);

    /**
     * Becomes true when routing to DECORATION; once true, every onResume routes to MOMENTS.
     */
    private boolean markedForDeath;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_editor);
        setCustomToolbarLayout(R.layout.action_bar_common);
        addWorkerFragment(MomentEditorWorkerFragment.class);
        bindToViewModel();

        // Only a recreated activity restores the flag; a fresh launch leaves it false.
        if (savedInstanceState != null) {
            markedForDeath = savedInstanceState.getBoolean(EXTRA_MARKED_FOR_DEATH);
        }
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MomentEditorViewModel.Provider) {
            viewModelObservableRelay.call(((MomentEditorViewModel.Provider) fragment).momentEditorViewModelObservable());
        }
    }

    @Override public void finish() {
        // The static store is cleared on every finish, whether it comes from back, routing or
        // elsewhere, before the superclass closes the activity.
        MomentEditorViewModelImpl.StaticParceler.safelyClearStored();
        super.finish();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MARKED_FOR_DEATH, markedForDeath);
    }

    @Override protected void onResume() {
        super.onResume();
        // Example: the editor routes to DECORATION, setting the flag; when this activity resumes
        // later, it routes on to MOMENTS.
        if (markedForDeath) {
            Routing.route(this, Routing.MOMENTS);
        }
    }

    @Override protected String getScreenName() {
        return "moment_editor";
    }

    @Override protected boolean allowsLoggingIntentInfo() {
        return false;
    }

    private void bindToViewModel() {
        ((CommonToolbar) getCustomToolbarLayout()).onToolbarViewModelProvided(viewModelObservable.map(MomentEditorViewModel::toolbarViewModel));

        // map, not switchMap, is used: each new view model hands its collection view model
        // straight to the recycler view.
        viewModelObservable.map(MomentEditorViewModel::collectionViewModel).compose(bindToLifecycle()).subscribe(recyclerView::setViewModel);

        viewModelObservable.switchMap(MomentEditorViewModel::backObservable).compose(bindToLifecycle()).subscribe(u -> onBackPressed());

        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                           .compose(bindToLifecycle())
                           .subscribe(p -> {
                               // The flag is set before routing, so it is already in place when
                               // the activity is paused and its state is saved.
                               if (Routing.DECORATION.equals(p.first)) {
                                   markedForDeath = true;
                               }

                               Routing.route(this, p.first, p.second);
                           });

        // The toast stream is rebuilt for each view model, with this activity as the context for
        // resolving messages.
        viewModelObservable.switchMap(vm -> vm.toastMessageObservable(this))
                           .compose(bindToLifecycle())
                           .subscribe(msg -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show());

        // enabled is inverted before it sets visibility. For example, enabled false becomes true,
        // which shows the disabler; enabled true becomes false, which hides it as GONE.
        viewModelObservable.switchMap(EnabledViewModel::enabledObservable).map(RxUtils.invertBoolean()).compose(bindToLifecycle()).subscribe(RxView.visibility(disablerView));
    }
}
