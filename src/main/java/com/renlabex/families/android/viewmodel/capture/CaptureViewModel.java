/*
 * Holds the editable state of one moment while it is captured or edited, keeping each field in an
 * RxJava BehaviorSubject so views can subscribe to changes and also read the latest value
 * synchronously. Factory methods build it from fresh capture media, from an existing Moment, from
 * a child and recipient selection with no media yet, or as a copy through the Parcelable snapshot
 * class. Setters push new values into the subjects, and the observables map or combine them for
 * display. A non-null existingMoment puts the model in edit mode, where createDiffMoment reports
 * changes; otherwise createMoment checks the state and builds media. The share-with-Renlabex
 * choice is also stored in shared preferences and becomes the default for later new instances.
 */
package com.renlabex.families.android.viewmodel.capture;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.ryanharter.auto.value.parcel.TypeAdapter;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@Deprecated
public final class CaptureViewModel extends BaseViewModelImpl {

  /**
   * This is the stored preference key. Renaming it drops every saved share-with-Renlabex choice.
   */
  private static final String SHARED_WITH_TEACHERS_PREFERENCE = "sharedWithTeachers";

  /**
   * For the edit constructor this is the moment id; the other constructors use a random UUID.
   */
  private final String id;
  private final String mediaId;

  /**
   * Non-null only in edit mode; exists(), thumbUriObservable and createDiffMoment all branch on
   * it, and updateExisting can replace it later.
   */
  private Moment existingMoment;

  /**
   * Each subject starts with a value in every constructor, so new subscribers get the current
   * value at once and getValue() returns it without waiting.
   */
  private final BehaviorSubject<String> sourceUriSubject;
  private final BehaviorSubject<String> typeSubject;
  private final BehaviorSubject<String> mimeTypeSubject;
  private final BehaviorSubject<Tuple2<Integer, Integer>> mediaSizeSubject;
  private final BehaviorSubject<Date> dateSubject;

  private final BehaviorSubject<String> captionSubject;
  private final BehaviorSubject<List<Child>> childrenSubject;
  private final BehaviorSubject<LinkedHashSet<User>> recipientsSubject;
  private final BehaviorSubject<Boolean> shareInclusiveSubject;
  private final BehaviorSubject<Boolean> shareWithRenlabexSubject;
  private final BehaviorSubject<Map<String, Object>> metaSubject;

  public static CaptureViewModel with(CaptureMedia captureMedia) {
    return new CaptureViewModel(captureMedia);
  }

  public static CaptureViewModel with(Moment moment) {
    return new CaptureViewModel(moment);
  }

  public static CaptureViewModel with(CaptureViewModel viewModel) {
    return new CaptureViewModel(CaptureViewModelParcel.create(viewModel));
  }

  public static CaptureViewModel with(List<Child> children,
      List<com.renlabex.families.android.model.entity.User> recipients, boolean shareInclusive) {
    // Each entity User is wrapped in a model User before it becomes a recipient.
    return new CaptureViewModel(children, Sequence.of(recipients).map(User::new), shareInclusive);
  }

  CaptureViewModel(CaptureMedia captureMedia) {
    this.id = UUID.randomUUID().toString();
    // The view model gets a new random id while the media keeps the descriptor's id.
    this.mediaId = captureMedia.captureMediaDescriptor.id();
    this.existingMoment = null;
    this.sourceUriSubject = BehaviorSubject.create(captureMedia.uri);
    this.typeSubject = BehaviorSubject.create(captureMedia.type);
    this.mimeTypeSubject = BehaviorSubject.create(captureMedia.mimeType);
    this.mediaSizeSubject = BehaviorSubject.create(Tuple.create(captureMedia.width, captureMedia.height));
    this.dateSubject = BehaviorSubject.create(captureMedia.date);
    this.captionSubject = BehaviorSubject.create("");
    // Admin children are preselected when any exist, otherwise the session's current children.
    this.childrenSubject = BehaviorSubject.create(defaultSelectedChildren());
    this.recipientsSubject = BehaviorSubject.create(new LinkedHashSet<>());
    this.shareInclusiveSubject = BehaviorSubject.create(FamiliesApp.getApp().getResources()
        .getBoolean(R.bool.capture_share_all_friends_and_family_checked_by_default));
    this.shareWithRenlabexSubject = BehaviorSubject.create(defaultSharedWithRenlabex());
    this.metaSubject = BehaviorSubject.create(Collections.emptyMap());
  }

  CaptureViewModel(CaptureViewModelParcel parcel) {
    this.id = parcel.id();
    this.mediaId = parcel.mediaId();

    this.existingMoment = parcel.existingMoment();

    this.sourceUriSubject = BehaviorSubject.create(parcel.sourceUri());
    this.typeSubject = BehaviorSubject.create(parcel.type());
    this.mimeTypeSubject = BehaviorSubject.create(parcel.mimeType());
    this.mediaSizeSubject = BehaviorSubject.create(Tuple.create(parcel.mediaWidth(), parcel.mediaHeight()));

    this.dateSubject = BehaviorSubject.create(parcel.date());

    this.captionSubject = BehaviorSubject.create(parcel.caption());
    this.childrenSubject = BehaviorSubject.create(parcel.children());
    this.recipientsSubject = BehaviorSubject.create(parcel.recipients());
    this.shareInclusiveSubject = BehaviorSubject.create(parcel.shareInclusive());
    this.shareWithRenlabexSubject = BehaviorSubject.create(parcel.shareWithRenlabex());
    this.metaSubject = BehaviorSubject.create(parcel.meta());
  }

  private CaptureViewModel(Moment existingMoment) {
    // Takes the first media item, so a moment with an empty media list throws
    // IndexOutOfBoundsException here.
    Media media = existingMoment.media.get(0);
    this.id = existingMoment.id;
    this.mediaId = media.id();
    this.existingMoment = existingMoment;
    this.sourceUriSubject = BehaviorSubject.create(media.originalUrl());
    this.typeSubject = BehaviorSubject.create(media.type());
    this.mimeTypeSubject = BehaviorSubject.create(media.contentType());
    // Missing original dimensions become 0, giving a 0x0 size.
    this.mediaSizeSubject = BehaviorSubject.create(Tuple.create(
        Objects.firstNonNull(media.originalWidth(), 0),
        Objects.firstNonNull(media.originalHeight(), 0)));
    this.dateSubject = BehaviorSubject.create(existingMoment.date);
    this.captionSubject = BehaviorSubject.create(existingMoment.content);
    this.childrenSubject = BehaviorSubject.create(existingMoment.children);
    // A null recipient list becomes an empty set, so later add and remove calls have a set to
    // copy.
    this.recipientsSubject = BehaviorSubject.create(existingMoment.recipients != null
        ? new LinkedHashSet<>(existingMoment.recipients) : new LinkedHashSet<>());
    this.shareInclusiveSubject = BehaviorSubject.create(existingMoment.sharedInclusive);
    this.shareWithRenlabexSubject = BehaviorSubject.create(existingMoment.sharedWithRenlabex);
    // Meta is not taken from the moment; an edited moment starts with an empty meta map.
    this.metaSubject = BehaviorSubject.create(Collections.emptyMap());
  }

  private CaptureViewModel(List<Child> availableChildren, List<User> previousRecipients,
      boolean shareInclusive) {
    // Both ids share one random value because there is no media yet; the media starts as an
    // "image" with an empty uri, a 0x0 size and the current time.
    this.id = this.mediaId = UUID.randomUUID().toString();
    this.existingMoment = null;
    this.sourceUriSubject = BehaviorSubject.create("");
    this.typeSubject = BehaviorSubject.create("image");
    this.mimeTypeSubject = BehaviorSubject.create("");
    this.mediaSizeSubject = BehaviorSubject.create(Tuple.create(0, 0));
    this.dateSubject = BehaviorSubject.create(new Date());
    this.captionSubject = BehaviorSubject.create("");
    this.childrenSubject = BehaviorSubject.create(availableChildren);
    this.recipientsSubject = BehaviorSubject.create(new LinkedHashSet<>(previousRecipients));
    this.shareInclusiveSubject = BehaviorSubject.create(shareInclusive);
    this.shareWithRenlabexSubject = BehaviorSubject.create(defaultSharedWithRenlabex());
    this.metaSubject = BehaviorSubject.create(Collections.emptyMap());
  }

  //region Observables

  public Observable<Boolean> existsObservable() {
    // Evaluated once at call time, so a later updateExisting does not change what this observable
    // emits.
    return Observable.just(exists());
  }

  public Observable<Tuple4<String, Boolean, Integer, Integer>> mediaObservable() {
    // All three subjects hold values, so this emits as soon as it is subscribed and again on every
    // change; for example "video" at 640x480 becomes (uri, true, 640, 480).
    return Observable.combineLatest(
        sourceUriSubject,
        typeSubject,
        mediaSizeSubject,
        (uri, type, size) -> Tuple.create(uri, type.equals("video"), size.first, size.second));
  }

  public Observable<Boolean> canEditObservable() {
    return typeSubject.map(type -> !type.equals("video"));
  }

  public Observable<Boolean> canSelectChildrenObservable() {
    // Emits true only when the session has more than one child: 2 children give true, 1 gives
    // false.
    return Session.allChildrenObservable().map(CollectionUtils::size).map(i -> i > 1);
  }

  public Observable<String> sourceUriObservable() {
    return sourceUriSubject;
  }

  public Observable<String> thumbUriObservable() {
    // Chosen at call time: an existing moment with a thumbnail url yields that fixed url, and
    // anything else follows the live source uri.
    if (exists()) {
      String thumbUrl = existingMoment.media.get(0).thumbUrl();
      if (thumbUrl != null) return Observable.just(thumbUrl);
    }
    return sourceUriSubject;
  }

  public Observable<Boolean> isVideoObservable() {
    // Written as "video".equals(type), so a null type maps to false here, while canEditObservable
    // would throw on it.
    return typeSubject.map(type -> "video".equals(type));
  }

  public Observable<String> captionObservable() {
    return captionSubject;
  }

  public Observable<Date> dateObservable() {
    return dateSubject;
  }

  public Observable<List<Child>> childrenObservable() {
    return childrenSubject;
  }

  public Observable<List<Child>> renlabexChildrenObservable() {
    return childrenObservable()
        .map(children -> Sequence.of(children).filter(child -> child.renlabexChild));
  }

  public Observable<List<Child>> availableChildrenObservable() {
    // A snapshot of the session's children taken when this method is called.
    return Observable.just(availableChildren());
  }

  public Observable<? extends Collection<User>> recipientsObservable() {
    return recipientsSubject;
  }

  public Observable<Boolean> shareInclusiveObservable() {
    return shareInclusiveSubject;
  }

  public Observable<Boolean> shareWithRenlabexObservable() {
    return shareWithRenlabexSubject;
  }

  //endregion

  public String id() {
    return id;
  }

  public boolean exists() {
    return existingMoment != null;
  }

  public Date date() {
    return dateSubject.getValue();
  }

  public String caption() {
    return captionSubject.getValue();
  }

  public List<Child> children() {
    return childrenSubject.getValue();
  }

  public List<Child> availableChildren() {
    // Each session child is wrapped in a new Child each time this is called.
    return Sequence.of(Session.allChildren()).map(Child::new);
  }

  public List<User> recipients() {
    // Copies the set into a list in insertion order, so the result does not change when recipients
    // are added or removed later.
    return Collections.unmodifiableList(new ArrayList<>(recipientsSubject.getValue()));
  }

  public boolean shareInclusive() {
    return shareInclusiveSubject.getValue();
  }

  public boolean shareWithRenlabex() {
    return shareWithRenlabexSubject.getValue();
  }

  //region Mutation

  public void setSourceUri(String uri) {
    sourceUriSubject.onNext(uri);
  }

  public void setMimeType(String mimeType) {
    mimeTypeSubject.onNext(mimeType);
  }

  public void setSize(int width, int height) {
    mediaSizeSubject.onNext(Tuple.create(width, height));
  }

  public void setCaption(CharSequence caption) {
    // The value is trimmed, so "  hi \n" is stored as "hi"; String.valueOf turns a null argument
    // into the text "null".
    captionSubject.onNext(String.valueOf(caption).trim());
  }

  public void setDate(Date date) {
    dateSubject.onNext(date);
  }

  public void setChildren(List<Child> children) {
    // Collections.unmodifiableList is a read-only view, so changes the caller makes to its own
    // list still show through.
    childrenSubject.onNext(Collections.unmodifiableList(children));
  }

  public void addRecipient(User recipient) {
    // Copies before changing so sets already emitted are never mutated and subscribers get a new
    // instance; an add of a recipient the set already holds still emits.
    LinkedHashSet<User> newRecipients = new LinkedHashSet<>(recipientsSubject.getValue());
    newRecipients.add(recipient);
    recipientsSubject.onNext(newRecipients);
  }

  public void removeRecipient(User recipient) {
    // Same copy-then-emit pattern as addRecipient; removing a recipient that is absent still emits
    // an unchanged copy.
    LinkedHashSet<User> newRecipients = new LinkedHashSet<>(recipientsSubject.getValue());
    newRecipients.remove(recipient);
    recipientsSubject.onNext(newRecipients);
  }

  public void setShareInclusive(boolean shareInclusive) {
    shareInclusiveSubject.onNext(shareInclusive);
  }

  public void setShareWithRenlabex(boolean shareWithRenlabex) {
    // Persists by default, so the choice becomes the default for view models created later.
    setShareWithRenlabex(shareWithRenlabex, true);
  }

  public void setShareWithRenlabex(boolean shareWithRenlabex, boolean persist) {
    shareWithRenlabexSubject.onNext(shareWithRenlabex);
    if (persist) {
      // With persist false only this instance changes; apply() writes the preference
      // asynchronously.
      sharedPreferences().edit().putBoolean(SHARED_WITH_TEACHERS_PREFERENCE, shareWithRenlabex).apply();
    }
  }

  public void setMeta(Map<String, Object> meta) {
    metaSubject.onNext(meta);
  }

  //endregion

  /**
   * Builds a Media item from the current source uri, type and mime type.
   *
   * @return an observable of the media item, updated whenever one of those values changes
   */
  public Observable<Media> asGalleryMediaObservable() {
    // Every emission builds a Media with a new random id and a 0x0 size, so subscribers cannot
    // match items by id across emissions.
    return Observable.combineLatest(
        sourceUriSubject,
        typeSubject,
        mimeTypeSubject,
        (uri, type, mimeType) -> Media.builder()
            .setId(UUID.randomUUID().toString())
            .setType(type)
            .setContentType(mimeType)
            .setOriginalUrl(uri)
            .setOriginalWidth(0)
            .setOriginalHeight(0)
            .setIsResolved(true)
            .build());
  }

  public CaptureMedia asCaptureMedia() {
    // The descriptor is built from the view model id, not from mediaId.
    return new CaptureMedia(CaptureMediaDescriptor.create(id()),
        sourceUriSubject.getValue(),
        typeSubject.getValue(),
        mimeTypeSubject.getValue(),
        dateSubject.getValue(),
        mediaSizeSubject.getValue().first,
        mediaSizeSubject.getValue().second);
  }

  /**
   * Checks that no moment exists yet and builds the media; the built media is not used further.
   *
   * @param includePublishedAt unused
   */
  public void createMoment(boolean includePublishedAt) {
    // Only valid in create mode; an edited moment goes through createDiffMoment instead.
    if (exists()) throw new IllegalStateException("Cannot create a moment that already exists");
    createMedia();
  }

  /**
   * Creates an instance of media with the given content type (mime type) and the source uri,
   * paired with the current meta.
   */
  private Tuple2<Media, Map<String, Object>> createMedia() {
    if (exists()) {
      throw new IllegalStateException("Cannot create media that already exists");
    }
    String sourceUri = sourceUriSubject.getValue();
    String type = typeSubject.getValue();
    String mimeType = mimeTypeSubject.getValue();
    Map<String, Object> meta = metaSubject.getValue();

    Tuple2<Integer, Integer> tuple = mediaSizeSubject.getValue();
    Size size = new Size(tuple.first, tuple.second);
    // When the stored width and height form an empty Size, the size is resolved from the source
    // uri and type instead.
    if (size.isEmpty()) {
      size = MediaUtils.resolveMediaSize(FamiliesApp.getApp(), sourceUri, type);
    }

    Media media = Media.builder()
        .setId(UUID.randomUUID().toString())
        .setContentType(mimeType)
        .setType(type)
        .setOriginalWidth(size.getWidth())
        .setOriginalHeight(size.getHeight())
        .setFeatureUrl(sourceUri)
        .setOriginalUrl(sourceUri)
        .setThumbUrl(sourceUri)
        .setResizedUrl(sourceUri)
        .setIsResolved(true)
        .setCreatedAt(new Date())
        .build();

    return Tuple.create(media, meta);
  }

  public Moment createDiffMoment() {
    if (!exists()) {
      throw new IllegalStateException("Cannot create a diff on a created moment if no moment exists");
    }

    Moment updatedMoment = new Moment();
    // In edit mode id() is the existing moment's id, which ties the diff to that moment.
    updatedMoment.id = id();

    // A null field means "unchanged", so a value cleared to null cannot be told apart from
    // a value that was not changed.
    updatedMoment.content = Objects.equals(existingMoment.content, caption()) ? null : caption();

    // For example, if the caption changed from "a" to "b" and the date did not, content is "b" and
    // date is null.
    updatedMoment.date = Objects.equals(existingMoment.date, date()) ? null : date();
    updatedMoment.children = Objects.equals(existingMoment.children, children()) ? null : children();
    updatedMoment.recipients = Objects.equals(existingMoment.recipients, recipients()) ? null : recipients();
    // These two flags are always sent, whether or not they changed.
    updatedMoment.sharedInclusive = shareInclusive();
    updatedMoment.sharedWithRenlabex = shareWithRenlabex();

    return updatedMoment;
  }

  /**
   * Replaces the existing moment.
   */
  public void updateExisting(Moment existingMoment) {
    // Resets the baseline that later diffs compare against; passing null switches the model back
    // to create mode.
    this.existingMoment = existingMoment;
  }

  //region Private helpers

  private List<Child> defaultSelectedChildren() {
    Sequence<Child> admin = Sequence.of(Session.adminChildren()).map(Child::new);
    if (CollectionUtils.size(admin) > 0) return admin;
    return Sequence.of(Session.currentChildren()).map(Child::new);
  }

  private boolean defaultSharedWithRenlabex() {
    // When no choice has been saved, sharing with Renlabex defaults to true.
    return sharedPreferences().getBoolean(SHARED_WITH_TEACHERS_PREFERENCE, true);
  }

  private static SharedPreferences sharedPreferences() {
    // Mode 0 is Context.MODE_PRIVATE, so the file named "CaptureViewModel" is private to the app.
    return FamiliesApp.getApp().getSharedPreferences("CaptureViewModel", 0);
  }

  //endregion

  public static class RawMapTypeAdapter implements TypeAdapter<Map<String, Object>> {
    /**
     * Used by readValue to load classes of the values stored in the map.
     */
    private static final ClassLoader CLASS_LOADER = RawMapTypeAdapter.class.getClassLoader();

    @SuppressWarnings("unchecked")
    @Override public Map<String, Object> fromParcel(Parcel in) {
      return (Map<String, Object>) in.readValue(CLASS_LOADER);
    }

    @Override public void toParcel(Map<String, Object> destination, Parcel out) {
      // Parcel.writeValue throws a RuntimeException if any map value is of a type it cannot write.
      out.writeValue(destination);
    }
  }

  @AutoValue
  public static abstract class CaptureViewModelParcel implements Parcelable {

    public static CaptureViewModelParcel create(CaptureViewModel viewModel) {
      // Stores the current subject values by reference, so a copy made through
      // with(CaptureViewModel) starts with the same list, set, moment and map objects, not
      // duplicates of them.
      return new AutoValue_CaptureViewModel_CaptureViewModelParcel(
          viewModel.id,
          viewModel.mediaId,
          viewModel.existingMoment,
          viewModel.sourceUriSubject.getValue(),
          viewModel.typeSubject.getValue(),
          viewModel.mimeTypeSubject.getValue(),
          viewModel.dateSubject.getValue(),
          viewModel.mediaSizeSubject.getValue().first,
          viewModel.mediaSizeSubject.getValue().second,
          viewModel.captionSubject.getValue(),
          viewModel.childrenSubject.getValue(),
          viewModel.recipientsSubject.getValue(),
          viewModel.shareInclusiveSubject.getValue(),
          viewModel.shareWithRenlabexSubject.getValue(),
          viewModel.metaSubject.getValue());
    }

    public CaptureViewModel toViewModel() {
      return new CaptureViewModel(this);
    }

    abstract String id();
    abstract String mediaId();
    @Nullable abstract Moment existingMoment();

    abstract String sourceUri();
    abstract String type();
    abstract String mimeType();
    abstract Date date();
    abstract int mediaWidth();
    abstract int mediaHeight();

    abstract String caption();
    abstract List<Child> children();
    abstract LinkedHashSet<User> recipients();
    abstract boolean shareInclusive();
    abstract boolean shareWithRenlabex();

    @Nullable abstract Map<String, Object> meta();
  }
}
