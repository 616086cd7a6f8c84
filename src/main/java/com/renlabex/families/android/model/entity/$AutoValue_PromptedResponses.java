/*
 * Converts PromptedResponses, a wrapper around a List of PromptedResponse, to and from a JSON
 * object with the single key prompts. The list goes through a parameterized List adapter from
 * Gson, which in turn uses whatever adapter Gson has for PromptedResponse for each element. The
 * outer class only passes the list to the $$AutoValue_PromptedResponses superclass.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_PromptedResponses extends $$AutoValue_PromptedResponses {

  $AutoValue_PromptedResponses(
      List<PromptedResponse> prompts) {
    super(prompts);
  }

  static final class GsonTypeAdapter extends TypeAdapter<PromptedResponses> {
    private final Gson gson;
    /**
     * Keeps the List<PromptedResponse> adapter after the first lookup, so later calls skip
     * building the parameterized type token again.
     */
    private volatile TypeAdapter<List<PromptedResponse>> list_promptedresponse_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Needed because getAdapter with a runtime-built TypeToken returns an adapter with a wildcard
     * type, which must be cast to the list type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, PromptedResponses object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("prompts");
      if (object.prompts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PromptedResponse>> list_promptedresponse_adapter = this.list_promptedresponse_adapter;
        if (list_promptedresponse_adapter == null) {
          // getParameterized keeps the element type, so each element is written by the
          // PromptedResponse adapter and not as a raw object.
          this.list_promptedresponse_adapter = list_promptedresponse_adapter = (TypeAdapter<List<PromptedResponse>>) gson.getAdapter(TypeToken.getParameterized(List.class, PromptedResponse.class));
        }
        list_promptedresponse_adapter.write(jsonWriter, object.prompts());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PromptedResponses read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<PromptedResponse> prompts__ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // "prompts": null is skipped, so the result holds a null list, not an empty one. An empty
        // array [] still produces an empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "prompts": {
            TypeAdapter<List<PromptedResponse>> list_promptedresponse_adapter = this.list_promptedresponse_adapter;
            if (list_promptedresponse_adapter == null) {
              this.list_promptedresponse_adapter = list_promptedresponse_adapter = (TypeAdapter<List<PromptedResponse>>) gson.getAdapter(TypeToken.getParameterized(List.class, PromptedResponse.class));
            }
            prompts__ = list_promptedresponse_adapter.read(jsonReader);
            break;
          }
          // Every key other than prompts is skipped, including its nested content.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If prompts was absent or null, the constructor receives null.
      return new AutoValue_PromptedResponses(prompts__);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "PromptedResponses" + ")";
    }
  }
}
