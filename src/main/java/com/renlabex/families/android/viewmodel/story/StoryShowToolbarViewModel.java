/*
 * Builds the story screen's toolbar. Its title follows the story detail, the representation type
 * and the error state. A right-side overflow button appears only when the story's abilities allow
 * editing or deleting. The toolbar owns a single overflow menu view model, created in the
 * constructor and wrapped in a one-item button list whenever the button is visible. The child view
 * model list and the delete-moment stream are both derived from that button list, so the delete
 * dialog state flows from the overflow menu's relay up through the toolbar to its parent.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;
import com.renlabex.families.android.viewmodel.common.CommonOverflowMenuItemViewModel;
import com.renlabex.families.android.viewmodel.common.OverflowMenuItemViewModel;
import com.renlabex.families.android.viewmodel.common.OverflowMenuViewModel;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryPreview;
import com.renlabex.families.android.viewmodel.toolbar.CommonToolbarViewModel;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class StoryShowToolbarViewModel extends CommonToolbarViewModel implements ToolbarViewModel, StoryShowDeleteMomentViewModel.Provider {

    private final StoriesShowService storiesShowService;
    /**
     * Shared visibility stream, turned into a list of zero or one overflow button; every other
     * button-related stream in this class reads from it.
     */
    private final Observable<List<? extends RightBarButtonItem>> rightBarButtonItemsObservable;

    /**
     * startWith(false) emits an empty list before any detail arrives, and distinctUntilChanged
     * then drops repeats, so a story whose first detail allows neither ability produces only that
     * one empty list. ReplayingShare keeps one upstream subscription and replays the latest value
     * to later subscribers. The final map builds a new list per emission but always wraps the same
     * menu instance.
     */
    StoryShowToolbarViewModel(
            StoriesShowService storiesShowService,
            Observable<Unit> endSignal
    ) {
        super(0);
        this.storiesShowService = storiesShowService;

        // Created once, so its relays, including a pending delete dialog, keep their state while
        // the button is hidden and shown again.
        final OverflowMenuViewModel overflowMenuViewModel = new StoryShowOverflowMenuViewModel(storiesShowService, endSignal);
        // the overflow button shows when the story can be edited (0) or deleted (1)
        rightBarButtonItemsObservable = storiesShowService.storyDetailObservable()
                .compose(RxUtils.filterNull())
                .map(StoryPreview::abilities)
                .map(abilities -> abilities.canOr(0, 1))
                .startWith(false)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance())
                .compose(RxUtils.shortcutObserveOnMain())
                .map(isVisible -> isVisible
                        ? Collections.singletonList(RightBarButtonItem.create(overflowMenuViewModel))
                        : Collections.emptyList());
    }

    /**
     * Exposes the overflow menu as a child view model while the button is shown. Items whose type
     * is not OVERFLOW map to null and are dropped, and a hidden button yields an empty list.
     */
    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        return rightBarButtonItemsObservable
                .map(items -> items.isEmpty()
                        ? Collections.emptyList()
                        : Sequence.of(items)
                        .compactMap(item -> item.type() == ToolbarViewModel.RightBarButtonItem.Type.OVERFLOW
                                ? item.overflow().viewModel()
                                : null));
    }

    /**
     * Uses the story's own subtitle, or one built from the children's names and the representation
     * type (STORY when none is set). Until a detail is present, the title follows the error stream
     * and shows the error text or the loading text. switchMap drops the inner stream as soon as
     * either source emits again.
     */
    @Override
    public Observable<Optional<String>> titleObservable(Context context) {
        // combineLatest emits nothing until the detail and the representation type streams have
        // each emitted at least once. For example, while the detail is empty and the error stream
        // goes from absent to present, the title changes from the loading text to the error text;
        // distinctUntilChanged stops repeated errors from re-emitting the same text.
        return Observable.combineLatest(
                storiesShowService.storyDetailObservable(),
                storiesShowService.representationTypeObservable(),
                (storyDetail, representationType) -> storyDetail.map(storyDetailValue -> storyDetailValue.subtitle() != null
                        ? storyDetailValue.subtitle()
                        : StoryDisplaySubtitleHelper.storyDisplaySubtitle(context, representationType.orElse(StoriesShowService.Representation.STORY), StoryDisplaySubtitleHelper.prepareChildDisplayNames(storyDetailValue.children())))
                        .map(Optional::of)
                        .map(Observable::just)
                        .orElseGet(() -> storiesShowService.errorObservable()
                                .map(Optional::isPresent)
                                .distinctUntilChanged()
                                .map(isError -> isError
                                        ? Optional.of(context.getString(R.string.story_show_title_error))
                                        : Optional.of(context.getString(R.string.story_show_title_loading))))
        )
                .switchMap(RxUtils.reflect())
                .compose(RxUtils.shortcutObserveOnMain());
    }

    /**
     * Returns the shared stream built in the constructor; the context is not used.
     */
    @Override
    public Observable<List<? extends RightBarButtonItem>> rightBarButtonItemsObservable(Context context) {
        return this.rightBarButtonItemsObservable;
    }

    /**
     * Always visible and enabled; whether an overflow button exists at all is decided by the item
     * list instead.
     */
    @Override
    public Observable<Boolean> rightBarButtonVisibleObservable() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> rightBarButtonEnabledObservable() {
        return Observable.just(true);
    }

    /**
     * Each time the child list changes, switchMap drops the previous merge and listens to every
     * child that provides a delete-moment view model. When the button is hidden the child list is
     * empty and the merge contributes no values.
     */
    @Override
    public Observable<Optional<StoryShowDeleteMomentViewModel>> deleteMomentViewModelObservable() {
        return childViewModelsObservable()
                .switchMap(children -> Observable.merge(Sequence
                        .of(children)
                        .compactMap(child -> child instanceof StoryShowDeleteMomentViewModel.Provider
                                ? ((StoryShowDeleteMomentViewModel.Provider) child).deleteMomentViewModelObservable()
                                : null)));
    }

    /**
     * Overflow menu that lists edit and delete items according to the story's abilities; tapping
     * edit routes to the moment editor, and tapping delete publishes a new delete-moment view
     * model until that view model dismisses itself.
     */
    private static final class StoryShowOverflowMenuViewModel extends BaseViewModelImpl implements OverflowMenuViewModel, StoryShowDeleteMomentViewModel.Provider {

        private final StoriesShowService storiesShowService;

        /**
         * Publishes edit taps without replaying them, so a late subscriber never routes for an old
         * tap.
         */
        private final PublishRelay<Unit> editMomentRequestedRelay = PublishRelay.create();
        /**
         * Starts empty and replays its current value; it holds a view model while the delete flow
         * is open and returns to empty when that view model runs its dismiss callback.
         */
        private final BehaviorRelay<Optional<StoryShowDeleteMomentViewModel>> deleteMomentViewModelRelay = BehaviorRelay.create(Optional.empty());
        private final Observable<List<OverflowMenuItemViewModel>> dataSourceObservable;

        StoryShowOverflowMenuViewModel(StoriesShowService storiesShowService, Observable<Unit> endSignal) {
            this.storiesShowService = storiesShowService;

            // Both items are built once and reused in every list the data source emits.
            final OverflowMenuItemViewModel editMomentViewModel = new CommonOverflowMenuItemViewModel(R.drawable.ic_edit, R.string.channel_post_edit, () -> editMomentRequestedRelay.call(Unit.unit()));
            // Each delete tap creates a fresh delete view model, replacing any one the relay still
            // holds.
            final OverflowMenuItemViewModel deleteMomentViewModel = new CommonOverflowMenuItemViewModel(R.drawable.ic_delete, R.string.channel_post_delete, () ->
                    deleteMomentViewModelRelay.call(Optional.of(new StoryShowDeleteMomentViewModelImpl(storiesShowService, endSignal, () -> deleteMomentViewModelRelay.call(Optional.empty())))));

            // Rebuilds the item list for each non-null detail; ReplayingShare comes after
            // observeOn, so subscribers that join later get the last list straight away.
            dataSourceObservable = storiesShowService.storyDetailObservable()
                    .compose(RxUtils.filterNull())
                    .map(StoryPreview::abilities)
                    .map(abilities -> {

                        // A new list per emission leaves earlier lists unchanged; edit is always
                        // added before delete, and a story with neither ability yields an empty
                        // list.
                        final List<OverflowMenuItemViewModel> viewModels = new ArrayList<>();
                        if (abilities.can(0)) {
                            viewModels.add(editMomentViewModel);
                        }
                        if (abilities.can(1)) {
                            viewModels.add(deleteMomentViewModel);
                        }

                        return viewModels;
                    })
                    .compose(RxUtils.shortcutObserveOnMain())
                    .compose(ReplayingShare.instance());
        }

        @Override
        public Observable<List<OverflowMenuItemViewModel>> dataSourceObservable() {
            return dataSourceObservable;
        }

        @Override
        public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
            // Adds edit routing to the base routing. For each edit tap, take(1) reads the current
            // detail once, and switchMap drops a lookup still pending when another tap arrives. If
            // the detail or its editable moment is absent, the tap yields no routing; otherwise it
            // emits the moment editor route with a bundle built for that moment.
            return Observable.merge(
                    super.routingRequestedObservable(),
                    editMomentRequestedRelay
                            .switchMap(unit -> storiesShowService.storyDetailObservable()
                                    .take(1)
                                    .compose(RxUtils.shortcutObserveOnMain())
                                    .map(storyDetail -> storyDetail.map(StoryDetail::momentEditable))
                                    .compose(RxUtils.filterNull())
                                    .map(moment -> Tuple.create(Routing.MOMENT_EDITOR, new MomentEditorViewModelImpl.Builder().editMoment(moment).build())))
            );
        }

        @Override
        public Observable<Optional<StoryShowDeleteMomentViewModel>> deleteMomentViewModelObservable() {
            // Returns the relay itself, so subscribers receive the current dialog state
            // immediately.
            return deleteMomentViewModelRelay;
        }
    }
}
