/*
 * A read-only view of a story comment for display. Fixed values such as text, author and
 * timestamps sit alongside streams for media, pending state and upload error, and each preview
 * names its comment through the inherited descriptor.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.common.UserPreview;

import java.util.Date;
import java.util.List;

import rx.Observable;

public interface StoryCommentPreview extends StoryCommentDescriptor.Convertible {
  Optional<String> message();
  String authorLabel();
  UserPreview user();
  Date createdAt();
  Date updatedAt();
  StoryCommentAbilities abilities();
  Observable<List<Media>> mediaObservable();
  Observable<Boolean> isPendingObservable();
  Observable<Optional<Throwable>> errorObservable();
}
