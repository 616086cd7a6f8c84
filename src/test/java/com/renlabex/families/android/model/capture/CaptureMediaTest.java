/*
 * Checks how CaptureMedia turns the path or URL it is built from into a Uri and a file size, and
 * how withSize attaches resolved dimensions. Each test builds its medium through the media helper,
 * so only the location string varies between cases while the descriptor, kind, MIME type and date
 * stay fixed.
 */
package com.renlabex.families.android.model.capture;

import android.app.Application;

import com.renlabex.families.android.model.Size;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** What a picked or taken medium hands to the upload: where it is, how big the file is, its size once resolved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureMediaTest {

    /**
     * Width and height start at -1 so that the last test can see withSize replace both.
     */
    private static CaptureMedia media(String uri) {
        return new CaptureMedia(CaptureMediaDescriptor.create("d1"), uri, "image", "image/jpeg", new Date(0), -1, -1);
    }

    @Test
    public void aLocalPathIsAFileUriWithItsFileSize() throws IOException {
        File file = File.createTempFile("capture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1234 zero bytes give a length the size check can compare exactly, and the try block
            // closes the stream before the file is measured.
            out.write(new byte[1234]);
        }

        // A bare path with no scheme is expected to become a file Uri whose path is unchanged.
        CaptureMedia media = media(file.getPath());

        assertEquals("file", media.uri().getScheme());
        assertEquals(file.getPath(), media.uri().getPath());
        assertEquals(1234, media.fileSize());
    }

    @Test
    public void aRemoteUrlKeepsItsSchemeAndHasNoKnownFileSize() {
        CaptureMedia media = media("https://example.com/a.jpg");

        assertEquals("https", media.uri().getScheme());
        // A remote URL has no local file to measure, so the expected size is -1.
        assertEquals(-1, media.fileSize());
    }

    @Test
    public void aResolvedSizeKeepsTheSameMedium() {
        CaptureMedia sized = media("/tmp/a.jpg").withSize(new Size(400, 300));

        // A freshly created descriptor with the same id compares equal, so descriptors compare by
        // value and withSize carries the original one over.
        assertEquals(CaptureMediaDescriptor.create("d1"), sized.captureMediaDescriptor);
        assertEquals(400, sized.width);
        assertEquals(300, sized.height);
    }
}
