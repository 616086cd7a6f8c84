/*
 * Broadcasts channel item changes app-wide through one static PublishSubject. dispatchChange wraps
 * an item and its change kind in a Change and pushes it. channelItemChangeObservable hands out a
 * read-only view passed through RxUtils.shortcutObserveOnMain. Subscribers get only changes
 * dispatched after they subscribe, because nothing is replayed.
 */
package com.renlabex.families.android.utility;

import androidx.annotation.IntDef;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class ChannelItemChangeDispatchUtils {
  @SuppressWarnings("WeakerAccess")
  public static final class Change {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ ADDED, UPDATED, DELETED })
    public @interface Type { }

    public static final int ADDED   = 0;
    public static final int UPDATED = 1;
    public static final int DELETED = 2;

    public final ChannelItem item;
    public final   @Type int type;

    /**
     * Private, so dispatchChange is the only way a Change is created.
     */
    private Change(ChannelItem item, @Type int type) {
      this.item = item;
      this.type = type;
    }
  }

  private static final PublishSubject<Change> channelItemChangeSubject = PublishSubject.create();

  private ChannelItemChangeDispatchUtils() { }

  public static final Observable<Change> channelItemChangeObservable() {
    // asObservable hides the subject, so subscribers can listen but cannot emit events themselves.
    return channelItemChangeSubject.asObservable().compose(RxUtils.shortcutObserveOnMain());
  }

  public static void dispatchChange(ChannelItem item, @Change.Type int type) {
    channelItemChangeSubject.onNext(new Change(item, type));
  }
}
