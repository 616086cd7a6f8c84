package com.renlabex.families.android.model.request.moment;

import com.renlabex.families.android.model.Model;
import com.renlabex.families.android.utility.DateUtils;

import java.util.Date;
import java.util.List;

public final class MomentCreateBody extends Model {

  public MomentCreateBodyInner moment;

  /**
   * Parameter names differ from field names: uploadIds fills mediumIds, grownupIds fills
   * recipientIds, tellRenlabex fills sharedWithRenlabex and multiline fills isMultiple. The
   * lists are stored by reference.
   */
  public static MomentCreateBody with(
          String content, Date date, List<String> uploadIds, List<String> childIds, List<String> grownupIds,
          boolean sharedInclusive, boolean tellRenlabex, boolean multiline) {

    MomentCreateBody momentCreateBody = new MomentCreateBody();
    MomentCreateBodyInner momentCreateBodyInner = new MomentCreateBodyInner();

    momentCreateBody.moment = momentCreateBodyInner;
    momentCreateBodyInner.content = content;
    // The caller's date is not sent as is; it is merged with the current time by
    // DateUtils.mergeDates over DATE_COMPONENTS.
    momentCreateBodyInner.date = DateUtils.mergeDates(new Date(), date, DateUtils.DATE_COMPONENTS);
    momentCreateBodyInner.mediumIds = uploadIds;
    momentCreateBodyInner.childIds  = childIds;
    momentCreateBodyInner.recipientIds  = grownupIds;
    momentCreateBodyInner.sharedInclusive  = sharedInclusive;
    momentCreateBodyInner.sharedWithRenlabex  = tellRenlabex;
    momentCreateBodyInner.isMultiple    = multiline;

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
