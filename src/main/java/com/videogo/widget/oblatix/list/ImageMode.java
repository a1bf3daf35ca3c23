package com.videogo.widget.oblatix.list;

/**
 * How a list item shows its image. The styleable imageMode attributes are read as ordinals, so
 * the order must stay: 0 none, 1 a single image, 2 an image with a small picture-in-picture image.
 */
public enum ImageMode {
    /** No image. */
    NONE,
    /** The image alone. */
    NORMAL,
    /** The image with a small sub image over it. */
    PIP
}
