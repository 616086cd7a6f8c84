package com.github.drjacky.imagepicker.constant;

/** Stand-in for the image picker library's ImageProvider: where the picked image comes from. */
public enum ImageProvider {
    BOTH, GALLERY, CAMERA
}
