/*
 * Shows the comments of a post using view models supplied by worker fragments. A provider fragment
 * pushes its stream into a BehaviorSubject; the flattened viewModelObservable is then given to
 * subscriber fragments, the custom toolbar and the back-press handling. A bottom sheet stream
 * derived from the same view model goes to bottom sheet subscribers. The superclass's URI stream
 * is also read from the current view model.
 */
package com.renlabex.families.android.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.messages.comments.DeleteChannelItemWorkerFragment;
import com.renlabex.families.android.fragment.messages.comments.PostCommentsWorkerFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class PostCommentsActivity extends ToolbarActivity {

    /**
     * BehaviorSubject replays the latest supplied stream to subscribers that arrive after a
     * provider attached.
     */
    private final BehaviorSubject<Observable<PostCommentsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<PostCommentsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(RxUtils.reflect());
    /**
     * The current view model is treated as a BottomSheetViewModel.Provider, and each new view
     * model replaces the previous bottom sheet stream.
     */
    private final Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable = viewModelObservable.switchMap(BottomSheetViewModel.Provider::bottomSheetViewModelObservable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_comments);

        loadView();
        // Both workers are added after the toolbar has its stream, so view models they provide
        // reach it as well.
        addWorkerFragments(PostCommentsWorkerFragment.class, DeleteChannelItemWorkerFragment.class);
        bindToViewModel();
    }

    @Override protected Observable<Uri> uriObservable() {
        return viewModelObservable.switchMap(PostCommentsViewModel::uriObservable);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // A subscriber can get viewModelObservable before any provider exists, since it emits only
        // once a provider stream is pushed in.
        if (fragment instanceof PostCommentsViewModel.Subscriber) {
            ((PostCommentsViewModel.Subscriber) fragment).onPostCommentsViewModelProvided(viewModelObservable);
        }

        if (fragment instanceof PostCommentsViewModel.Provider) {
            // A later provider replaces the stream for all subscribers through switchMap.
            viewModelObservableSubject.onNext(((PostCommentsViewModel.Provider) fragment).postCommentsViewModelObservable());
        }

        if (fragment instanceof BottomSheetViewModel.Subscriber) {
            ((BottomSheetViewModel.Subscriber) fragment).onBottomSheetViewModelObservableProvided(bottomSheetViewModelObservable);
        }
    }

    @Override protected String getScreenName() {
        return "post_comments";
    }

    private void loadView() {
        // The custom toolbar root must implement PostCommentsViewModel.Subscriber, or the cast
        // below throws.
        setCustomToolbarLayout(R.layout.action_bar_post_comments);

        ((PostCommentsViewModel.Subscriber) getCustomToolbarLayout()).onPostCommentsViewModelProvided(viewModelObservable);
    }

    private void bindToViewModel() {
        // Each back emission from the current view model is handled as a normal back press.
        viewModelObservable.switchMap(PostCommentsViewModel::backObservable)
                .compose(bindToLifecycle())
                .subscribe(v -> onBackPressed());
    }

}
