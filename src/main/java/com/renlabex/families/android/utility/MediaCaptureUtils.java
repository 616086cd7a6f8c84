/*
 * Supplies RxJava 1 observables for getting media onto the device. Image URLs are fetched through
 * Glide into a file in the app cache, named from a hash of the URL and reused when present, with
 * the work run on the io scheduler. For user-visible downloads, a storage permission check gates
 * resolving the media and building a DownloadManager request aimed at the public Pictures or
 * Movies directory; a denial shows a dialog linking to the app's settings page. Two private
 * helpers copy a file into those public directories and ask the media scanner to index it.
 */
package com.renlabex.families.android.utility;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.UUID;

import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public final class MediaCaptureUtils {

  public static Observable<File> downloadImage(Context context, Media media) {
    // Only the "image" type is downloaded; "video" and any other type produce an error observable
    // instead of throwing.
    switch (media.type()) {
      case "image":
        return Observable.create(new DownloadImageOnSubscribe(context, media))
            .subscribeOn(Schedulers.io());

      case "video":
      default:
        return Observable.error(
            new UnsupportedOperationException("Download video media not supported"));
    }
  }

  public static Observable<File> downloadImage(Context context, Uri uri) {
    return Observable.create(new DownloadImageOnSubscribe(context, uri.toString()))
        .subscribeOn(Schedulers.io());
  }

  public static Observable<Tuple2<DownloadManager.Request, String>> generateDownloadRequest(
      Activity activity, Media mediaToDownload) {
    // hasStoragePermissions emits true or fails with a SecurityException, so a denial ends this
    // chain with that error before resolveMedia is called.
    return hasStoragePermissions(activity).filter(hasPermissions -> hasPermissions)
        .flatMap(accepted -> {
          return MediaUtils.resolveMedia(mediaToDownload);
        })
        .map(media -> {
          Uri uri;
          String directory;
          if (media.type().equals("image")) {
            // URLs are listed in preference order, so images put originalUrl first and other types
            // put resizedUrl first.
            uri = Uri.parse(Objects.firstNonNull(
                new String[] { media.originalUrl(), media.resizedUrl() }));
            directory = Environment.DIRECTORY_PICTURES;
          } else {
            uri = Uri.parse(Objects.firstNonNull(
                new String[] { media.resizedUrl(), media.originalUrl() }));
            directory = Environment.DIRECTORY_MOVIES;
          }

          // The URLs come from the resolved media, but the content type and file name are read
          // from the media passed in.
          String contentType = mediaToDownload.contentType();
          // A file name is kept as-is only if it contains a dot. Otherwise a missing name becomes
          // a random UUID, and an extension from the content type is appended. "jpg" is used when
          // the content type is null or has no known extension.
          String fileName = Optional.ofNullable(mediaToDownload.fileName())
              .filter(f -> f.lastIndexOf('.') != -1)
              .orElseGet(() -> {
                String baseName = mediaToDownload.fileName() == null ? UUID.randomUUID().toString()
                    : mediaToDownload.fileName();
                String extension = "jpg";
                if (contentType != null) {
                  extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
                  if (extension == null) {
                    Timber.w("Failed to extract extension.");
                    extension = "jpg";
                  }
                } else {
                  Timber.w("Failed to extract extension.");
                }

                return baseName + "." + extension;
              });

          // Network types form a bitmask allowing both mobile and Wi-Fi; the notification stays
          // visible on completion, and the file goes to the chosen public directory under
          // fileName.
          DownloadManager.Request request = new DownloadManager.Request(uri).setAllowedNetworkTypes(
              DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
              .setNotificationVisibility(
                  DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
              .setDestinationInExternalPublicDir(directory, fileName);
          request.allowScanningByMediaScanner();
          return Tuple.create(request, directory);
        });
  }

  public static Observable<Boolean> hasStoragePermissions(Activity hostActivity) {
    Observable<Boolean> accepted;
    // Up to Q, WRITE_EXTERNAL_STORAGE is requested. On versions between Q and TIRAMISU,
    // READ_EXTERNAL_STORAGE is requested. On TIRAMISU and above no request is made and access
    // counts as granted.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
      accepted = new RxPermissions(hostActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      accepted = Observable.just(true);
    } else {
      accepted = new RxPermissions(hostActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // A refusal shows the settings dialog as a side effect and then fails the stream, so
    // subscribers see an error rather than false.
    return accepted.flatMap(granted -> {
      if (!granted) {
        showPermissionDialog(hostActivity);
        return Observable.error(new SecurityException("Does not have enough permissions"));
      }
      return Observable.just(true);
    });
  }

  private static void showPermissionDialog(Activity activity) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
    builder.setTitle(activity.getString(R.string.media_permission_declined_title));
    builder.setMessage(activity.getString(R.string.media_permission_declined_message));
    builder.setPositiveButton(activity.getString(R.string.media_permission_app_settings),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points at this app's own details page in system settings.
            Uri uri = Uri.fromParts("package", FamiliesApp.getApp().getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
          }
        });
    // A null listener leaves the negative button to only dismiss the dialog.
    builder.setNegativeButton(activity.getString(R.string.media_permission_not_now), null);
    builder.show();
  }

  private static Func1<File, File> copyToExternal(final Media media) {
    // Returns a mapping function for an Rx chain: the source file is copied into the public
    // Pictures directory for images or Movies otherwise, and the destination file is returned.
    return src -> {
      File publicDir = Environment.getExternalStoragePublicDirectory(
          media.type().equals("image") ? Environment.DIRECTORY_PICTURES
              : Environment.DIRECTORY_MOVIES);

      publicDir.mkdirs();
      String fileName = media.fileName();
      // A name without a dot gets an extension from the MIME type, falling back to "jpg": "clip"
      // with "video/mp4" becomes "clip.mp4".
      int idx = fileName.lastIndexOf('.');

      if (idx == -1) {
        String extension = null;
        if (media.contentType() != null) {
          extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(media.contentType());
        }
        if (extension == null) {
          Timber.w("Failed to extract extension. contentType == " + media.contentType());
          extension = "jpg";
        }

        fileName = fileName + "." + extension;
      }

      File dst = new File(publicDir, fileName);

      FileChannel inChannel = null;
      FileChannel outChannel = null;
      // Exceptions.propagate rethrows any failure as an unchecked error into the Rx chain, and the
      // finally block closes both channels either way.
      try {
        inChannel = new FileInputStream(src).getChannel();
        outChannel = new FileOutputStream(dst).getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
      } catch (Throwable t) {
        Exceptions.propagate(t);
      } finally {
        Util.closeQuietly(inChannel);
        Util.closeQuietly(outChannel);
      }

      return dst;
    };
  }

  private static Action1<File> notifyMediaStore(Context context) {
    return file -> {
      // Broadcasts a media-scanner intent for the file's URI so the system indexes the new file.
      Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      mediaScanIntent.setData(Uri.fromFile(file));
      context.sendBroadcast(mediaScanIntent);
    };
  }

  private MediaCaptureUtils() {
  }

  /**
   * Emits one File per subscription, either the cached copy or the freshly downloaded one,
   * followed by completion, or else a single error.
   */
  private static final class DownloadImageOnSubscribe implements Observable.OnSubscribe<File> {
    private final Context context;
    /**
     * Holds the URL to load, taken from the media's originalUrl or from a caller-supplied Uri
     * string.
     */
    private final String originalUrl;

    DownloadImageOnSubscribe(Context context, Media media) {
      this.context = context;
      this.originalUrl = media.originalUrl();
    }

    DownloadImageOnSubscribe(Context context, String url) {
      this.context = context;
      this.originalUrl = url;
    }

    @Override
    public void call(Subscriber<? super File> subscriber) {
      File cacheDir = new File(context.getCacheDir(), "download_cache_dir");
      Uri.parse(originalUrl);
      // The cache name is the URL's hashCode as eight uppercase hex digits: a hash of 255 gives
      // "000000FF.jpg", and a negative hash such as -1 gives "FFFFFFFF.jpg".
      String fileName = String.format("%08X", originalUrl.hashCode()) + ".jpg";
      File targetFile = new File(cacheDir, fileName);

      // An existing file is returned without any network call.
      if (targetFile.exists()) {
        subscriber.onNext(targetFile);
        subscriber.onCompleted();
        return;
      }

      cacheDir.mkdirs();

      FutureTarget<File> futureTarget = Glide.with(context)
          .load(originalUrl)
          .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

      // Unsubscribing clears the Glide request; an IllegalArgumentException from Glide at that
      // point is swallowed.
      subscriber.add(Subscriptions.create(() -> {
        try {
          Glide.with(context).clear(futureTarget);
        } catch (IllegalArgumentException e) {
          // ignored
        }
      }));

      try {
        // futureTarget.get() blocks until Glide finishes, which is why both factories subscribe on
        // the io scheduler.
        Source streamSource = Okio.source(futureTarget.get());
        BufferedSource source = Okio.buffer(streamSource);
        BufferedSink sink = Okio.buffer(Okio.sink(targetFile));
        try {
          sink.writeAll(source);
          sink.close();
        } catch (Throwable e) {
          // Deleting a partly written file keeps the exists() check above from later returning a
          // truncated image.
          targetFile.delete();
          throw e;
        } finally {
          Util.closeQuietly(source);
          Util.closeQuietly(sink);
        }

        // Each emission checks isUnsubscribed so nothing is delivered after the subscriber has
        // left.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(targetFile);
        }
      } catch (Throwable t) {
        // Fatal errors such as VirtualMachineError are rethrown; others go to onError only while
        // the subscriber is still subscribed.
        Exceptions.throwIfFatal(t);
        if (!subscriber.isUnsubscribed()) {
          subscriber.onError(t);
        }

        return;
      }

      if (!subscriber.isUnsubscribed()) {
        subscriber.onCompleted();
      }
    }
  }
}
