/*
 * Handles incoming Parse push broadcasts. onPushReceive drops any push whose id was already seen,
 * using a static set kept for the life of the process. getNotification lets the Parse base class
 * build the notification, then replaces its content intent with the result of routePush. routePush
 * always starts with a home-screen intent, stacks story, channel or post-comments screens based on
 * an sp-fam uri, and wraps them in one PendingIntent. onPushOpen does nothing because tapping is
 * served by that PendingIntent.
 */
package com.renlabex.families.android.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.parse.ParsePushBroadcastReceiver;
import com.renlabex.families.android.R;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.entity.Push;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModelImpl;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsViewModelImpl;
import com.renlabex.families.android.viewmodel.story.StoryShowViewModelImpl;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import timber.log.Timber;

public class PushReceiver extends ParsePushBroadcastReceiver {
    /**
     * Static, so ids are shared across receiver instances in the process. It is never cleared here
     * and keeps growing with each distinct id.
     */
    private static final Set<String> OBSERVED_PUSH_IDS = new HashSet<>();

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // If fromJson returns null, the de-duplication step is skipped and the push still goes to
        // the base class.
        Push push = JsonUtils.fromJson(intent.getStringExtra(KEY_PUSH_DATA), Push.class);

        if (push != null) {
            // A null id is recorded too, because HashSet accepts null. After one push without an
            // id, every later push without an id is dropped.
            String pushId = push.pushId();

            if (OBSERVED_PUSH_IDS.contains(pushId)) {
                timber.log.Timber.w("De-duplication of push_id: " + pushId);
                return;
            } else {
                OBSERVED_PUSH_IDS.add(pushId);
            }
        }

        // Reached for pushes that failed to parse and for ids seen for the first time; repeated
        // ids returned above.
        super.onPushReceive(context, intent);
    }

    @Override
    protected NotificationCompat.Builder getNotification(Context context, Intent intent) {
        // The base class builds the notification; only its content intent is replaced below.
        NotificationCompat.Builder builder = super.getNotification(context, intent);

        String json = intent.getStringExtra(KEY_PUSH_DATA);

        Push push = JsonUtils.fromJson(json, Push.class);

        Timber.d("Received push \"%s\"", json);

        // A failed parse is only logged. routePush still runs with null and falls back to the
        // plain home screen.
        if (push == null) {
            Timber.e(new Exception("Push data failed to deserialize"), "json=%s", json);
        }

        builder.setContentIntent(routePush(context, push));

        return builder;
    }

    private PendingIntent routePush(Context context, Push push) {
        List<Intent> intents = new LinkedList<>();

        // A null push or a null uri gives an empty Optional, which leads to the home-screen branch
        // below.
        final Optional<Uri> uriOpt = Optional.ofNullable(push != null ? push.uri() : null).map(Uri::parse);

        // Only the sp-fam scheme is routed. Any other scheme leaves pathSegmentsOpt empty.
        final Optional<List<String>> pathSegmentsOpt = uriOpt
                .filter(uri -> "sp-fam".equals(uri.getScheme()))
                .map(Uri::getPathSegments);

        if (!Session.hasSession() || pathSegmentsOpt.map(List::isEmpty).orElse(true)) {
            // No session or no usable uri. Just take us to the home screen.
            intents.add(Routing.routeForIntent(context));
        } else {
            // Get home screen intent.
            intents.add(Routing.routeForIntent(context, Routing.MOMENTS));

            // Get full collection of path segments, starting with the host.
            final List<String> pathSegments = new LinkedList<>();
            pathSegments.add(uriOpt.get().getHost());
            pathSegments.addAll(pathSegmentsOpt.get());

            // Add an intent for each screen the uri leads to.
            switch (pathSegments.get(0)) {
                // Hosts other than moments and channels match no case and leave only the home
                // intent. For moments, the second segment goes to StoryDescriptor.create with a
                // null second argument.
                case "moments":
                    if (pathSegments.size() >= 2) {
                        intents.add(Routing.routeForIntent(context, Routing.STORY, new StoryShowViewModelImpl.Builder()
                                .story(StoryDescriptor.create(pathSegments.get(1), null))
                                .build()));
                    }
                    break;

                case "channels":
                    if (pathSegments.size() >= 2) {
                        ChannelViewModelImpl.Builder builder = new ChannelViewModelImpl.Builder(pathSegments.get(1));
                        // Index 3 is highlighted only when index 2 is literally "items". For
                        // example, [channels, c1, items, p7] opens channel c1 highlighting p7.
                        if (pathSegments.size() >= 4 && "items".equals(pathSegments.get(2))) {
                            // A specific post
                            builder = builder.highlightItem(pathSegments.get(3));
                        }
                        Bundle channelViewModel = builder.build();
                        intents.add(Routing.routeForIntent(context, Routing.CHANNEL, channelViewModel));
                        // For [channels, c1, items, p7, comments], the stack becomes home, then
                        // channel c1 highlighting p7, then the comments screen for c1 and p7.
                        if (pathSegments.size() >= 5 && "comments".equals(pathSegments.get(4))) {
                            // Post comments screen
                            PostCommentsViewModelImpl.Builder commentsBuilder =
                                    new PostCommentsViewModelImpl.Builder(pathSegments.get(1), pathSegments.get(3));
                            // Any sixth segment, whatever its value, turns on showComments. For
                            // example, .../comments/x does this.
                            if (pathSegments.size() >= 6) {
                                commentsBuilder = commentsBuilder.showComments(true);
                            }
                            Bundle postCommentsViewModel = commentsBuilder.build();
                            intents.add(Routing.routeForIntent(context, Routing.POST_COMMENTS, postCommentsViewModel));
                        }
                    }
                    break;
            }
        }

        // Only the first intent keeps the new-task flags
        for (int i = 1; i < intents.size(); i++) {
            Intent intent = intents.get(i);
            // Removing CLEAR_TASK and NEW_TASK from later intents keeps them from restarting the
            // task set up by the first one. getActivities stacks the array with the last intent on
            // top.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        // Construct back stack intent
        int flags;

        // On Android R and later, FLAG_IMMUTABLE is added so the system cannot fill in these
        // intents. ONE_SHOT lets the PendingIntent fire once. UPDATE_CURRENT replaces the extras
        // of a matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | PendingIntent.FLAG_ONE_SHOT
                    | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | PendingIntent.FLAG_ONE_SHOT;
        }

        // A random request code keeps each notification's PendingIntent distinct, so a newer push
        // does not overwrite an older notification's extras. Collisions are possible but unlikely.
        return PendingIntent.getActivities(context,
                new Random().nextInt(),
                intents.toArray(new Intent[intents.size()]),
                flags
        );
    }

    @Override
    protected int getSmallIconId(Context context, Intent intent) {
        // The same small icon is used for every push, whatever its content.
        return R.drawable.ic_stat_ducks_white;
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        // Opening is handled by the notification's content intent
    }
}
