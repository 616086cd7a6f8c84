/*
 * Broadcasts channel settings changes using the same pattern. dispatchChange pairs a channel UID
 * with its settings groups in a Tuple2 and pushes it to a shared PublishSubject.
 * channelSettingsChangeObservable exposes the stream through RxUtils.shortcutObserveOnMain, and
 * late subscribers miss earlier events.
 */
package com.renlabex.families.android.utility;

import com.renlabex.families.android.model.entity.ChannelSettingsGroup;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class ChannelSettingsChangeDispatchUtils {
  private static final PublishSubject<Tuple2<String, List<ChannelSettingsGroup>>>
      channelSettingsChangeSubject = PublishSubject.create();

  private ChannelSettingsChangeDispatchUtils() { }

  public static final Observable<Tuple2<String, List<ChannelSettingsGroup>>>
      channelSettingsChangeObservable() {
    return channelSettingsChangeSubject.asObservable().compose(RxUtils.shortcutObserveOnMain());
  }

  public static void dispatchChange(String channelUid, List<ChannelSettingsGroup> settingsGroups) {
    channelSettingsChangeSubject.onNext(Tuple.create(channelUid, settingsGroups));
  }
}
