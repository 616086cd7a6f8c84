/*
 * Defines the comment list of a shown story: a diffed descriptor stream, a preview stream per
 * comment, and state-change events for comment uploads. It also has commands to send text or
 * stickers, to retry or cancel a pending comment, and to delete one. Paging comes from
 * NextPageService.
 */
package com.renlabex.families.android.viewmodel.story.service.comment;

import androidx.recyclerview.widget.DiffUtil;

import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.entity.Sticker;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.viewmodel.NextPageService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentDescriptor;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentPreview;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryCommentStateChangeInfo;

import java.util.List;

import rx.Completable;
import rx.Observable;

public interface StoriesShowCommentsService extends NextPageService {
    Observable<StoryCommentStateChangeInfo> commentStateChangeInfoObservable();

    /**
     * Each emission pairs the full ordered descriptor list with the DiffUtil result against the
     * previous list.
     */
    Observable<Tuple2<List<StoryCommentDescriptor>, DiffUtil.DiffResult>> commentsObservable();

    Observable<StoryCommentPreview> commentObservable(StoryCommentDescriptor descriptor);

    Completable deleteComment(StoryCommentDescriptor descriptor);

    /**
     * Returns at once. Progress shows up later in the comment streams and in
     * commentStateChangeInfoObservable.
     */
    void sendComment(String text, List<CommentMedia> commentMediaList, PromptedResponse promptedResponse);

    void sendSticker(Sticker sticker);

    void retryCommentCreation(StoryCommentDescriptor descriptor);

    void cancelCommentCreation(StoryCommentDescriptor descriptor);
}
