package com.renlabex.families.android.model;

import java.io.Serializable;

/**
 * Base of the hand-written models. They are Serializable, so they can travel in a Bundle or a
 * Parcel as a Serializable value.
 */
public abstract class Model implements Serializable {
}
