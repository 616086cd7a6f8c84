/*
 * Registers the app's own Glide components: an SVG path that decodes an InputStream to a
 * SharpPicture and transcodes it to a SharpDrawable, an OkHttp loader for network URLs, and a Uri
 * decoder for image bounds whose result is transcoded to Size. Manifest parsing is off, so
 * GlideModules declared in AndroidManifest.xml are not loaded.
 */
package com.renlabex.families.android.utility.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.pixplicity.sharp.SharpDrawable;
import com.pixplicity.sharp.SharpPicture;
import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.utility.svg.SvgDecoder;
import com.renlabex.families.android.utility.svg.SvgDrawableTranscoder;

import java.io.InputStream;

public class FamiliesGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SharpPicture.class, SharpDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SharpPicture.class, new SvgDecoder());

        // replace drops the default GlideUrl loaders, so every network fetch runs through the
        // app's authenticated OkHttp client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                FamiliesApp.getApp().transientAuthedOkHttpClient()));
        // Prepended so BitmapSizeDecoder runs ahead of other Uri decoders for requests that ask
        // for BitmapFactory.Options.
        registry.prepend(Uri.class, BitmapFactory.Options.class, new BitmapSizeDecoder(context));
        registry.register(BitmapFactory.Options.class, Size.class, new BitmapFactoryOptionsSizeResourceTranscoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
