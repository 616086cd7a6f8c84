/*
 * Describes a named image filter as an id, a display name and an ordered list of PipelineElement
 * steps. Besides value equality, it maps the name to a string resource so the filter can be shown
 * in the user's language. localizedFilterKey looks the name up in the table built by
 * localizedFilterKeys and falls back to filter_unknown.
 */
package com.renlabex.families.android.model.editor;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Filter extends Model {

  public final String id;
  public final String name;
  public final List<PipelineElement> pipeline;

  public Filter(final String id, final String name, final List<PipelineElement> pipeline) {
    this.id = id;
    this.name = name;
    this.pipeline = pipeline;
  }

  /**
   * id, name and pipeline are dereferenced, so all three must be non-null. Pipelines compare
   * element by element, in order.
   */
  @Override public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final Filter filter = (Filter) o;
    if (!id.equals(filter.id)) {
      return false;
    }
    if (!name.equals(filter.name)) {
      return false;
    }
    return pipeline.equals(filter.pipeline);
  }

  @Override public int hashCode() {
    int result = id.hashCode();
    result = 31 * result + name.hashCode();
    result = 31 * result + pipeline.hashCode();
    return result;
  }

  @Override public String toString() {
    return "Filter"
        + "{"
        + "id='"
        + id
        + '\''
        + ", name='"
        + name
        + '\''
        + ", pipeline="
        + pipeline
        + '}';
  }

  /**
   * Builds a fresh map of 23 entries on each call, keyed by the exact English filter name and
   * mapping to string resource ids.
   */
  public Map<String, Integer> localizedFilterKeys() {
    final Map<String, Integer> temp = new HashMap<>();
    temp.put("None", R.string.filter_none);
    temp.put("Bo Peep", R.string.filter_bo_peep);
    temp.put("Robin", R.string.filter_robin);
    temp.put("Snow White", R.string.filter_snow_white);
    temp.put("Teapot", R.string.filter_teapot);
    temp.put("Hansel", R.string.filter_hansel);
    temp.put("Hubbard", R.string.filter_hubbard);
    temp.put("Humpty", R.string.filter_humpty);
    temp.put("Nimble", R.string.filter_nimble);
    temp.put("Old Duke", R.string.filter_old_duke);
    temp.put("Lil Red", R.string.filter_lil_red);
    temp.put("St Ives", R.string.filter_st_ives);
    temp.put("Cinderella", R.string.filter_cinderella);
    temp.put("Stiltskin", R.string.filter_stiltskin);
    temp.put("Big Bad", R.string.filter_big_bad);
    temp.put("Gretel", R.string.filter_gretel);
    temp.put("Belle", R.string.filter_belle);
    temp.put("Roses", R.string.filter_roses);
    temp.put("Bluebeard", R.string.filter_bluebeard);
    temp.put("Rapunzel", R.string.filter_rapunzel);
    temp.put("Hook", R.string.filter_hook);
    temp.put("Pinocchio", R.string.filter_pinocchio);
    temp.put("Stepmother", R.string.filter_stepmother);
    return temp;
  }

  /**
   * Never returns null. For the name "Robin" it returns R.string.filter_robin, while a null name
   * or one absent from the map, such as "robin", yields R.string.filter_unknown.
   */
  public Integer localizedFilterKey() {
    if (name != null) {
      final Integer msgId = localizedFilterKeys().get(name);
      return msgId != null ? msgId : R.string.filter_unknown;
    }
    return R.string.filter_unknown;
  }
}
