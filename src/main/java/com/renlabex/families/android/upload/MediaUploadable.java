/*
 * An uploadable offering a display Media and its server-created Media.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.entity.Media;

public interface MediaUploadable extends Uploadable {

    Media facadeMedia();

    Media createdMedia();
}
