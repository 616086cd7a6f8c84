/*
 * Small numeric helpers: the largest of several ints, and clamping a float or int into a range.
 */
package com.renlabex.families.android.utility;

public final class MathUtils {


  private MathUtils() {

  }

  public static int max(int... values){
    // Empty input has no maximum, so it throws.
    if(values.length == 0) throw new IllegalArgumentException("values empty");
    int max = values[0];
    for (int i = 1; i < values.length; i++){
      if(values[i] > max){
        max = values[i];
      }
    }

    return max;
  }

  public static float constrain(float value, float min, float max){
    // Example: constrain(5, 0, 3) returns 3; min is tested first, so it wins when min is greater
    // than max.
    if (value < min) {
      return min;
    } else if (value > max) {
      return max;
    } else {
      return value;
    }
  }

  public static int constrain(int value, int min, int max){
    if (value < min) {
      return min;
    } else if (value > max) {
      return max;
    } else {
      return value;
    }
  }
}
