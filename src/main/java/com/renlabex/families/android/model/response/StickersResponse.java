/*
 * Mutable ApiResponse with base meta that exposes a public, assignable list of Sticker values.
 */
package com.renlabex.families.android.model.response;

import com.renlabex.families.android.model.Sticker;

import java.util.List;

public class StickersResponse extends ApiResponse<ApiResponse.BaseMeta> {
    public List<Sticker> stickers;
}
