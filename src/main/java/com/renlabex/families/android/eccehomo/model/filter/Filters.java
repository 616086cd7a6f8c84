/*
 * Loads the filter list once from a bundled JSON asset and publishes it, with a NONE entry at the
 * front, through a shared BehaviorSubject. Loading runs on the io scheduler and the unmodifiable
 * list arrives on the main thread, so late subscribers get the latest list. A Filter becomes a
 * Pipeline through asPipeline, either directly or inside an Observable.
 */
package com.renlabex.families.android.eccehomo.model.filter;

import android.content.Context;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.model.editor.FiltersResponse;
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

public final class Filters {

  private static final String DEFAULT_FILTERS_PATH =
      "editor/filters.json";

  private static final BehaviorSubject<List<Filter>> FILTERS_SUBJECT =
      BehaviorSubject.create();

  /**
   * The "None" placeholder with id "-1" and no entries; it is put at index 0 of the published
   * list.
   */
  public static final Filter NONE = new Filter("-1", "None", Collections.emptyList());

  private static Filters INSTANCE;

  public static void onCreate(Context context) {
    // Must run on the main thread; rxbinding's check throws otherwise.
    Preconditions.checkUiThread();

    if (INSTANCE == null) {
      INSTANCE = new Filters(context);
    }
  }

  public static Observable<List<Filter>> filtersObservable() {
    return FILTERS_SUBJECT;
  }

  public static Observable<Pipeline> asPipelineObservable(Filter filter) {
    return Observable.just(filter).map(Filters::asPipeline);
  }

  public static Pipeline asPipeline(Filter filter) {
    return new Pipeline(filter);
  }

  private Filters(Context context) {
    // defer delays reading the asset until subscription, so the read happens on the io thread.
    Observable.defer(() -> Observable.just(loadFilters(context)))
        .map(response -> response.filters)
        .doOnNext(filters -> filters.add(0, NONE))
        .map(Collections::unmodifiableList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FILTERS_SUBJECT::onNext);
  }

  private static FiltersResponse loadFilters(Context context) {
    InputStreamReader reader = null;
    try {
      reader = new InputStreamReader(context.getAssets().open(DEFAULT_FILTERS_PATH));
      return JsonUtils.fromJson(reader, FiltersResponse.class);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    finally {
      Util.closeQuietly(reader);
    }
  }

}
