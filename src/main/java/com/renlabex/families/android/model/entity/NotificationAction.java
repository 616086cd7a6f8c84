/*
 * Six action strings that notification payloads carry, usable as a CLASS-retained @StringDef
 * annotation. A SOURCE-retained twin sits alongside it, together with a Helper that maps any raw
 * string onto the set. MomentNotification and NoteNotification call Helper.from, so their
 * notificationAction results are always one of the six constants.
 */
package com.renlabex.families.android.model.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention keeps this annotation in the compiled class files. SourceDef below is dropped
 * after compilation.
 */
@Retention(RetentionPolicy.CLASS)
@StringDef({
  NotificationAction.CREATED,
  NotificationAction.EDITED,
  NotificationAction.REMOVED,
  NotificationAction.COMMENTED,
  NotificationAction.SUBMITTED,
  NotificationAction.UNKNOWN
})
public @interface NotificationAction {

  String CREATED = "created";
  String EDITED = "edited";
  String REMOVED = "removed";
  String COMMENTED = "commented";
  String SUBMITTED = "submitted";
  String UNKNOWN = "unknown";

  /**
   * Marks a String that holds one of the actions above.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({ CREATED, EDITED, REMOVED, COMMENTED, SUBMITTED, UNKNOWN })
  @interface SourceDef {
  }

  // Being nested in an interface makes this class implicitly public and static. from has no
  // modifier, so only code in this package can call it.
  class Helper {
    /**
     * Maps each known string to its constant and anything else to UNKNOWN; "unknown" itself also
     * reaches the default branch. A null argument throws NullPointerException from the String
     * switch.
     */
    @NotificationAction static String from(String action) {
      switch (action) {
        case NotificationAction.CREATED:
          return NotificationAction.CREATED;
        case NotificationAction.EDITED:
          return NotificationAction.EDITED;
        case NotificationAction.SUBMITTED:
          return NotificationAction.SUBMITTED;
        case NotificationAction.COMMENTED:
          return NotificationAction.COMMENTED;
        case NotificationAction.REMOVED:
          return NotificationAction.REMOVED;
        default:
          return NotificationAction.UNKNOWN;
      }
    }
  }
}
