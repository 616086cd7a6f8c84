/*
 * Loads the default font pack from the app's assets once and publishes it as a one-element list
 * through a shared BehaviorSubject. The first onCreate call starts the load, and later calls do
 * nothing. Reading and JSON parsing run on the io scheduler, and the result is delivered on the
 * Android main thread. The subject replays the latest list to each new subscriber, and earlier
 * subscribers receive it when the load finishes.
 */
package com.renlabex.families.android.eccehomo.model.text;

import android.content.Context;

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

public final class Fonts {

    private static final String DEFAULT_FONT_PACK_PATH = "editor/text/default.json";

    /**
     * Static, so it exists before onCreate runs and can be subscribed to at any time.
     */
    private static final BehaviorSubject<List<FontPack>> FONT_PACKS_SUBJECT = BehaviorSubject.create();

    private static Fonts INSTANCE;

    public static void onCreate(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Fonts(context);
        }
    }

    public static Observable<List<FontPack>> fontPacksObservable() {
        return FONT_PACKS_SUBJECT;
    }

    private Fonts(Context context) {
        // Only onNext is forwarded, so the subject receives the list but never a completion.
        Observable.just(context)
                  .map(Fonts::loadDefaultFontPack)
                  .map(Collections::singletonList)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(FONT_PACKS_SUBJECT::onNext);
    }

    private static FontPack loadDefaultFontPack(Context context) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context.getAssets().open(DEFAULT_FONT_PACK_PATH));
            return JsonUtils.fromJson(isr, FontPack.class);

        } catch (IOException e) {
            // Turns IO failures into unchecked exceptions so they can leave the map function.
            throw new RuntimeException(e);

        } finally {
            // Closes the reader whether parsing succeeds or throws.
            Util.closeQuietly(isr);
        }
    }
}
