package com.renlabex.families.android.viewmodel.messages.channels;

import android.content.Context;

import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

/**
 * Row for one channel of the list; a changed channel gets a new instance.
 */
final class ChannelViewModelImpl extends BaseViewModelImpl implements ChannelViewModel {
  private final Channel channel;

  ChannelViewModelImpl(Channel channel) {
    this.channel = channel;
  }

  @Override public Observable<? extends CharSequence> titleObservable(Context context) {
    return Observable.just(channel.displayTitle);
  }

  @Override public Observable<? extends CharSequence> subtitleObservable(Context context) {
    return Observable.just(channel.displaySubtitle);
  }

  @Override public Observable<? extends CharSequence> dateObservable(Context context) {
    // A channel without a date shows none.
    return Observable.just(channel.updatedAt == null ? "" : DateUtils.timeAgo(channel.updatedAt));
  }

  @Override public Observable<String> avatarUrlObservable() {
    return Observable.just(channel.imageUrl);
  }

  @Override public Observable<Boolean> isCommunityChannelObservable() {
    return Observable.just(Channel.TYPE_COMMUNITY.equals(channel.type));
  }

  @Override public void open() {
    routingRequestedSubject.onNext(Tuple.create(Routing.CHANNEL,
        new com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModelImpl
            .Builder(channel).build()));
  }
}
