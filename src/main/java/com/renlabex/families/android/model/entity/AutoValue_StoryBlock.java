/*
 * Converts StoryBlock values to and from JSON objects using Gson streaming. The nested
 * GsonTypeAdapter writes eight keys in a fixed order. It reads them back in any order into a new
 * AutoValue_StoryBlock. Each non-String field is handed to the adapter that Gson supplies for its
 * block type, so nested layout, media, text and title blocks are handled by their own adapters.
 * Those delegate adapters are looked up on first use and kept in per-instance fields that write
 * and read share, so the Gson passed to the constructor must be able to produce adapters for all
 * these types.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Final subclass that the adapter's read method instantiates; it declares no state of its own.
 */
final class AutoValue_StoryBlock extends $AutoValue_StoryBlock {

  AutoValue_StoryBlock(
      String id,
      String type,
      VerticalLayoutBlock verticalLayout,
      HorizontalLayoutBlock horizontalLayout,
      MediaGroupBlock mediaGroup,
      MediaBlock media,
      TextBlock text,
      TitleBlock title) {
    // Components are forwarded by position, so reordering parameters here or in the call at the
    // end of read would silently swap same-typed values such as id and type.
    super(id, type, verticalLayout, horizontalLayout, mediaGroup, media, text, title);
  }

  /**
   * Streams a StoryBlock as a JSON object whose keys are snake_case forms of the accessor names,
   * for example verticalLayout becomes vertical_layout; one instance can serve many calls because
   * its only mutable state is the adapter cache.
   */
  static final class GsonTypeAdapter extends TypeAdapter<StoryBlock> {
    private final Gson gson;
    /**
     * Delegate adapters start null and are filled lazily; volatile makes a stored adapter visible
     * to other threads, and concurrent first uses can at worst repeat the gson.getAdapter lookup;
     * this single String adapter serves both id and type.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<VerticalLayoutBlock> verticallayoutblock_adapter;
    private volatile TypeAdapter<HorizontalLayoutBlock> horizontallayoutblock_adapter;
    private volatile TypeAdapter<MediaGroupBlock> mediagroupblock_adapter;
    private volatile TypeAdapter<MediaBlock> mediablock_adapter;
    private volatile TypeAdapter<TextBlock> textblock_adapter;
    private volatile TypeAdapter<TitleBlock> titleblock_adapter;

    /**
     * No adapter is looked up here, so if a nested type has no adapter the failure only appears
     * when that field is first written or read with a non-null value.
     */
    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, StoryBlock object) throws IOException {
      // A null StoryBlock becomes a JSON null literal instead of an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key is named before its value, and a null component goes to nullValue so the delegate
      // adapter is only ever given non-null values.
      jsonWriter.name("id");
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter even if another thread sets the field in between.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("vertical_layout");
      if (object.verticalLayout() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<VerticalLayoutBlock> verticallayoutblock_adapter = this.verticallayoutblock_adapter;
        if (verticallayoutblock_adapter == null) {
          this.verticallayoutblock_adapter = verticallayoutblock_adapter = gson.getAdapter(VerticalLayoutBlock.class);
        }
        verticallayoutblock_adapter.write(jsonWriter, object.verticalLayout());
      }
      jsonWriter.name("horizontal_layout");
      if (object.horizontalLayout() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<HorizontalLayoutBlock> horizontallayoutblock_adapter = this.horizontallayoutblock_adapter;
        if (horizontallayoutblock_adapter == null) {
          this.horizontallayoutblock_adapter = horizontallayoutblock_adapter = gson.getAdapter(HorizontalLayoutBlock.class);
        }
        horizontallayoutblock_adapter.write(jsonWriter, object.horizontalLayout());
      }
      jsonWriter.name("media_group");
      if (object.mediaGroup() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MediaGroupBlock> mediagroupblock_adapter = this.mediagroupblock_adapter;
        if (mediagroupblock_adapter == null) {
          this.mediagroupblock_adapter = mediagroupblock_adapter = gson.getAdapter(MediaGroupBlock.class);
        }
        mediagroupblock_adapter.write(jsonWriter, object.mediaGroup());
      }
      jsonWriter.name("media");
      if (object.media() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MediaBlock> mediablock_adapter = this.mediablock_adapter;
        if (mediablock_adapter == null) {
          this.mediablock_adapter = mediablock_adapter = gson.getAdapter(MediaBlock.class);
        }
        mediablock_adapter.write(jsonWriter, object.media());
      }
      jsonWriter.name("text");
      if (object.text() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TextBlock> textblock_adapter = this.textblock_adapter;
        if (textblock_adapter == null) {
          this.textblock_adapter = textblock_adapter = gson.getAdapter(TextBlock.class);
        }
        textblock_adapter.write(jsonWriter, object.text());
      }
      jsonWriter.name("title");
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TitleBlock> titleblock_adapter = this.titleblock_adapter;
        if (titleblock_adapter == null) {
          this.titleblock_adapter = titleblock_adapter = gson.getAdapter(TitleBlock.class);
        }
        titleblock_adapter.write(jsonWriter, object.title());
      }
      // Closes the object opened by beginObject above; the two calls must stay paired for the
      // writer to emit a complete object.
      jsonWriter.endObject();
    }

    @Override
    public StoryBlock read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and mapped to a null StoryBlock, mirroring
      // the null case in write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start null, so any key absent from the input leaves its component null in the
      // result.
      String id__ = null;
      String type__ = null;
      VerticalLayoutBlock verticalLayout__ = null;
      HorizontalLayoutBlock horizontalLayout__ = null;
      MediaGroupBlock mediaGroup__ = null;
      MediaBlock media__ = null;
      TextBlock text__ = null;
      TitleBlock title__ = null;
      while (jsonReader.hasNext()) {
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        String _name = jsonReader.nextName();
        // An explicit null value is consumed before dispatch, so delegate adapters never see a
        // NULL token and the component keeps its null default. Example: {"id":"a","title":null}
        // yields id "a" and title null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            id__ = string_adapter.read(jsonReader);
            break;
          }
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            type__ = string_adapter.read(jsonReader);
            break;
          }
          case "vertical_layout": {
            TypeAdapter<VerticalLayoutBlock> verticallayoutblock_adapter = this.verticallayoutblock_adapter;
            if (verticallayoutblock_adapter == null) {
              this.verticallayoutblock_adapter = verticallayoutblock_adapter = gson.getAdapter(VerticalLayoutBlock.class);
            }
            verticalLayout__ = verticallayoutblock_adapter.read(jsonReader);
            break;
          }
          case "horizontal_layout": {
            TypeAdapter<HorizontalLayoutBlock> horizontallayoutblock_adapter = this.horizontallayoutblock_adapter;
            if (horizontallayoutblock_adapter == null) {
              this.horizontallayoutblock_adapter = horizontallayoutblock_adapter = gson.getAdapter(HorizontalLayoutBlock.class);
            }
            horizontalLayout__ = horizontallayoutblock_adapter.read(jsonReader);
            break;
          }
          case "media_group": {
            TypeAdapter<MediaGroupBlock> mediagroupblock_adapter = this.mediagroupblock_adapter;
            if (mediagroupblock_adapter == null) {
              this.mediagroupblock_adapter = mediagroupblock_adapter = gson.getAdapter(MediaGroupBlock.class);
            }
            mediaGroup__ = mediagroupblock_adapter.read(jsonReader);
            break;
          }
          case "media": {
            TypeAdapter<MediaBlock> mediablock_adapter = this.mediablock_adapter;
            if (mediablock_adapter == null) {
              this.mediablock_adapter = mediablock_adapter = gson.getAdapter(MediaBlock.class);
            }
            media__ = mediablock_adapter.read(jsonReader);
            break;
          }
          case "text": {
            TypeAdapter<TextBlock> textblock_adapter = this.textblock_adapter;
            if (textblock_adapter == null) {
              this.textblock_adapter = textblock_adapter = gson.getAdapter(TextBlock.class);
            }
            text__ = textblock_adapter.read(jsonReader);
            break;
          }
          case "title": {
            TypeAdapter<TitleBlock> titleblock_adapter = this.titleblock_adapter;
            if (titleblock_adapter == null) {
              this.titleblock_adapter = titleblock_adapter = gson.getAdapter(TitleBlock.class);
            }
            title__ = titleblock_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, nested objects included.
          // Example: {"type":"text","extra":{"x":1}} yields type "text" with every other component
          // null.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds the value in constructor order; nothing here checks that type agrees with which
      // block component is set, so any combination of present and absent blocks is accepted.
      return new AutoValue_StoryBlock(id__, type__, verticalLayout__, horizontalLayout__, mediaGroup__, media__, text__, title__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "StoryBlock" + ")";
    }
  }
}
