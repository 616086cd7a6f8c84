/*
 * Turns a story's block tree into a flat, ordered list of display elements. The root block must be
 * a vertical layout, and each of its direct children is mapped by type to elements. Results are
 * concatenated in block order. Media blocks point into the story's media list by key through an
 * index built once per call, and unresolved keys become a placeholder media item. A bad root, or
 * an exception during conversion, yields an empty list and an error log.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.graphics.Color;

import com.renlabex.families.android.model.entity.HorizontalLayoutBlock;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.MediaBlock;
import com.renlabex.families.android.model.entity.MediaGroupBlock;
import com.renlabex.families.android.model.entity.Story;
import com.renlabex.families.android.model.entity.StoryBlock;
import com.renlabex.families.android.model.entity.TextBlock;
import com.renlabex.families.android.model.entity.TitleBlock;
import com.renlabex.families.android.model.entity.VerticalLayoutBlock;
import com.renlabex.families.android.model.entity.VerticalLayoutBlockStyles;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.functions.Func0;

import timber.log.Timber;

final class StoryElementsHelper {
  private StoryElementsHelper() {
  }

  /**
   * Entry point: a missing root block and an exception thrown during conversion are both logged
   * and turned into an empty list, so malformed content produces an empty list rather than an
   * exception.
   */
  static List<StoryElement> toElements(Story story) {
    if (story.content() == null) {
      Timber.e("Root block of story null (id: %s)", story.id());
      return Collections.emptyList();
    } else {
      // The try also covers Color.parseColor, which throws IllegalArgumentException for an
      // unrecognised colour, and a switch on a null block type, which throws NullPointerException.
      // So one bad block discards the whole story's elements, not just that block.
      try {
        return toElements(story, story.content());
      } catch (Exception e) {
        Timber.e(e, "Failed to deserialize story");
        return Collections.emptyList();
      }
    }
  }

  /**
   * Only the root's direct children become elements; layouts nested inside it are not descended
   * into.
   */
  private static List<StoryElement> toElements(Story story, StoryBlock storyBlock) {
    final VerticalLayoutBlock verticalLayoutBlock = storyBlock.verticalLayout();

    // Both checks are needed: a block typed vertical_layout whose payload is null is rejected too.
    if (!"vertical_layout".equals(storyBlock.type()) || verticalLayoutBlock == null) {
      Timber.e("Root element not vertical layout (id: %s)", story.id());
      return Collections.emptyList();
    }

    final Map<String, Media> mediaMap = new HashMap<>();

    // Indexes media by id for the key lookups below. A null media list gives an empty index, and
    // when two items share an id the later one wins.
    for (final Media m : Objects.firstNonNull(story.media(), Collections.<Media>emptyList())) {
      mediaMap.put(m.id(), m);
    }

    // A fresh placeholder is built on each call wherever a key cannot be resolved, so a missing
    // item still takes its slot in the layout.
    final Func0<Media> emptyMediaFactory = () -> Media.builder()
        .setId("empty")
        .setToken("")
        .build();

    // One background colour, taken from the root layout's styles, is shared by every element. It
    // is null when the styles or the colour are absent; for example, parseColor of #FF0000 gives
    // 0xFFFF0000.
    final Integer backgroundColor = Optional
        .ofNullable(verticalLayoutBlock.styles())
        .map(VerticalLayoutBlockStyles::backgroundColor)
        .map(Color::parseColor)
        .orElse(null);

    // Each child block maps to a list of elements, and the lists are joined in block order into
    // the supplied LinkedList; returning an empty list is how a block is skipped.
    return FunctionalUtils.flatMap(
        verticalLayoutBlock.blocks(),
        new LinkedList<>(),
        (StoryBlock sb) -> {
          switch (sb.type()) {
            // A title block yields one text element only when its text is non-null; otherwise it
            // is skipped.
            case "title":
              //noinspection RedundantTypeArguments
              return Optional
                  .<TitleBlock>ofNullable(sb.title())
                  .filter((TitleBlock tb) -> tb.text() != null)
                  .map((TitleBlock tb) -> Collections.singletonList(
                      StoryElement.createText(
                          TextElement.create(
                              StoryTextHelper.storyTitleToSpanned(tb),
                              backgroundColor
                          )
                      )
                  ))
                  .orElse(Collections.emptyList());

            // A text block yields one element only when its html is non-null; the markup is
            // converted by StoryTextHelper.
            case "text":
              //noinspection RedundantTypeArguments
              return Optional
                  .<TextBlock>ofNullable(sb.text())
                  .filter((TextBlock tb) -> tb.html() != null)
                  .map((TextBlock tb) -> Collections.singletonList(
                      StoryElement.createText(
                          TextElement.create(
                              StoryTextHelper.storyTextToSpanned(tb),
                              backgroundColor
                          )
                      )
                  ))
                  .orElse(Collections.emptyList());

            case "media":
              final MediaBlock mediaBlock = sb.media();

              if (mediaBlock == null) {
                Timber.e("Found block with type 'media' but no media child");
                return Collections.emptyList();
              }

              final String mediaItemKey = mediaBlock.mediaItemKey();

              // The key must be non-null and found in the index. A null key and a key naming no
              // media item both fall back to the placeholder, so a media block with a payload
              // always yields exactly one element.
              if (mediaItemKey != null && mediaMap.containsKey(mediaItemKey)) {
                return Collections.singletonList(
                    StoryElement.createMedia(
                        MediaElement.create(mediaMap.get(mediaItemKey), backgroundColor)
                    )
                );
              } else {
                return Collections.singletonList(
                    StoryElement.createMedia(
                        MediaElement.create(emptyMediaFactory.call(), backgroundColor)
                    )
                );
              }

            // Yields one media element per child block, in order; a child without a media block or
            // key gets the placeholder. A group with no payload or no block list yields nothing.
            case "media_group":
              return Optional
                  .ofNullable(sb.mediaGroup())
                  .map(MediaGroupBlock::blocks)
                  .<List<StoryElement>>map(mbgs -> FunctionalUtils.compactMap(
                      mbgs,
                      new LinkedList<>(),
                      mbg -> Optional
                          .ofNullable(mbg.media())
                          .map(MediaBlock::mediaItemKey)
                          .map(mediaMap::get)
                          .map(m -> StoryElement.createMedia(
                              MediaElement.create(m, backgroundColor)
                          ))
                          .orElseGet(() -> StoryElement.createMedia(
                              MediaElement.create(emptyMediaFactory.call(), backgroundColor)
                          ))
                  ))
                  .orElse(Collections.emptyList());

            // Resolves each child to a media item, placeholders included, but only the first two
            // are used. Three children give one element built from the first two, with the third
            // dropped; zero or one child logs an error and yields nothing.
            case "horizontal_layout":
              final List<Media> medias = Optional.ofNullable(sb.horizontalLayout())
                  .map(HorizontalLayoutBlock::blocks)
                  .<List<Media>>map(blocks -> FunctionalUtils.compactMap(blocks, new LinkedList<>(), bc ->
                      Optional.ofNullable(bc.media())
                          .map(MediaBlock::mediaItemKey)
                          .map(mediaMap::get)
                          .orElseGet(() -> emptyMediaFactory.call())
                  ))
                  .orElse(Collections.emptyList());

              if (medias.size() <= 1) {
                Timber.e("Found block with type 'horizontal_layout' but < 2 children");
                return Collections.emptyList();
              }
              return Collections.singletonList(
                  StoryElement.createHorizontalMedia(
                      HorizontalMediaElement.create(
                          medias.get(0),
                          medias.get(1),
                          backgroundColor
                      )
                  )
              );

            case "vertical_layout":
              break; // A nested vertical layout produces no elements.
          }

          // Reached for a nested vertical layout and for any type not listed, which therefore
          // produce no element.
          return Collections.emptyList();
        }
    );
  }
}
