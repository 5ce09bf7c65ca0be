// Stand-in for play-services-maps (no map renderer here): a marker image, either a bitmap or the default marker in a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** Stand-in getter: the bitmap, or null for a default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in getter: the default marker's hue (0-360). */
    public float getHue() {
        return hue;
    }
}
