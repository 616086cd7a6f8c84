/*
 * Relays sticker selections through a PublishSubject that replays nothing, so only current
 * subscribers receive a pushed sticker. No state is kept across saves, so with ignores its Bundle.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Bundle;

import com.renlabex.families.android.model.Sticker;

import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public final class Stickers {
  public static final String RESULT_STICKER = "sticker";

  public static Stickers with(Bundle savedState) {
    return new Stickers();
  }

  private final PublishSubject<Sticker> stickerSelectedSubject = PublishSubject.create();

  public Observable<Sticker> stickerSelectedObservable() {
    return stickerSelectedSubject;
  }

  public Observer<Sticker> stickerSelectedObserver() {
    return stickerSelectedSubject;
  }

  public void save(Bundle savedState) {
    // nothing to save
  }

  public interface Connectable {
    void onStickersConnected(Stickers stickers);
  }
}
