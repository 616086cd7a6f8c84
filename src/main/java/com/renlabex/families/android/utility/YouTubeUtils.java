package com.renlabex.families.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public final class YouTubeUtils {

  private final static String BUNDLE_VIDEO_ID = "videoId";
  
  private YouTubeUtils() {
    // This class is not publicly instantiable.
  }
  
  /**
   * Creates a Bundle for routing a youtube video id
   * @param youTubeVideoId the id of the YouTube video
   * @return a Bundle containing the youtubeVideoId
   */
  public static Bundle createRoutingBundle(@NonNull String youTubeVideoId) {
    Bundle bundle = new Bundle();
    bundle.putString(BUNDLE_VIDEO_ID, youTubeVideoId);
    return bundle;
  }
  
  /**
   * Create an Intent for playing the video with the {@link YouTubeStandalonePlayer}
   * @param context The context for creating the Intent
   * @param uri the URI that was intercepted
   * @param bundle The Bundle created by {@link #createRoutingBundle(String)}
   * @return an Intent to launch the YouTube standalone player
   */
  @Nullable public static Intent routeYouTube(@NonNull Context context, @NonNull Uri uri, @NonNull Bundle bundle) {
    
    // The standalone player needs an Activity; a context that does not wrap one throws here
    // instead of returning null.
    Activity youtubeActivity = ContextUtils.unwrapActivity(context);
    
    if (youtubeActivity == null) {
      throw new IllegalArgumentException("Unable to unwrap activity: context == " + context);
    }
    
    // Starts at 0 ms with autoplay on and lightbox mode off. The video id comes from the bundle
    // built by createRoutingBundle; the uri argument is not read.
    return YouTubeStandalonePlayer.createVideoIntent(youtubeActivity, "YOUR_YOUTUBE_API_KEY", bundle.getString(BUNDLE_VIDEO_ID), 0,
        true, false);
  }
  
  /**
   * Start an activity for routing the video we were given, first trying to use the Intent,
   * and failing that if nothing can handle it, then we open the YouTube embed URL
   * with a view Intent.
   * @param context the context used to start the activity
   * @param intent the Intent created by {@link #routeYouTube(Context, Uri, Bundle)}
   * @param bundle the Bundle created by {@link #createRoutingBundle(String)}
   */
  public static void startYouTubeActivities(@NonNull Context context, @NonNull Intent intent, @NonNull Bundle bundle) {
    // When no installed activity can handle the player intent, the embed page opens in whatever
    // handles ACTION_VIEW.
    if (canResolveIntent(context, intent)) {
      context.startActivity(intent);
    } else {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/embed/" + bundle.getString(BUNDLE_VIDEO_ID) + "?autoplay=1")));
    }
  }
  
  private static boolean canResolveIntent(@NonNull Context context, @NonNull Intent intent) {
    List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(intent, 0);
    // A null result and an empty list both count as unresolvable.
    return results != null && !results.isEmpty();
  }
  
}
