/*
 * Converts ChildPermissions, a container of three nested permission objects, to and from JSON
 * under the keys daily_routines, planning_cycles and renlabex_manage. The nested Gson TypeAdapter
 * writes those keys in that order, passing present values to whatever adapter the injected Gson
 * returns for each nested type and writing JSON null for absent ones. Reading accepts the keys in
 * any order, drops null values and unknown keys, and fills a ChildPermissions.Builder before
 * building. Each nested adapter is fetched once and cached in its own volatile field.
 */
package com.renlabex.families.android.model.entity;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_ChildPermissions extends $$AutoValue_ChildPermissions {

  /**
   * Forwards the three nested values to the superclass unchanged, in that constructor's parameter
   * order.
   */
  $AutoValue_ChildPermissions(
      ChildDailyRoutinesPermissions dailyRoutines,
      ChildPlanningCyclesPermissions planningCycles,
      ChildRenlabexManagePermissions renlabexManage) {
    super(dailyRoutines, planningCycles, renlabexManage);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChildPermissions> {

    /**
     * There is one cache per nested type because each key holds a different class, so unlike the
     * string cache in the Child adapter, none of these is shared between keys.
     */
    private volatile TypeAdapter<ChildDailyRoutinesPermissions> childDailyRoutinesPermissionsAdapter;
    private volatile TypeAdapter<ChildPlanningCyclesPermissions> childPlanningCyclesPermissionsAdapter;
    private volatile TypeAdapter<ChildRenlabexManagePermissions> childRenlabexManagePermissionsAdapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A ChildPermissions with only dailyRoutines set writes daily_routines as that object's JSON,
     * followed by planning_cycles and renlabex_manage as null. Whether those nulls appear depends
     * on the writer's serializeNulls setting.
     */
    @Override
    public void write(JsonWriter jsonWriter, ChildPermissions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("daily_routines");
      if (object.dailyRoutines() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChildDailyRoutinesPermissions> childDailyRoutinesPermissionsAdapter = this.childDailyRoutinesPermissionsAdapter;
        if (childDailyRoutinesPermissionsAdapter == null) {
          this.childDailyRoutinesPermissionsAdapter = childDailyRoutinesPermissionsAdapter = gson.getAdapter(ChildDailyRoutinesPermissions.class);
        }
        childDailyRoutinesPermissionsAdapter.write(jsonWriter, object.dailyRoutines());
      }
      jsonWriter.name("planning_cycles");
      if (object.planningCycles() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChildPlanningCyclesPermissions> childPlanningCyclesPermissionsAdapter = this.childPlanningCyclesPermissionsAdapter;
        if (childPlanningCyclesPermissionsAdapter == null) {
          this.childPlanningCyclesPermissionsAdapter = childPlanningCyclesPermissionsAdapter = gson.getAdapter(ChildPlanningCyclesPermissions.class);
        }
        childPlanningCyclesPermissionsAdapter.write(jsonWriter, object.planningCycles());
      }
      jsonWriter.name("renlabex_manage");
      if (object.renlabexManage() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ChildRenlabexManagePermissions> childRenlabexManagePermissionsAdapter = this.childRenlabexManagePermissionsAdapter;
        if (childRenlabexManagePermissionsAdapter == null) {
          this.childRenlabexManagePermissionsAdapter = childRenlabexManagePermissionsAdapter = gson.getAdapter(ChildRenlabexManagePermissions.class);
        }
        childRenlabexManagePermissionsAdapter.write(jsonWriter, object.renlabexManage());
      }
      jsonWriter.endObject();
    }

    /**
     * Each nested adapter starts reading at the sub-object's opening brace and consumes it through
     * its closing brace, so the loop's next nextName call lands on the following key.
     */
    @Override
    public ChildPermissions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      ChildPermissions.Builder builder = ChildPermissions.builder();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextName) {
          case "daily_routines":
            TypeAdapter<ChildDailyRoutinesPermissions> childDailyRoutinesPermissionsAdapter = this.childDailyRoutinesPermissionsAdapter;
            if (childDailyRoutinesPermissionsAdapter == null) {
              this.childDailyRoutinesPermissionsAdapter = childDailyRoutinesPermissionsAdapter = gson.getAdapter(ChildDailyRoutinesPermissions.class);
            }
            builder.setDailyRoutines(childDailyRoutinesPermissionsAdapter.read(jsonReader));
            break;
          case "planning_cycles":
            TypeAdapter<ChildPlanningCyclesPermissions> childPlanningCyclesPermissionsAdapter = this.childPlanningCyclesPermissionsAdapter;
            if (childPlanningCyclesPermissionsAdapter == null) {
              this.childPlanningCyclesPermissionsAdapter = childPlanningCyclesPermissionsAdapter = gson.getAdapter(ChildPlanningCyclesPermissions.class);
            }
            builder.setPlanningCycles(childPlanningCyclesPermissionsAdapter.read(jsonReader));
            break;
          case "renlabex_manage":
            TypeAdapter<ChildRenlabexManagePermissions> childRenlabexManagePermissionsAdapter = this.childRenlabexManagePermissionsAdapter;
            if (childRenlabexManagePermissionsAdapter == null) {
              this.childRenlabexManagePermissionsAdapter = childRenlabexManagePermissionsAdapter = gson.getAdapter(ChildRenlabexManagePermissions.class);
            }
            builder.setRenlabexManage(childRenlabexManagePermissionsAdapter.read(jsonReader));
            break;
          // A key spelled differently, such as "dailyRoutines" in camel case, is not matched and
          // is skipped together with its whole value.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      return builder.build();
    }

    /**
     * Returns a fixed label, so a printed adapter shows which type it handles.
     */
    @Override
    public String toString() {
      return "TypeAdapter(ChildPermissions)";
    }

  }

}
