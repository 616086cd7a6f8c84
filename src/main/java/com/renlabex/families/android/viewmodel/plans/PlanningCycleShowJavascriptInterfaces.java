/*
 * Supplies the objects a WebView page can call to leave a planning cycle page: a router for
 * stories, child notes, planning cycles and learning tags, and a gallery for media and documents.
 * Each accepted call becomes a (Uri, Bundle) routing request pushed into the inherited routing
 * subject. Each object has an AtomicBoolean gate that admits one call at a time. A call closes the
 * gate, and it reopens when routingRequestedObservable emits or when handling fails, so calls
 * arriving while a request is pending are dropped.
 */
package com.renlabex.families.android.viewmodel.plans;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.renlabex.families.android.model.entity.LearningTag;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.learningtag.LearningTagViewModelImpl;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;
import com.renlabex.families.android.viewmodel.timeline.plans.service.PlanningCycleDescriptor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

import timber.log.Timber;

public class PlanningCycleShowJavascriptInterfaces {

  private PlanningCycleShowJavascriptInterfaces() {
  }

  /**
   * Returns new Router and Gallery instances on every call, each with its own gate.
   */
  static List<PlanningCycleShowJavascriptInterfaces.Interface> createDefaultJavascriptInterfaces() {
    return Arrays.asList(
        new Router(),
        new Gallery()
    );
  }

  /**
   * The name an object is exposed under to page scripts, here MobileRouter or MobileGallery.
   */
  public interface Interface {
    String bindingName();
  }

  private static abstract class BaseInterface extends BaseViewModelImpl implements Interface {
    /**
     * Starts open. JavaScript interface methods run off the main thread, so compareAndSet is what
     * lets only one of several concurrent calls through.
     */
    protected final AtomicBoolean enabled = new AtomicBoolean(true);

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
      // Reopens the gate as each routing request is emitted after the hop to the main thread, so
      // the next page call is accepted only once the previous request has gone out.
      return super.routingRequestedObservable()
          .compose(RxUtils.shortcutObserveOnMain())
          .doOnNext(tuple -> enabled.set(true));
    }
  }

  static final class Router extends BaseInterface {

    @JavascriptInterface
    public void showStory(String id) {
      // The null check runs before the gate is taken, so a rejected null argument never leaves the
      // gate closed.
      Objects.requireNonNull(id);

      // If another call already closed the gate, this one is dropped rather than queued.
      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      routingRequestedSubject.onNext(Tuple.create(
          Routing.STORY,
          new StoryShowViewModelImpl.Builder()
              .story(StoryDescriptor.create(id, "education_story")).build()));
    }

    @JavascriptInterface
    public void showPlanningCycle(String id) {
      Objects.requireNonNull(id);

      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      // The destination receives the Bundle built by the planning cycle Builder, which holds a
      // saved PlanningCycleShowParcel.
      routingRequestedSubject.onNext(Tuple.create(
          Routing.PLANNING_CYCLE,
          PlanningCycleShowViewModel.builder()
              .planningCycle(PlanningCycleDescriptor.create(id)).build()));
    }

    @JavascriptInterface
    public void showChildNote(String noteId) {
      Objects.requireNonNull(noteId);

      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      // Child notes route to the same Routing.STORY as stories and differ only in the type string
      // given to StoryDescriptor.
      routingRequestedSubject.onNext(Tuple.create(
          Routing.STORY,
          new StoryShowViewModelImpl.Builder()
              .story(StoryDescriptor.create(noteId, "education_note")).build()));
    }

    @JavascriptInterface
    public void showLearningTag(String json) {
      Objects.requireNonNull(json);

      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      // A parse failure or a null result lands in the catch, which reopens the gate. Nothing else
      // would reopen it, because no routing request is emitted.
      try {
        final LearningTag learningTag = JsonUtils.fromJson(json, LearningTag.class);
        Objects.requireNonNull(learningTag);

        routingRequestedSubject.onNext(Tuple.create(
            Routing.LEARNING_TAG,
            new LearningTagViewModelImpl.Builder().learningTag(learningTag).build()));

      } catch (Exception e) {
        Timber.e(e, "Failed to show learning tag json " + json);
        enabled.set(true);
      }
    }

    @Override
    public String bindingName() {
      return "MobileRouter";
    }
  }

  static final class Gallery extends BaseInterface {

    @JavascriptInterface
    public void showMedia(int index, String json) {
      Objects.requireNonNull(json);

      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      try {
        final List<Media> media = JsonUtils.fromJson(
            json, new TypeToken<List<Media>>() { }.getType());

        Objects.requireNonNull(media);
        // Rejecting an empty list guarantees that the fallback get(0) below has an item.
        if (media.isEmpty()) {
          throw new IllegalArgumentException("Empty media " + json);
        }

        // An index at or past the end falls back to the first item, so index 5 with 3 items starts
        // at item 0. A negative index makes get throw and ends in the catch.
        final int adjustedIndex = index >= media.size() ? 0 : index;

        routingRequestedSubject.onNext(Tuple.create(
            Routing.GALLERY,
            new com.renlabex.families.android.viewmodel.gallery.Gallery.Builder()
                .media(media).startWith(media.get(adjustedIndex)).build()));

      } catch (Exception e) {
        Timber.e(e, "Failed to show document " + json);
        enabled.set(true);
      }
    }

    @JavascriptInterface
    public void showDocument(String json) {
      Objects.requireNonNull(json);

      if (!enabled.compareAndSet(true, false)) {
        return;
      }

      try {
        final Media media = JsonUtils.fromJson(json, Media.class);

        final Uri uri = Uri.parse(Objects.requireNonNull(Objects.requireNonNull(media)
            .originalUrl()));

        // A document routes to the media's original URL as the Uri itself, with no Bundle.
        routingRequestedSubject.onNext(Tuple.create(uri, (Bundle) null));

      } catch (Exception e) {
        Timber.e(e, "Failed to show document " + json);
        enabled.set(true);
      }
    }

    @Override
    public String bindingName() {
      return "MobileGallery";
    }
  }
}
