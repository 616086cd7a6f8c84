/*
 * Holds the style tables that turn story markup class names into Android spans, and builds the
 * styled empty builder that every parse starts from. The wysiwyg-* keys map either to factories
 * that make a new span on each use or to pairs of pixel sizes. StoryTextHelper emits some of these
 * class names and calls createDefaultSpannableStringBuilder before parsing. The constructor is
 * private, so all tables live on the single INSTANCE and their pixel values are computed once,
 * when that instance is created.
 */
package com.renlabex.families.android.viewmodel.story.service.entity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.TypefaceUtils;
import com.renlabex.families.android.view.text.CustomLineHeightSpan;
import com.renlabex.families.android.view.text.CustomTypefaceSpan;

import java.util.Collections;
import java.util.Map;

import rx.functions.Func0;

class StoryStyleProvider {
    /**
     * Created during class initialisation, so the sp-to-pixel conversions in the field
     * initialisers below run at that point and use whichever resources getScaledPixels finds then.
     */
    final static StoryStyleProvider INSTANCE = new StoryStyleProvider();

    /**
     * Values are factories rather than spans because a span object can sit on a Spannable only
     * once (setting it again just moves it), so each use calls the factory for a new instance.
     * ALIGN_OPPOSITE means right-aligned only for left-to-right text.
     */
    final Map<String, Func0<Object>> ALIGNMENT_STYLES = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create("wysiwyg-text-align-left", (Func0<Object>) () -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)),
            Tuple.create("wysiwyg-text-align-center", (Func0<Object>) () -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)),
            Tuple.create("wysiwyg-text-align-right", (Func0<Object>) () -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE))
    ));

    /**
     * Looking up a class name that is not listed returns null, so callers must check before
     * calling the factory. The factory under wysiwyg-color-9 also supplies the default text color
     * for every parse.
     */
    final Map<String, Func0<Object>> SPAN_CLASSES = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create("wysiwyg-color-0", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#EA85B6"))),
            Tuple.create("wysiwyg-color-1", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#7D7DBB"))),
            Tuple.create("wysiwyg-color-2", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#0384A5"))),
            Tuple.create("wysiwyg-color-3", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#09B1CF"))),
            Tuple.create("wysiwyg-color-4", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#62BC50"))),
            Tuple.create("wysiwyg-color-5", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#FFD676"))),
            Tuple.create("wysiwyg-color-6", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#FFD676"))),
            Tuple.create("wysiwyg-color-7", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#F26E62"))),
            Tuple.create("wysiwyg-color-8", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#897657"))),
            Tuple.create("wysiwyg-color-9", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#000000"))),
            Tuple.create("wysiwyg-color-black", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#000000"))),
            Tuple.create("wysiwyg-color-gray", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#4E5A67"))),
            Tuple.create("wysiwyg-color-red", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#FF6E60"))),
            Tuple.create("wysiwyg-color-green", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#30CB75"))),
            Tuple.create("wysiwyg-color-blue", (Func0<Object>) () -> new ForegroundColorSpan(Color.parseColor("#00B2D0")))
    ));

    /**
     * Each value is (text size, line height) in pixels: first goes to AbsoluteSizeSpan and second
     * to CustomLineHeightSpan. For example, at a scaled density of 2.0, medium becomes (34, 48);
     * at 1.5, 17sp gives 25.5, which is truncated to 25.
     */
    final Map<String, Tuple2<Integer, Integer>> SPAN_TEXT_STYLES = Collections.unmodifiableMap(CollectionUtils.asMap(
            Tuple.create("wysiwyg-font-size-title", Tuple.create(getScaledPixels(28), getScaledPixels(34))),
            Tuple.create("wysiwyg-font-size-x-large", Tuple.create(getScaledPixels(22), getScaledPixels(30))),
            Tuple.create("wysiwyg-font-size-large", Tuple.create(getScaledPixels(20), getScaledPixels(28))),
            Tuple.create("wysiwyg-font-size-medium", Tuple.create(getScaledPixels(17), getScaledPixels(24))),
            Tuple.create("wysiwyg-font-size-small", Tuple.create(getScaledPixels(15), getScaledPixels(20)))
    ));

    private StoryStyleProvider() {}

    /**
     * Returns an empty builder whose spans all sit at 0..0 with SPAN_INCLUSIVE_INCLUSIVE. Because
     * an inclusive end grows with text inserted at it, all text that parseHtml appends later is
     * covered by these defaults. Titles get the title size, the title line height and Roboto-Bold;
     * other text gets the medium sizes and Roboto-Regular.
     */
    static SpannableStringBuilder createDefaultSpannableStringBuilder(boolean isTitle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.setSpan(INSTANCE.SPAN_CLASSES.get("wysiwyg-color-9").call(), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (isTitle) {
            spannableStringBuilder.setSpan(new CustomLineHeightSpan(INSTANCE.SPAN_TEXT_STYLES.get("wysiwyg-font-size-title").second), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(INSTANCE.SPAN_TEXT_STYLES.get("wysiwyg-font-size-title").first), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceUtils.getTypeface("Roboto-Bold.ttf")), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new CustomLineHeightSpan(INSTANCE.SPAN_TEXT_STYLES.get("wysiwyg-font-size-medium").second), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(INSTANCE.SPAN_TEXT_STYLES.get("wysiwyg-font-size-medium").first), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new CustomTypefaceSpan(TypefaceUtils.getTypeface("Roboto-Regular.ttf")), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Converts a size in sp to whole pixels using the app's display metrics, and falls back to the
     * system resources when FamiliesApp.getApp() returns null. The cast truncates rather than
     * rounds.
     */
    public static int getScaledPixels(int dimension) {
        final Context context = FamiliesApp.getApp();
        final Resources resources = (context == null) ? Resources.getSystem() : context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimension, resources.getDisplayMetrics());
    }
}
