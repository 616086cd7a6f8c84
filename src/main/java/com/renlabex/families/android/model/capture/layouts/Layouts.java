package com.renlabex.families.android.model.capture.layouts;

import android.content.Context;

import com.renlabex.families.android.model.response.LayoutsResponse;
import com.renlabex.families.android.utility.JsonUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.Util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The collage layouts, read once from the app's assets.
 */
public final class Layouts {

  private static final String LAYOUTS_PATH = "capture/layouts.json";

  /**
   * Replays the layouts to subscribers that arrive after loading.
   */
  private static final BehaviorSubject<List<Layout>> LAYOUTS_SUBJECT = BehaviorSubject.create();

  private static Layouts INSTANCE;

  /**
   * Only the first call starts loading.
   */
  public static void onCreate(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new Layouts(context);
    }
  }

  public static Observable<List<Layout>> layoutsObservable() {
    return LAYOUTS_SUBJECT;
  }

  private Layouts(Context context) {
    // Reads the asset on an io thread and delivers the list on the main thread.
    Observable.just(context)
        .map(Layouts::loadLayouts)
        .map(response -> Collections.unmodifiableList(response.layouts))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(LAYOUTS_SUBJECT::onNext);
  }

  private static LayoutsResponse loadLayouts(Context context) {
    InputStreamReader reader = null;
    try {
      reader = new InputStreamReader(context.getAssets().open(LAYOUTS_PATH));
      return JsonUtils.fromJson(reader, LayoutsResponse.class);
    } catch (IOException e) {
      throw new RuntimeException(e);
    } finally {
      Util.closeQuietly(reader);
    }
  }
}
