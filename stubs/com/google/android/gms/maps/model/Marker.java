// Stand-in for play-services-maps (no map renderer here): a marker on the map, as made from its options.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final boolean visible;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        visible = options.visible;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Stand-in getter: the icon given, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
