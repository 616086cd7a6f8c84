/*
 * Decodes an SVG stream into a SharpPicture for Glide, optionally recoloring it. A given colorizer
 * is attached before the picture is built; with the default constructor none is set and the SVG
 * keeps its own colors. Parse errors are rethrown as IOException, which is the exception decode's
 * signature allows.
 */
package com.renlabex.families.android.utility.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpPicture;
import com.pixplicity.sharp.SvgParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SharpPicture> {
    private final SvgElementColorizer colorizer;

    public SvgDecoder() {
        this(null);
    }

    public SvgDecoder(SvgElementColorizer colorizer) {
        this.colorizer = colorizer;
    }

    @Override
    public Resource<SharpPicture> decode(InputStream source, int width, int height,
                                         Options options) throws IOException {
        try {
            Sharp sharp = Sharp.loadInputStream(source);
            if (colorizer != null) {
                // The listener is set before getSharpPicture so that it applies while the picture
                // is produced.
                sharp.setOnElementListener(colorizer);
            }
            SharpPicture picture = sharp.getSharpPicture();
            return new SimpleResource<>(picture);
        } catch (SvgParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    /**
     * This accepts every stream without inspecting it, so whether the data is SVG is only found
     * out in decode.
     */
    @Override
    public boolean handles(InputStream source, Options options) {
        // TODO Can SVG be detected without parsing the entire stream?
        return true;
    }
}
