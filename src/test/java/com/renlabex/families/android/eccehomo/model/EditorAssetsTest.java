package com.renlabex.families.android.eccehomo.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.color.ColorPack;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.model.text.FontPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** The photo editor's text and colour tools, as Fonts and Colors read them from the assets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorAssetsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private <T> T read(String path, Class<T> type) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(path))) {
            return new Gson().fromJson(reader, type);
        }
    }

    @Test
    public void everyFontHasANameToShowAndAFileThatLoads() throws IOException {
        FontPack pack = read("editor/text/default.json", FontPack.class);

        assertFalse(pack.fonts.isEmpty());
        for (Font font : pack.fonts) {
            assertNotEquals(font.name, R.string.ecce_homo_font_unknown, font.localizedFontKey());
            assertNotNull(font.name, Typeface.createFromAsset(context.getAssets(), font.typeface.path));
        }
    }

    @Test
    public void everyColourParses() throws IOException {
        ColorPack pack = read("editor/colors.json", ColorPack.class);

        assertFalse(pack.colors.isEmpty());
        for (String colour : pack.colors) {
            Color.parseColor(colour);
        }
    }
}
