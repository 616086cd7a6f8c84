/*
 * Turns a Moment into the ordered story elements shown on its detail screen. The title becomes a
 * text element first, then each media item of a supported type, then the content text. Title and
 * content are styled with default block styles through StoryTextHelper.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.TextBlock;
import com.renlabex.families.android.model.entity.TextBlockStyles;
import com.renlabex.families.android.model.entity.TitleBlock;
import com.renlabex.families.android.model.entity.TitleBlockStyles;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

final class MomentElementsHelper {
  /**
   * Only these media types become story blocks, and any other type is left out of the elements.
   */
  private static final Set<String> MEDIA_TYPES_SUPPORTED_AS_STORY_BLOCK = CollectionUtils.asSet(
      "image", "story_pdf", "video");

  private MomentElementsHelper() {
  }

  @NonNull static List<StoryElement> toElements(@NonNull Moment moment) {
    try {
      // Returning null drops a media item, so items with a null or unsupported type produce no
      // element.
      final List<StoryElement> mediaStoryElements = FunctionalUtils.compactMap(
          Objects.firstNonNull(moment.media(), Collections.emptyList()), new LinkedList<>(),
          media -> {
            if (media.type() != null && MEDIA_TYPES_SUPPORTED_AS_STORY_BLOCK.contains(
                media.type())) {
              return StoryElement.createMedia(MediaElement.create(media, null));
            }
            return null;
          });

      // A null or empty title adds nothing. Otherwise the title is wrapped in a TitleBlock with
      // default styles and converted to spanned text.
      final List<StoryElement> titleStoryElements = !TextUtils.isEmpty(moment.title()) ? Collections
          .singletonList(StoryElement.createText(TextElement.create(
              StoryTextHelper.storyTitleToSpanned(
                  TitleBlock.create(moment.title(), TitleBlockStyles.createDefault())), null)))
          : Collections.emptyList();
      final List<StoryElement> contentStoryElements =
          !TextUtils.isEmpty(moment.content()) ? Collections.singletonList(StoryElement.createText(
              TextElement.create(StoryTextHelper.storyTextToSpanned(
                  TextBlock.create(moment.content(), TextBlockStyles.createDefault())), null)))
              : Collections.emptyList();

      // For a moment with a title, media [image, audio, video] and content, the result is [title,
      // image, video, content], because audio is not a supported type.
      final List<StoryElement> storyElements =
          new ArrayList<>(titleStoryElements.size() + mediaStoryElements.size()
              + contentStoryElements.size());
      storyElements.addAll(titleStoryElements);
      storyElements.addAll(mediaStoryElements);
      storyElements.addAll(contentStoryElements);
      return storyElements;
    } catch (Exception e) {
      Timber.e(e, "Failed to deserialize story");
      return Collections.emptyList();
    }
  }
}
