/*
 * A read-only view of one notification for display, with its text, picture, time and type, plus a
 * destination to open. Its descriptor keys it within the stream.
 */
package com.renlabex.families.android.viewmodel.activitystream.service;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple2;

import java.util.Date;

public interface ActivityPreview extends ActivityDescriptor.Convertible {

  String title();

  String message();

  Media medium();

  Date notifiedAt();

  String type();

  String action();

  Tuple2<Uri, Bundle> generateRoutingBundle();
}
