/*
 * Builds the bottom sheet for a single comment, showing copy and delete actions according to the
 * comment's abilities. Copy takes the context from the tap, reads the current message, puts it on
 * the clipboard, shows a toast and dismisses. Delete dismisses first and then asks the comments
 * service to delete the comment, showing an error toast on failure. Both action subscriptions are
 * made in the constructor and end when stopObservable emits.
 */
package com.renlabex.families.android.viewmodel.story;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.bottomsheet.BaseBottomSheetViewModelImpl;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModel;
import com.renlabex.families.android.viewmodel.bottomsheet.BottomSheetItemViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.comment.StoriesShowCommentsService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;

import java.util.LinkedList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Action0;

import timber.log.Timber;

final class StoryShowCommentBottomSheetViewModelImpl extends BaseBottomSheetViewModelImpl {
	
	/**
	 * Carries the context of the tapped item, so the clipboard service and strings are resolved
	 * with it.
	 */
	@NonNull private final PublishRelay<Context> copyRelay = PublishRelay.create();
	@NonNull private final PublishRelay<Unit> deleteRelay = PublishRelay.create();
	
	@NonNull private final StoriesShowCommentsService commentsService;
	@NonNull private final Action0 dismiss;
	@NonNull private final Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable;

	StoryShowCommentBottomSheetViewModelImpl(
			@NonNull StoryCommentDescriptor descriptor,
			@NonNull StoriesShowCommentsService commentsService,
			@NonNull Observable<Unit> stopObservable,
			@NonNull Action0 dismiss
	) {
		this.commentsService = commentsService;
		this.dismiss = dismiss;

		final Observable<StoryCommentPreview> commentObservable =
				commentsService.commentObservable(descriptor)
						.compose(RxUtils.shortcutObserveOnMain());

		// The item list is rebuilt whenever the comment emits, so the actions follow its current
		// abilities. When both are allowed, copy comes before delete.
		itemViewModelsObservable = commentObservable
				.map(StoryCommentPreview::abilities)
				.map(abilities -> {
					final List<BottomSheetItemViewModel> list = new LinkedList<>();
					
					// ability 2: copy
					if (abilities.can(2)) {
						list.add(new BottomSheetItemViewModelImpl(R.drawable.ic_content_copy, R.string.moment_single_reaction_copy_text, copyRelay));
					}

					// ability 1: delete
					if (abilities.can(1)) {
						list.add(new BottomSheetItemViewModelImpl(R.drawable.ic_delete, R.string.moment_single_reaction_delete, context -> deleteRelay.call(Unit.unit())));
					}
					
					return list;
				})
				.compose(ReplayingShare.instance());
		
		// switchMap pairs the tap context with the comment's message, and take(1) ends the chain
		// after the first pair. Later copy taps on this instance are therefore not handled.
		copyRelay
				.switchMap(context ->
						commentObservable
								.map(StoryCommentPreview::message)
								.map(message -> Tuple.create(context, message))
				).takeUntil(stopObservable)
				.take(1)
				.subscribe(pair -> {
					final Context context = pair.first;
					// An absent message is treated as empty. That case is only logged: nothing is
					// copied and the sheet stays open.
					final String message = pair.second.orElse("");
					
					if (TextUtils.isEmpty(message)) {
						Timber.e("Copying empty message");
					} else {
						((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
								.setPrimaryClip(
										ClipData.newPlainText(
												context.getString(R.string.post_comments_copy_clip_data_label),
												message));
						showToast(context.getString(R.string.post_comments_copy_message));
						didDismiss();
					}
				});
		
		// The sheet is dismissed before the request starts. switchMap drops a pending delete when
		// another tap arrives. Any error ends this subscription, so deletes after a failure are
		// not processed by this instance.
		deleteRelay
				.doOnNext(unit -> didDismiss())
				.switchMap(unit -> commentsService.deleteComment(descriptor).toObservable())
				.takeUntil(stopObservable)
				.subscribe(unit -> {
				}, e -> {
					// HTTP failures show a message that includes the status code, for example 403.
					// Every other failure shows a generic message.
					if (e instanceof HttpException) {
						showToast(FamiliesApp.getApp().getString(R.string.moment_single_reaction_delete_error_http, ((HttpException) e).code()));
					} else {
						showToast(FamiliesApp.getApp().getString(R.string.moment_single_reaction_delete_error));
					}
				});
	}

	// BaseBottomSheetViewModelImpl

	@NonNull
	@Override
	public Observable<List<? extends BottomSheetItemViewModel>> itemViewModelsObservable() {
		return itemViewModelsObservable;
	}

	// BaseViewModel

	@Override
	public void didDismiss() {
		// Dismissal is delegated to the action supplied by the creator of this sheet.
		dismiss.call();
	}

}
