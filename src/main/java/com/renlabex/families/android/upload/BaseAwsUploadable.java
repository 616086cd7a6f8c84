/*
 * Uploads media in two steps: a create request returns the media together with upload details, and
 * the multipart body is then sent to the host named in those details while progress is reported.
 * Subclasses build both bodies and may override resolveMedia for preparation that runs before the
 * first create. Create calls run on the shared upload pool and transfers run on one extra thread,
 * with the wake lock held while subscribed.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.MediaUpload;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.request.media.MediaCreateBody;
import com.renlabex.families.android.utility.ProgressRequestBody;
import com.renlabex.families.android.utility.RestUtils;

import java.io.IOException;
import java.util.concurrent.Executors;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

abstract class BaseAwsUploadable extends BaseUploadable implements MediaUploadable {
  /**
   * One thread shared by all instances, so file transfers run one at a time even when several
   * create calls proceed on the upload pool.
   */
  private static final Scheduler awsScheduler = Schedulers.from(Executors.newFixedThreadPool(1));

  private final BehaviorSubject<Observable<Float>> progressObservableSubject =
      BehaviorSubject.create();

  private final boolean createWithRenlabex;

  private boolean resolvedMedia;

  private Media createdMedia;

  BaseAwsUploadable(String id, boolean createWithRenlabex) {
    super(id);
    this.createWithRenlabex = createWithRenlabex;
  }

  @Override
  public Observable<Float> progressObservable() {
    // Subscribers get 0 at once, switchMap then follows only the newest attempt's progress, and
    // distinctUntilChanged drops repeats, so 0, 0, 0.4, 0.4, 1 arrives as 0, 0.4, 1.
    return progressObservableSubject
        .startWith(Observable.just(0f))
        .switchMap(observable -> observable)
        .distinctUntilChanged();
  }

  @Override
  public final Observable<Void> upload() {
    return Observable.defer(
            () -> {
              try {
                // The flag is set only after resolveMedia returns, so a throw leaves it false and
                // the next upload() tries again, while a success is never repeated.
                if (!resolvedMedia) {
                  resolveMedia();
                  resolvedMedia = true;
                }
                if (createWithRenlabex) {
                  return RestUtils.api().getMedia().create(createBody());
                } else {
                  return RestUtils.api().getMedia().createFamilies(createBody());
                }
              } catch (Exception e) {
                return Observable.error(e);
              }
            })
        .subscribeOn(uploadScheduler())
        .flatMap(
            response -> {
              ProgressRequestBody body = new ProgressRequestBody(uploadBody(response.upload));
              progressObservableSubject.onNext(body.progressObservable());
              return RestUtils.unauthedApi()
                  .getAws()
                  .upload(response.upload.host, body)
                  .subscribeOn(awsScheduler)
                  .map(it -> response.medium);
            })
        .compose(wakeLockWhileSubscribed())
        .doOnNext(createdMedia -> this.createdMedia = createdMedia)
        .map(media -> null);
  }

  @Override
  public Media createdMedia() {
    return createdMedia;
  }

  String createdMediaId() {
    return createdMedia != null ? createdMedia.id() : null;
  }

  protected abstract MultipartBody uploadBody(MediaUpload mediaUpload);

  protected abstract MediaCreateBody createBody() throws IOException;

  protected void resolveMedia() throws IOException {
    // Intentional no-op
  }
}
