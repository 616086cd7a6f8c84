/*
 * Assembles the ordered list of cells for a story detail screen from the stories service streams.
 * Each section (comments, responses header, documents, learning tags, children, shared-by, story
 * elements) is an observable of cell lists. The non-comment sections are concatenated into a body,
 * which is then merged with the error/loading state and the comments. The result is replayed to
 * all subscribers. Each subscriber of dataSourceObservable() gets its own diff against the
 * previous list, keyed by stable id. A bottom-sheet stream comes from whichever cell view models
 * provide one, and a scroll-target stream comes from comment state changes.
 */
package com.renlabex.families.android.viewmodel.story;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.common.ResponsesHeaderItemViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdProvider;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetViewModel;
import com.renlabex.families.android.viewmodel.common.CommonDocumentViewModel;
import com.renlabex.families.android.viewmodel.common.CommonLabelViewModel;
import com.renlabex.families.android.viewmodel.common.UserPreviewUserCellViewModel;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentStateChangeInfo;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDetail;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryElement;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

final class StoryShowCollectionViewModelImpl extends BaseViewModelImpl implements StoryShowCollectionViewModel, BottomSheetViewModel.Provider {

	/**
	 * Shared, replayed list of cells without diff information. The diff is added per subscriber in
	 * dataSourceObservable().
	 */
	private final Observable<List<StoryShowCell<? extends StableIdViewModel>>> dataSourceObservable;
	private final Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable;
	private final Observable<Integer> scrollToDestinationStableIdObservable;

	/**
	 * Wires every section stream once. stopObservable is handed to each comment view model so
	 * their subscriptions can end with the screen.
	 */
	StoryShowCollectionViewModelImpl(StoriesShowService storiesShowService, Observable<Unit> stopObservable) {
		// comments
		final PublishRelay<Tuple2<StoryCommentDescriptor, String>> storyCommentPostedPublishRelay = PublishRelay.create();
		// applyDiffToList turns each comment descriptor into a comment cell. Every comment view
		// model shares the one posted relay. Each also gets a view of that relay that yields the
		// posted id only when the posted descriptor equals its own, and "no_id" otherwise.
		// ReplayingShare lets the responses header count and the final merge share one
		// subscription and replay the last list.
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> commentsObservable =
				storiesShowService.commentsService()
						.commentsObservable()
						.compose(RxUtils.<StoryCommentDescriptor, StoryShowCell<? extends StableIdViewModel>>applyDiffToList(descriptor -> StoryShowCell.create(
								StoryShowCell.COMMENT,
								new StoryShowCommentViewModel(
										descriptor,
										storiesShowService.commentsService(),
										stopObservable,
										storyCommentPostedPublishRelay.map(pair -> pair.first.equals(descriptor) ? pair.second : "no_id"),
										storyCommentPostedPublishRelay
								)
						)))
						.compose(ReplayingShare.instance());
		// error
		final StoryShowErrorViewModel errorViewModel = new StoryShowErrorViewModel(storiesShowService);
		// responses header
		final Observable<List<ResponsesHeaderItemViewModel>> itemsObservable =
				Observable.combineLatest(
						storiesShowService.storyDetailObservable(),
						storiesShowService.representationTypeObservable().distinctUntilChanged(),
						(optionalStoryDetail, optionalRepresentationType) -> optionalStoryDetail.map(detail -> {
							// A new list is built for each detail emission. The outer
							// distinctUntilChanged then drops lists equal to the previous one.
							final List<ResponsesHeaderItemViewModel> list = new ArrayList<>();
							optionalRepresentationType.ifPresent(representationType -> {
								// likes are not shown for a NOTE
								if (representationType != StoriesShowService.Representation.NOTE) {
									// The likes item is added only when a representation type is
									// present and it is not NOTE. Tapping it routes to the likers
									// user list through the inherited routing subject. A null
									// likes count shows as "0".
									list.add(new StoryShowResponsesHeaderItemViewModel(context ->
											Optional.of(String.valueOf(Objects.firstNonNull(detail.likesCount(), 0))),
										R.drawable.ic_responses_likes_count,
										() -> routingRequestedSubject.onNext(Tuple.create(Routing.USER_LISTS, storiesShowService.likersUserListBuilder().build()))));
								}
							});
							// The comments-count item is always added, after the likes item when
							// there is one. It has no tap action, and a null count shows as "0".
							list.add(new StoryShowResponsesHeaderItemViewModel(
								context -> Optional.of(String.valueOf(Objects.firstNonNull(detail.commentsCount(), 0))),
								R.drawable.ic_responses_count,
								null
							));
							return list;
						}).orElse(Collections.emptyList()))
						.distinctUntilChanged()
						.compose(RxUtils.shortcutObserveOnMain())
						.compose(ReplayingShare.instance());
		// The header receives three inputs: the number of loaded comment cells (starting at 0),
		// the total comment count from the detail (0 while no detail is present), and the item
		// list built above.
		final StoryShowResponsesHeaderViewModel responsesHeaderViewModel =
				new StoryShowResponsesHeaderViewModel(
						commentsObservable.map(List::size).startWith(0).distinctUntilChanged(),
						storiesShowService.storyDetailObservable().map(sd -> sd.map(StoryPreview::commentsCount).orElse(0)).distinctUntilChanged(),
						itemsObservable,
						storiesShowService.commentsService()
				);
		// documents
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> documentsObservable = storiesShowService.storyDetailObservable()
				.map(oStory -> oStory.map(StoryPreview::media).orElse(Collections.emptyList()))
				.map(mediums -> Sequence.of(mediums)
						.compactMap(medium -> medium.type().equals("document") ? medium : null)
				).compose(RxUtils.scanDiff(Media::id))
				.compose(RxUtils.applyDiffToList(
						doc -> StoryShowCell.create(StoryShowCell.DOCUMENT, new CommonDocumentViewModel(doc))
				));
		// learning tags
		final Observable listLearningTags = storiesShowService.storyDetailObservable()
				.map(sd -> sd.map(StoryDetail::learningTags).orElse(Collections.emptyList()))
				.compose(ReplayingShare.instance());

		// One cell instance is created here and reused on every emission, so its view model, and
		// the stable id it reports, persist across updates. It consumes the raw tag list itself.
		final StoryShowCell<StoryShowLearningTagsCollectionViewModelImpl> learningTagsRow =
				StoryShowCell.create(StoryShowCell.LEARNING_TAGS,
						new StoryShowLearningTagsCollectionViewModelImpl(listLearningTags)
				);

		// The cast is needed because listLearningTags is a raw Observable. An empty tag list
		// produces no section at all; otherwise a header label precedes the shared row.
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> learningTagsObservable =
				listLearningTags.map((Func1<List, List<StoryShowCell<? extends StableIdViewModel>>>) learningTags -> {
					final List<StoryShowCell<? extends StableIdViewModel>> list;
					if (learningTags.isEmpty()) {
						list = Collections.emptyList();
					} else {
						list = Arrays.asList(
								StoryShowCell.create(StoryShowCell.SECTION_HEADER,
										new CommonLabelViewModel(R.string.story_show_learning_tags_header)),
								learningTagsRow
						);
					}
					return list;
				}).distinctUntilChanged();
		// shared by
		final StoryShowHairlineViewModel hairlineViewModelForSharedBySection = new StoryShowHairlineViewModel(null);
		// When a detail is present, this emits a header and a user cell (user plus date). A
		// shared-with label follows if the creator yields a title, and the same hairline instance
		// always comes last. With no detail, the list holds only that hairline.
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> sharedByObservable = storiesShowService.storyDetailObservable()
				.map(oDetail -> {
					final List<StoryShowCell<? extends StableIdViewModel>> list = new ArrayList<>();

					oDetail.map(detail -> Tuple.create(detail.user(), detail.date()))
							.ifPresent(pair -> {
								list.add(StoryShowCell.create(StoryShowCell.SECTION_HEADER, new CommonLabelViewModel(R.string.story_show_shared_by_header)));
								list.add(StoryShowCell.create(StoryShowCell.USER, new StoryShowUserUserCellViewModel(pair.first, pair.second)));
							});

					// The shared-with title is resolved with the application context, because no
					// view context is available here.
					oDetail.map(StoryDetail::sharedWithStringCreator)
							.flatMap(sharedWithCreator -> sharedWithCreator.call(FamiliesApp.getApp()))
							.ifPresent(sharedWithTitle -> list.add(StoryShowCell.create(
									StoryShowCell.SECTION_HEADER,
									new CommonLabelViewModel(sharedWithTitle)
							)));

					list.add(StoryShowCell.create(StoryShowCell.SECTION_HAIRLINE, hairlineViewModelForSharedBySection));

					return list;
				}).distinctUntilChanged();
		// children
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> childrenObservable =
				Observable.combineLatest(
						storiesShowService.storyDetailObservable(),
						storiesShowService.representationTypeObservable(),
						(optionalDetail, optionalRepresentationType) -> optionalDetail.<List<StoryShowCell<? extends StableIdViewModel>>>map(detail -> {
							// A detail with no children logs an error and contributes no children
							// section.
							if (detail.children().isEmpty()) {
								Timber.e("No children in " + detail.storyDescriptor());
								return Collections.emptyList();
							} else {
								final List<StoryShowCell<? extends StableIdViewModel>> list = new ArrayList<>();
								final int headerResId;
								// An absent representation type uses the header for type STORY.
								switch (optionalRepresentationType.orElse(StoriesShowService.Representation.STORY)) {
									case StoriesShowService.Representation.MOMENT:
										headerResId = R.string.story_show_moment_children_in_story_header;
										break;
									case StoriesShowService.Representation.NOTE:
										headerResId = R.string.story_show_note_children_in_story_header;
										break;
									case StoriesShowService.Representation.STORY:
									default:
										headerResId = R.string.story_show_story_children_in_story_header;
										break;
								}
								// The header text depends on the representation type. An absent
								// type falls back to the STORY header, as noted on the switch.
								list.add(StoryShowCell.create(StoryShowCell.SECTION_HEADER, new CommonLabelViewModel(headerResId)));
								// At most five children get their own user cells. The rest are
								// summarized by count: 8 children give 5 user cells plus a text
								// row for 3, while exactly 5 give no text row.
								final int userLimit = 5;
								for (int i = 0; i < detail.children().size() && i < userLimit; i++) {
									list.add(StoryShowCell.create(StoryShowCell.USER, new UserPreviewUserCellViewModel(detail.children().get(i))));
								}
								final int localCount = Math.max(0, detail.children().size() - userLimit);

								if (localCount > 0) {
									// The text row is created anew on every emission of detail or
									// representation type.
									list.add(StoryShowCell.create(StoryShowCell.TAPPABLE_TEXT, new StoryShowChildrenTextViewModelImpl(localCount, storiesShowService)));
								}
								return list;
							}
						}).orElse(Collections.emptyList())
				).distinctUntilChanged();
		// elements
		final Observable<Boolean> isMobileObservable = storiesShowService.representationTypeObservable()
				.map(o -> o.map(representationType -> representationType != StoriesShowService.Representation.STORY).orElse(false))
				.distinctUntilChanged()
				.compose(ReplayingShare.instance())
				.compose(RxUtils.shortcutObserveOnMain());
		final Observable<List<StoryShowCell<? extends StableIdViewModel>>> elementsObservable =
				Observable.combineLatest(
						storiesShowService.storyDetailObservable().map(o -> o.map(detail -> {
							// Built per detail. The gallery opens at the tapped media and lists
							// the media of all elements in element order: one for each MEDIA
							// element and two for each HORIZONTAL_MEDIA element. The default
							// branch, which covers TEXT, returns null.
							final Action1<Media> onTappedMedia = media -> routingRequestedSubject.onNext(Tuple.create(
									Routing.GALLERY,
									new Gallery.Builder()
											.startWith(media)
											.media(FunctionalUtils.flatMap(detail.elements(), new LinkedList<>(), e -> {
												// element types: TEXT text, MEDIA medium, HORIZONTAL_MEDIA horizontal medium group
												switch (e.type) {
													case StoryElement.Type.MEDIA:
														return Collections.singletonList(e.media.media());
													case StoryElement.Type.HORIZONTAL_MEDIA:
														return Arrays.asList(e.horizontalMedia.firstMedia(), e.horizontalMedia.secondMedia());
													default:
														return null;
												}
											}))
											.build()
							));

							// Each element maps to one cell of the matching kind, with both media
							// kinds sharing the tap action and the mobile flag. An unknown element
							// type throws, which errors this stream.
							final List<StoryShowCell<? extends StableIdViewModel>> capList = FunctionalUtils.map(detail.elements(), element -> {
								switch (element.type) {
									case StoryElement.Type.TEXT:
										return StoryShowCell.create(StoryShowCell.TEXT, new StoryShowTextViewModelImpl(element.text));
									case StoryElement.Type.MEDIA:
										return StoryShowCell.create(StoryShowCell.MEDIA, new StoryShowMediaViewModelImpl(element.media, onTappedMedia, isMobileObservable));
									case StoryElement.Type.HORIZONTAL_MEDIA:
										return StoryShowCell.create(StoryShowCell.HORIZONTAL_GROUP, new StoryShowHorizontalGroupViewModelImpl(element.horizontalMedia, onTappedMedia, isMobileObservable));
									default:
										throw new IllegalArgumentException("Unexpected StoryElement type == " + element.type);
								}
							}, new LinkedList<>());

							// The background color comes from the first element only. A detail
							// with no elements gets a null color.
							final Integer backgroundColor;
							if (detail.elements().size() > 0) {
								backgroundColor = extractBackgroundColor(detail.elements().get(0));
							} else {
								backgroundColor = null;
							}

							// A spacer cell is inserted first and a hairline appended last, both
							// with that color. So even a detail without elements yields these two
							// cells.
							capList.add(0, StoryShowCell.create(StoryShowCell.EMPTY, new StoryShowEmptyViewModelImpl(backgroundColor)));
							capList.add(StoryShowCell.create(StoryShowCell.SECTION_HAIRLINE, new StoryShowHairlineViewModel(backgroundColor)));

							return capList;
						}).orElse(Collections.emptyList())),
						documentsObservable,
						learningTagsObservable,
						childrenObservable,
						sharedByObservable,
						(elements, documents, learningTags, children, sharedBy) -> {
							// Body order is elements (already framed by spacer and hairline),
							// documents, learning tags, children, then shared-by.
							final List<StoryShowCell<? extends StableIdViewModel>> finalList = new ArrayList<>(
									elements.size()
											+ 1 // hairline
											+ documents.size()
											+ learningTags.size()
											+ children.size()
											+ sharedBy.size()
							);
							finalList.addAll(elements); // fields, media
							finalList.addAll(documents);
							finalList.addAll(learningTags);
							finalList.addAll(children);
							finalList.addAll(sharedBy);
							return finalList;
						}
				).compose(RxUtils.debounceImmediate(0, TimeUnit.SECONDS, AndroidSchedulers.mainThread()));
		// merge
		dataSourceObservable = Observable.<Boolean, Optional<StoryDetail>, Observable<List<StoryShowCell<? extends StableIdViewModel>>>>combineLatest(
				storiesShowService.errorObservable().map(Optional::isPresent).distinctUntilChanged(),
				storiesShowService.storyDetailObservable(),
				(hasError, oDetail) -> {
					// Three outcomes. No detail and no error gives a single loading cell; no
					// detail with an error gives a single error cell. With a detail, the list is
					// an optional error cell, the body, the responses header, then comments.
					if (!oDetail.isPresent()) {
						if (!hasError) {
							// spinner
							return Observable.just(Collections.singletonList(StoryShowCell.create(StoryShowCell.LOADING)));
						} else {
							return Observable.just(Collections.singletonList(StoryShowCell.create(StoryShowCell.ERROR, errorViewModel)));
						}
					} else {
						// switchMap(reflect()) subscribes only to the newest inner observable.
						// When the error flag or the detail changes, the previous combination is
						// dropped.
						return Observable.combineLatest(
								elementsObservable,
								commentsObservable,
								(elements, comments) -> {
									final List<StoryShowCell<? extends StableIdViewModel>> finalList = new ArrayList<>(
											(hasError ? 1 : 0)
													+ elements.size()
													+ 1 // header
													+ comments.size()
									);
									// An error reported while a detail is present still shows the
									// content, with the error cell on top.
									if (hasError) {
										finalList.add(StoryShowCell.create(StoryShowCell.ERROR, errorViewModel));
									}
									finalList.addAll(elements);
									// The single responses header always sits between the body and
									// the comments, even when there are no comments.
									finalList.add(StoryShowCell.create(StoryShowCell.RESPONSES_HEADER, responsesHeaderViewModel));
									finalList.addAll(comments);
									return finalList;
								}
						);
					}
				}
		)
				.switchMap(RxUtils.reflect())
				.compose(ReplayingShare.instance());
		// bottom sheet
		bottomSheetViewModelObservable = dataSourceObservable
				.switchMap(list ->
						Observable.merge(
								Sequence.of(list)
										.compactMap(cell -> {
											// Only cells whose view model is itself a bottom-sheet
											// provider contribute. Their streams are merged and
											// resubscribed whenever a new cell list arrives.
											if (cell.viewModel() instanceof BottomSheetViewModel.Provider) {
												return ((BottomSheetViewModel.Provider) cell.viewModel()).bottomSheetViewModelObservable();
											} else {
												return null;
											}
										})
								)
				)
				.compose(RxUtils.shortcutObserveOnMain())
				.distinctUntilChanged()
				.compose(ReplayingShare.instance());
		// scroll to comment destination
		scrollToDestinationStableIdObservable = storiesShowService.commentsService()
				.commentStateChangeInfoObservable()
				.map(Optional::<StoryCommentStateChangeInfo>of)
				.map(o -> o
						.filter(info -> info.stateChange() != StoryCommentStateChangeInfo.StateChange.RETRIED)
						.map(StoryCommentStateChangeInfo::storyCommentDescriptor)
						.map(descriptor -> descriptor.hashCode())
				)
				.compose(RxUtils.filterNull())
				.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
	}

	/**
	 * Uses the same element type codes as the cell mapping: TEXT text, MEDIA medium, HORIZONTAL_MEDIA
	 * horizontal group.
	 */
	private Integer extractBackgroundColor(StoryElement element) {
		// Each element type reads its color from its own payload. An unknown type throws, just as
		// in the cell mapping.
		switch (element.type) {
			case StoryElement.Type.MEDIA:
				return element.media.backgroundColor();
			case StoryElement.Type.HORIZONTAL_MEDIA:
				return element.horizontalMedia.backgroundColor();
			case StoryElement.Type.TEXT:
				return element.text.backgroundColor();
			default:
				throw new IllegalArgumentException("Unexpected StoryElement type == " + element.type);
		}
	}

	// StoryShowCollectionViewModel

	@Override
	public Observable<Tuple2<List<StoryShowCell<? extends StableIdViewModel>>, DiffUtil.DiffResult>> dataSourceObservable() {
		// scanDiff compares each list with the previous one by stable id to produce the
		// DiffResult. Each subscription runs its own scan.
		return dataSourceObservable
				.compose(RxUtils.scanDiff(StableIdProvider::stableId))
				.compose(RxUtils.shortcutObserveOnMain());
	}

	@Override
	public Observable<Integer> scrollToDestinationStableIdObservable() {
		// Emits the descriptor hashCode for each comment state change except RETRIED. Within 200
		// ms only the last value passes, delivered on the main thread.
		return scrollToDestinationStableIdObservable;
	}

	// BaseViewModel

	@Override
	public Observable<List<BaseViewModel>> childViewModelsObservable() {
		// Exposes the view models of the current cells as children, recomputed for every list.
		return dataSourceObservable.map(list -> Sequence.of(list).<BaseViewModel>compactMap(StoryShowCell::viewModel))
				.compose(RxUtils.shortcutObserveOnMain());
	}

	// BottomSheetViewModel.Provider

	@Override
	public Observable<Optional<BottomSheetViewModel>> bottomSheetViewModelObservable() {
		return bottomSheetViewModelObservable;
	}

}
