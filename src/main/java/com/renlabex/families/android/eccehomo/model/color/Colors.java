/*
 * Loads a color pack once from a bundled JSON asset and publishes it as an unmodifiable list of
 * color ints. Reading and parsing run on the io scheduler, and the result is pushed into a shared
 * BehaviorSubject on the main thread, so subscribers that arrive late still get the latest list.
 * Nothing is emitted until onCreate has started the load.
 */
package com.renlabex.families.android.eccehomo.model.color;

import android.content.Context;
import android.graphics.Color;

import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Sequence;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.Util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class Colors {

  private static final String DEFAULT_COLOR_PACK_PATH =
      "editor/colors.json";

  private static final BehaviorSubject<List<Integer>> COLOR_PACK_SUBJECT =
      BehaviorSubject.create();

  private static Colors INSTANCE;

  public static void onCreate(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new Colors(context);
    }
  }

  public static Observable<List<Integer>> colorPackObservable() {
    return COLOR_PACK_SUBJECT;
  }

  public static int initialEntityColor() {
    // Until the load has emitted there is no value, so white is returned; after that it is the
    // first color of the pack.
    return COLOR_PACK_SUBJECT.hasValue() ? COLOR_PACK_SUBJECT.getValue().get(0) : Color.WHITE;
  }

  private Colors(Context context) {
    Observable.just(context)
        .map(Colors::loadColorPack)
        .map(Colors::parseColors)
        .map(Collections::unmodifiableList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(COLOR_PACK_SUBJECT::onNext);
  }

  private static ColorPack loadColorPack(Context context) {
    InputStreamReader input = null;
    try {
      input = new InputStreamReader(context.getAssets().open(DEFAULT_COLOR_PACK_PATH));
      return JsonUtils.fromJson(input, ColorPack.class);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    finally {
      Util.closeQuietly(input);
    }
  }

  private static List<Integer> parseColors(ColorPack colorPack) {
    // Color.parseColor turns each string into an ARGB int, for example "#FF0000" becomes
    // 0xFFFF0000.
    return Sequence.of(colorPack.colors).map(Color::parseColor);
  }
}
