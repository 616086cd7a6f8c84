/*
 * Builds the display order of a story's children. It partitions a copy of them, sorted by name
 * without regard to case, by whether each child is tagged or mentioned. Membership is decided by
 * id.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.utility.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SortChildrenHelper {
  private SortChildrenHelper() {
  }

  /**
   * The input lists are not modified and the result is a new list. The tagged and mentioned lists
   * only supply ids: their entries that are not in children are ignored, and duplicate ids
   * collapse.
   */
  public static List<Child> sortChildren(
      List<Child> children,
      List<Child> taggedChildren,
      List<Child> mentionedChildren
  ) {
    // An empty children list returns Collections.emptyList, which is immutable, so callers must
    // not add to the result in that case.
    if (CollectionUtils.size(children) == 0) {
      return Collections.emptyList();
    }

    // Sorting once up front lets each group stay alphabetical simply because it is filled in
    // iteration order; for example, Zoe, adam, Ben sort to adam, Ben, Zoe.
    final List<Child> sortedChildren = new ArrayList<>(children);
    Collections.sort(
        sortedChildren,
        (child1, child2) -> child1.displayName().compareToIgnoreCase(child2.displayName())
    );

    // Set doesn't provide any ordering guarantees, so we use it just for fast lookup.
    final Set<String> taggedChildrenIdsSet = new HashSet<>(taggedChildren.size());

    for (final Child taggedChild : taggedChildren) {
      taggedChildrenIdsSet.add(taggedChild.id());
    }

    final Set<String> mentionedChildrenIdsSet = new HashSet<>(mentionedChildren.size());

    for (final Child mentionedChild : mentionedChildren) {
      mentionedChildrenIdsSet.add(mentionedChild.id());
    }

    final List<Child> taggedChildrenSorted = new ArrayList<>(taggedChildrenIdsSet.size());
    final List<Child> mentionedChildrenSorted = new ArrayList<>(mentionedChildren.size());
    final List<Child> otherChildren = new ArrayList<>();

    for (final Child child : sortedChildren) {
      // The tagged check comes first, so a child whose id is in both lists goes only into the
      // tagged group.
      if (taggedChildrenIdsSet.contains(child.id())) {
        taggedChildrenSorted.add(child);
      } else if (mentionedChildrenIdsSet.contains(child.id())) {
        mentionedChildrenSorted.add(child);
      } else {
        otherChildren.add(child);
      }
    }

    // Tagged children first, then mentioned ones, then the rest; each group alphabetical.
    final List<Child> sortedTaggedAndMentionedChildren = new ArrayList<>(children.size());
    sortedTaggedAndMentionedChildren.addAll(taggedChildrenSorted);
    sortedTaggedAndMentionedChildren.addAll(mentionedChildrenSorted);
    sortedTaggedAndMentionedChildren.addAll(otherChildren);

    return sortedTaggedAndMentionedChildren;
  }
}
