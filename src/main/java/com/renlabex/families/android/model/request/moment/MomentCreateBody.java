/*
 * Builds the payload for creating a moment. The static with factory fills a MomentCreateBodyInner
 * and stores it in the moment field. Each argument is copied across as given except the date,
 * which is recomputed before it is stored.
 */
package com.renlabex.families.android.model.request.moment;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.DateUtils;

import java.util.Date;
import java.util.List;

public final class MomentCreateBody extends Model {

  public MomentCreateBodyInner moment;

  /**
   * The lists are stored by reference.
   */
  public static MomentCreateBody with(
          String content, Date date, List<String> mediumIds, List<String> childIds, List<String> recipientIds,
          boolean sharedInclusive, boolean sharedWithRenlabex, boolean isMultiple) {

    MomentCreateBody momentCreateBody = new MomentCreateBody();
    MomentCreateBodyInner momentCreateBodyInner = new MomentCreateBodyInner();

    momentCreateBody.moment = momentCreateBodyInner;
    momentCreateBodyInner.content = content;
    // The stored date is the result of DateUtils.mergeDates on a fresh new Date() and the caller's
    // date, with DateUtils.DATE_COMPONENTS as the third argument. The value sent is therefore that
    // helper's output, not the date passed in.
    momentCreateBodyInner.date = DateUtils.mergeDates(new Date(), date, DateUtils.DATE_COMPONENTS);
    momentCreateBodyInner.mediumIds = mediumIds;
    momentCreateBodyInner.childIds  = childIds;
    momentCreateBodyInner.recipientIds  = recipientIds;
    momentCreateBodyInner.sharedInclusive  = sharedInclusive;
    momentCreateBodyInner.sharedWithRenlabex  = sharedWithRenlabex;
    momentCreateBodyInner.isMultiple    = isMultiple;

    return momentCreateBody;
  }

  public static class MomentCreateBodyInner extends Model {
    public String content;
    public Date date;
    public List<String> mediumIds;
    public List<String> recipientIds;
    public List<String> childIds;
    public boolean sharedInclusive;
    public boolean sharedWithRenlabex;
    public boolean isMultiple;
  }
}
