/*
 * Builds the payload for editing a moment. The public constructor forwards every argument to a
 * private inner constructor, so an inner object can only be created inside an outer one. Unlike
 * the create payload, the date is kept as passed. Media arrive as CaptureMedia objects and are
 * reduced to ids.
 */
package com.renlabex.families.android.model.request.moment;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.utility.Sequence;

import java.util.Date;
import java.util.List;

public final class MomentEditBody extends Model {

  public MomentEditBody(
          String content, Date date, List<CaptureMedia> mediumIds,
          List<String> childIds, List<String> recipientIds, boolean sharedInclusive, boolean sharedWithRenlabex) {
    this.moment = new MomentEditBody.MomentEditBodyInner(
            content, date, mediumIds, childIds, recipientIds, sharedInclusive, sharedWithRenlabex);
  }

  public final MomentEditBodyInner moment;

  public static class MomentEditBodyInner extends Model {

    private MomentEditBodyInner(
            String content, Date date, List<CaptureMedia> mediumIds,
            List<String> childIds, List<String> recipientIds, boolean sharedInclusive, boolean sharedWithRenlabex) {
      this.content    = content;
      this.date                 = date;
      // Each CaptureMedia is mapped to the id of its captureMediaDescriptor, so only ids are
      // stored, not the media objects.
      this.mediumIds = Sequence.of(mediumIds).map(media -> media.captureMediaDescriptor.id());
      this.childIds  = childIds;
      this.recipientIds  = recipientIds;
      this.sharedInclusive  = sharedInclusive;
      this.sharedWithRenlabex  = sharedWithRenlabex;
    }

    public final String content;
    public final Date date;
    public final List<String> mediumIds;
    public final List<String> recipientIds;
    public final List<String> childIds;
    public final boolean sharedInclusive;
    public final boolean sharedWithRenlabex;
  }
}
