package com.videogo.widget.ratioview;

/**
 * Which side of a ratio view keeps the size it is given; the other side follows the ratio.
 */
public enum RatioDatumMode {
    /** The width is kept and the height follows. */
    DATUM_WIDTH,
    /** The height is kept and the width follows. */
    DATUM_HEIGHT
}
