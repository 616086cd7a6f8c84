/*
 * Adapts a channel post to be shown as a cell on the comments screen. It reuses the parent post
 * view model and fixes its switches: no view-all link, no reply action, no post regions, no line
 * limit, media shown, and an empty list of inline comments. Documents are taken from the post's
 * media items.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.common.CommonDocumentViewModel;
import com.renlabex.families.android.viewmodel.common.DocumentViewModel;
import com.renlabex.families.android.viewmodel.messages.CommentViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.PostViewModelImpl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public final class PostCommentsPostViewModelImpl extends PostViewModelImpl implements PostCommentsPostViewModel {

  /**
   * Instance initializers run after super(channelItem), so the inherited postObservable is read
   * only after the superclass constructor has finished.
   */
  private final Observable<List<DocumentViewModel>> documentsObservable =
      postObservable.map(post -> {
        List<DocumentViewModel> documents = new LinkedList<>();

        // Media order is kept. For example, media of types image, document, document gives two
        // document view models in that order.
        for (int i = 0; i < CollectionUtils.size(post.media); i++) {
          Media media = post.media.get(i);
          // TextUtils.equals compares the two strings and also accepts a null type without
          // throwing.
          if (TextUtils.equals(media.type(), "document")) {
            documents.add(new CommonDocumentViewModel(media));
          }
        }

        return documents;
      }).compose(ReplayingShare.instance());

  public PostCommentsPostViewModelImpl(ChannelItem channelItem) {
    super(channelItem);
  }

  @Override public Observable<Boolean> showViewAllCommentsObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> canRespondObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> postRegionsEnabledObservable() {
    return Observable.just(false);
  }

  @Override public Observable<Boolean> mediaEnabledObservable() {
    return Observable.just(true);
  }

  @Override public Observable<Boolean> limitLineCountObservable() {
    return Observable.just(false);
  }

  /**
   * Always empty, so the post cell shows no comment previews.
   */
  @Override public Observable<List<CommentViewModel>> commentsObservable() {
    return Observable.just(Collections.emptyList());
  }

  @Override public Observable<List<DocumentViewModel>> documentsObservable() {
    return documentsObservable;
  }
}
