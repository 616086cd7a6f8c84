package com.renlabex.families.android.viewmodel.capture.share2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VMs can push {@link MomentEditorDataRequest}s whenever they require some information from an Activity.
 * Sometimes this information needs to come from a VM other than the one that created the request.
 * {@link MomentEditorDataRequestProvider} provides a way to find VMs that implement
 * MomentEditorDataRequestProvider and offer them the result of a request.
 */
public final class MomentEditorDataRequest<T> {
  /**
   * Uses one of the Type constants, which come back as the Activity request code.
   */
  private final int requestCode;
  private final T   requestInfo;

  public int requestCode() {
    return requestCode;
  }

  public T requestInfo() {
    return requestInfo;
  }

  /**
   * Package-private, so requests can only be created by view models in this package.
   */
  static <T> MomentEditorDataRequest<T> create(@Type int requestCode, T requestInfo) {
    return new MomentEditorDataRequest<>(requestCode, requestInfo);
  }

  private MomentEditorDataRequest(int requestCode, T requestInfo) {
    this.requestCode = requestCode;
    this.requestInfo = requestInfo;
  }

  /**
   * With SOURCE retention this annotation is only checked by tools and is gone at runtime. The
   * values must stay distinct, because providers tell results apart only by this code.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
    /** Offers a list of children to choose from */
    int SELECT_CHILDREN = 0xFF01;

    /** Opens a date selector with a date ready to be chosen
     * @see com.renlabex.families.android.viewmodel.capture.share2.request.SelectDateRequestInfo
     */
    int SELECT_DATE = 0xFF02;

    /** Opens a recipients selector with a preset list of users already selected
     * @see com.renlabex.families.android.viewmodel.capture.share2.request.SelectRecipientsRequestInfo
     */
    int SELECT_RECIPIENTS = 0xFF03;

    /**
     * Opens the moment editing screen with an existing CaptureViewModel with a single piece of media.
     * @see com.renlabex.families.android.viewmodel.capture.share2.request.EditMediaRequestInfo
     */
    int EDIT_MEDIA = 0xFF04;
  }
}
