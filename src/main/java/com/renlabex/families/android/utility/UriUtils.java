package com.renlabex.families.android.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContentResolverCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Optional;
import java.util.UUID;

import okhttp3.internal.Util;

import timber.log.Timber;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.LOCAL_VARIABLE;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;

/**
 * Static helpers for reading a Uri's name, size and MIME type, and for copying a content Uri's
 * data into the app's cache directory.
 */
public final class UriUtils {
  
  
  /**
   * Used whenever neither the resolver nor a file extension gives a MIME type.
   */
  private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
  
  private UriUtils() {
    // This class is not publicly instantiable.
  }
  
  /**
   * Uris need to be fetched in different ways, given their scheme;
   *
   * @param context the {@link Context} used to resolve the Uri.
   * @param uri the {@link Uri} to resolve.
   * @return an {@link Info} containing the details of the Uri that was passed in.
   * @throws ResolveInfoException if the {@link Uri} was unable to be resolved for any reason.
   */
  @NonNull public static Info resolveInfo(@NonNull Context context, @NonNull Uri uri) throws ResolveInfoException {
    Uri internalUri;
    String name;
    long size;
    String mimeType = DEFAULT_MIME_TYPE;
    Cursor cursor = null;
    String scheme = uri.getScheme();
    
    // null scheme is implied to be a file path, so it is handled like a file:// scheme.
    switch (scheme == null ? "file" : scheme) {
        case "file":
          internalUri = scheme == null ? uri.buildUpon().scheme("file").build() : uri;
          final File file = new File(internalUri.getPath());
          name = file.getName();
          // File.length() returns 0 for a missing file; the existence check below throws before
          // that value is ever returned.
          size = file.length();
          
          // The MIME type comes from the path's extension, and an unknown extension falls back to
          // the default.
          final String extension = MimeTypeMap.getFileExtensionFromUrl(internalUri.getPath());
          if (extension != null) {
            mimeType = Objects.firstNonNull(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension), DEFAULT_MIME_TYPE);
          }
          
          // Existence is checked only after name, size and type are read, so a missing file raises
          // FILE_URI_FILE_NOT_FOUND instead of returning an Info.
          if (!file.exists()) {
            throw new ResolveInfoException(FILE_URI_FILE_NOT_FOUND);
          } else {
            break;
          }
        case "content":
          final ContentResolver contentResolver = context.getContentResolver();
          // The type the provider declares takes priority over any type guessed from the display
          // name.
          final String type = contentResolver.getType(uri);
          
          try {
            cursor = ContentResolverCompat.query(contentResolver, uri, null, null, null, null, (android.os.CancellationSignal) null);
            if (cursor == null || !cursor.moveToFirst()) {
              throw new ResolveInfoException(FILE_URI_FILE_NOT_FOUND);
            }
            final int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            final int sizeColumn = cursor.getColumnIndex(OpenableColumns.SIZE);
            
            // A missing DISPLAY_NAME column or a null value falls back to the Uri's last path
            // segment; a missing SIZE column gives a size of 0.
            name = nameColumn != -1 ? Optional.ofNullable(cursor.getString(nameColumn)).orElseGet(() -> uri.getLastPathSegment()) : uri.getLastPathSegment();
            size = sizeColumn != -1 ? cursor.getLong(sizeColumn) : 0;
            
          } finally {
            // The cursor is closed even when reading a column throws.
            if (cursor != null) {
              Util.closeQuietly(cursor);
            }
          }
          
          // Order is resolver type, then the type of the name's extension, then the default. E.g.
          // no resolver type and the name "clip.mp4" gives "video/mp4".
          mimeType = type != null ? type : Objects.firstNonNull(MimeTypeMap.getFileExtensionFromUrl(name) != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name)) : DEFAULT_MIME_TYPE,
              DEFAULT_MIME_TYPE);
          
          internalUri = uri;
          
          break;
        default:
          // Any scheme other than file, content or none, such as http, is rejected.
          throw new ResolveInfoException(UNKNOWN_SCHEME);
    }
    
    return info(internalUri, name, size, mimeType);
    
  }
  
  /**
   * Factory for {@link Info} objects, exposed for testing.
   *
   * Use {@link #resolveInfo(Context, Uri)} to get an {@link Info} object.
   *
   * @param uri the Uri associated with the Info object
   * @param name the name of the Info object
   * @param size the size of the Info object
   * @param mimeType the mimeType of the Info object
   * @return an {@link Info} object created with the specified fields
   */
  @VisibleForTesting @NonNull public static Info info(@NonNull Uri uri, @NonNull String name, long size, @NonNull String mimeType) {
    return new Info(uri, name, size, mimeType);
  }
  
  /**
   * Unwrap a gallery URI by caching it to app-specific storage
   * 
   * Copies the content to the cache directory and returns a FileProvider URI
   * 
   * @param context Application context
   * @param galleryUri Original gallery URI
   * @return FileProvider URI for cached file, or original URI if caching fails
   */
  @Nullable
  public static Uri unwrapGalleryUri(@NonNull Context context, @NonNull Uri galleryUri) {
    // A persistable grant is only taken when the Uri was handed over with a persistable
    // permission; a SecurityException is logged and the copy still goes ahead.
    try {
      context.getContentResolver().takePersistableUriPermission(
          galleryUri, 
          android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
      );
    } catch (SecurityException e) {
      Timber.e(e, "Failed to take persistent URI permission");
    }
    
    // Copy to cache directory for reliable access
    try {
      // Any failure, including an exception thrown by FileProvider, ends in returning the original
      // Uri, so this method never returns null.
      Uri cachedUri = copyUriToCache(context, galleryUri);
      if (cachedUri != null) {
        return cachedUri;
      }
      Timber.e("Failed to copy media to cache, will use original URI");
    } catch (Exception e) {
      Timber.e(e, "Exception while caching media");
    }
    
    // Fall back to original URI if caching fails
    return galleryUri;
  }
  
  /**
   * Copy the gallery URI content to app cache directory
   * 
   * Uses the ContentResolver to copy the stream to the app's cache directory
   * 
   * @param context Application context
   * @param galleryUri Original gallery URI
   * @return FileProvider URI for the cached file, or null if failed
   */
  @Nullable
  public static Uri copyUriToCache(@NonNull Context context, @NonNull Uri galleryUri) {
    // Try to get original filename, but extract only the name part
    String originalFilename = getFilenameFromUri(context, galleryUri);
    // Defaults used when the provider and the path give no usable name.
    String baseName = "media";
    String extension = "";
    
    // The dot must sit past index 0, so a name like ".nomedia" stays whole as the base with no
    // extension. E.g. "photo.jpg" splits into "photo" and ".jpg".
    if (originalFilename != null && originalFilename.lastIndexOf('.') > 0) {
      int lastDotIndex = originalFilename.lastIndexOf('.');
      extension = originalFilename.substring(lastDotIndex);
      baseName = originalFilename.substring(0, lastDotIndex);
    } else if (originalFilename != null && !originalFilename.isEmpty()) {
      // If no extension found, still use the full filename as base
      baseName = originalFilename;
    }
    
    // Without a filename, try to guess the extension from the content type
    if (originalFilename == null || originalFilename.isEmpty()) {
      // Reached only when neither the display name nor the last path segment gave a name.
      String contentType = context.getContentResolver().getType(galleryUri);
      if (contentType != null) {
        String mimeExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        if (mimeExtension != null) {
          extension = "." + mimeExtension;
        }
      }
    }
    
    // Create a unique filename to avoid conflicts
    String uniqueFilename = baseName + "_" + UUID.randomUUID().toString().substring(0, 8) + extension;
    // Sanitize the filename
    uniqueFilename = uniqueFilename.replaceAll("[\\\\/:*?\"<>|]", "_");
    
    // E.g. "photo.jpg" becomes "photo_" plus the first eight characters of a random UUID plus
    // ".jpg". Replacing \ / : * ? " < > | with underscores keeps the file directly inside the
    // cache directory.
    File cacheDir = context.getCacheDir();
    File cacheFile = new File(cacheDir, uniqueFilename);
    
    // Both streams are closed by try-with-resources on every return and exception path.
    try (InputStream inputStream = context.getContentResolver().openInputStream(galleryUri);
         OutputStream outputStream = new FileOutputStream(cacheFile)) {
      
      if (inputStream == null) {
        Timber.e("Failed to open input stream for URI: %s", galleryUri);
        return null;
      }
      
      // Copies in 8 KB chunks so large media never has to fit in memory at once.
      byte[] buffer = new byte[8192];
      int bytesRead;
      while ((bytesRead = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, bytesRead);
      }
      
      // The authority must match a FileProvider declared in the manifest whose paths cover the
      // cache directory, or getUriForFile throws IllegalArgumentException, which this method does
      // not catch.
      outputStream.flush();
      
      // Return FileProvider URI for the cached file
      return FileProvider.getUriForFile(
          context,
          context.getPackageName() + ".fileprovider",
          cacheFile
      );
      
    } catch (IOException e) {
      Timber.e(e, "Failed to cache the media: %s", galleryUri);
      return null;
    } catch (SecurityException e) {
      Timber.e(e, "Security exception when accessing: %s", galleryUri);
      return null;
    }
  }
  
  /**
   * Extract filename from URI using content resolver
   */
  @Nullable
  private static String getFilenameFromUri(@NonNull Context context, @NonNull Uri uri) {
    // Only content Uris are queried, and a failed query is logged and treated as no name. The
    // result is still null when the Uri has no path segments.
    String filename = null;
    
    // Try to get filename from content resolver
    if ("content".equals(uri.getScheme())) {
      try (Cursor cursor = context.getContentResolver().query(uri, 
          new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
        if (cursor != null && cursor.moveToFirst()) {
          int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
          if (nameIndex != -1) {
            filename = cursor.getString(nameIndex);
          }
        }
      } catch (Exception e) {
        Timber.e(e, "Failed to get filename from URI");
      }
    }
    
    // If we couldn't get from content resolver, fall back to the last path segment
    if (filename == null) {
      filename = uri.getLastPathSegment();
    }
    
    return filename;
  }
  
  /**
   * Immutable description of a resolved Uri, built by resolveInfo or the info factory and passed
   * between components as a Parcelable.
   */
  public static final class Info implements Parcelable {
    
    public final Uri uri;
    public final String mimeType;
    public final long size;
    public final String name;
    
    private Info(@NonNull Uri uri, @NonNull String name, long size, @NonNull String mimeType) {
      this.uri = uri;
      this.name = name;
      this.size = size;
      this.mimeType = mimeType;
    }
    
    /**
     * Lets readParcelable find the class it needs to rebuild the Uri.
     */
    private static final ClassLoader classLoader = Info.class.getClassLoader();
    
    private Info(@NonNull Parcel in) {
      // Fields are read in exactly the order writeToParcel writes them; changing one order without
      // the other corrupts every field after the change.
      uri = in.readParcelable(classLoader);
      name = in.readString();
      size = in.readLong();
      mimeType = in.readString();
    }
    
    @Override public int describeContents() {
      return 0;
    }
    
    @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
      dest.writeParcelable(uri, 0);
      dest.writeString(name);
      dest.writeLong(size);
      dest.writeString(mimeType);
    }
    
    public static final Parcelable.Creator<Info> CREATOR = new Parcelable.Creator<Info>() {
      @Override
      public Info createFromParcel(Parcel in) {
        return new Info(in);
      }
      
      @Override
      public Info[] newArray(int size) {
        return new Info[size];
      }
    };
  }
  
  /**
   * Reason codes carried by ResolveInfoException; keep them in step with the IntDef below.
   */
  public static final int FILE_URI_FILE_NOT_FOUND = 1;
  public static final int UNKNOWN_SCHEME = 2;
  
  @Target({ PARAMETER, METHOD, LOCAL_VARIABLE, FIELD }) @IntDef({
      FILE_URI_FILE_NOT_FOUND,
      UNKNOWN_SCHEME,
  }) @Retention(RetentionPolicy.SOURCE) public @interface ResolveInfoExceptionReason {
  }
  
  public static final class ResolveInfoException extends Exception {
    
    @VisibleForTesting public final int reason;
    
    private ResolveInfoException(@ResolveInfoExceptionReason int reason) {
      this.reason = reason;
    }
  }
}
