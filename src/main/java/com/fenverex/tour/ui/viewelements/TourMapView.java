/*
 * Wraps a Google MapView so callers can draw a tour route, markers, padding and camera moves
 * before the underlying GoogleMap exists or before the view has a size. Each of these commands
 * either runs at once or stores its arguments in one of the cache fields. onMapReady and each
 * global layout pass call executeCache. It replays pending draws and location settings once the
 * map is ready, and replays padding and zoom only once the view also has non-zero width and
 * height. Tour geometry is built off the main thread by BuildPolylineTask and handed back to
 * drawTour, which keeps the drawn polyline and bounds so addWayPoint can extend the route without
 * rebuilding it.
 */
package com.fenverex.tour.ui.viewelements;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;
import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Tour;
import com.fenverex.tour.data.model.WayPoint;
import com.fenverex.tour.util.LocationHelper;
import com.fenverex.tour.util.UnitConverter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TourMapView extends MapView implements OnMapReadyCallback, ViewTreeObserver.OnGlobalLayoutListener {
    private final Logger logger = LoggerFactory.getLogger(TourMapView.class);
    /**
     * Null until onMapReady runs; while it is null, methods either defer their work into a cache
     * or drop it.
     */
    private GoogleMap map;
    private TourMapView.OnTourMapReadyListener onTourMapReadyListener;

    // These fields hold values to be executed after the TourMapView has been laid out for the first time.
    // Execution of the commands in the cache is triggered in onGlobalLayout()
    private TourMapView.DrawTourCache drawTourCache;
    private TourMapView.SetPaddingCache setPaddingCache;
    /**
     * Boxed so that null can mean no pending request, distinct from a pending false.
     */
    private Boolean setLocationEnabledCache;
    /**
     * Only one camera move is kept; a later zoomTo replaces an earlier pending one.
     */
    private CameraUpdate zoomCache;

    /**
     * Bounds and polyline of the last drawn tour; addWayPoint extends these in place instead of
     * rebuilding the route.
     */
    private LatLngBounds lastBounds;
    private Polyline lastPolyline;

    public TourMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview no map is initialised and the view is filled with a flat
        // colour instead.
        if (!isInEditMode()) {
            MapsInitializer.initialize(context);
            // onMapReady is called back later with the map; until then the deferrable commands go
            // to the caches.
            getMapAsync(this);
        } else {
            setBackgroundColor(Color.parseColor("#A9D0F5"));
        }
        // The listener is never removed, so executeCache runs on every layout pass; with all
        // caches empty it does nothing.
        getViewTreeObserver().addOnGlobalLayoutListener(this); // We use this for executing map commands
    }

    // If the map is ready and the map view has been laid out already,
    // this method executes the Google map command immediately.
    // Otherwise, the command is cached and executed once the map view has been laid out.
    private synchronized void zoomTo(CameraUpdate cameraUpdate) {
        // Clearing first means a command that runs immediately also discards any older pending
        // move.
        zoomCache = null;
        // Bounds-based camera updates need a laid-out map, hence the size check as well as the map
        // check.
        if (map != null && getWidth() > 0 && getHeight() > 0) {
            map.moveCamera(cameraUpdate);
        } else {
            zoomCache = cameraUpdate;
        }
    }

    public void zoomTo(Location location) {
        // Unlike the tour commands this is not cached: before the map is ready the request is
        // dropped. The zoom of 13 equals the minimum zoom set in onMapReady.
        if (map != null) {
            zoomTo(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    13f
            ));
        }
    }

    /**
     * Takes a prepared cache from BuildPolylineTask. On a ready map a null cache just clears
     * everything. While the map is not ready the cache is stored, so a null replaces any earlier
     * pending draw.
     */
    private synchronized void drawTour(TourMapView.DrawTourCache cache) {
        drawTourCache = null;
        if (map != null) {
            // clear() removes all markers and lines, including those from addMarker, so the
            // polyline reference is reset to match.
            map.clear();
            lastPolyline = null;
            if (cache != null) {
                if (cache.startMarker != null) map.addMarker(cache.startMarker);
                if (cache.endMarker != null) map.addMarker(cache.endMarker);
                lastPolyline = map.addPolyline(cache.polyline);
                lastBounds = cache.bounds;
                // Fits the camera to the route with 24dp of padding through zoomTo, so if the view
                // has no size yet the move is cached and replayed later.
                zoomTo(CameraUpdateFactory.newLatLngBounds(cache.bounds, (int) UnitConverter.dpToPx(getContext(), 24)));
            }
        } else {
            drawTourCache = cache;
        }
    }

    /**
     * Order matters: the tour draw may itself queue a camera move, which the zoom step at the end
     * then applies once the view has a size.
     */
    private void executeCache() {
        if (map != null) {
            if (drawTourCache != null) {
                drawTour(drawTourCache);
            }
            if (setLocationEnabledCache != null) {
                setLocationEnabled(setLocationEnabledCache);
            }
            // The following operations depend on accurate values of getWidth() and getHeight()
            if (getWidth() > 0 && getHeight() > 0) {
                if (setPaddingCache != null)
                    setPadding(setPaddingCache.left, setPaddingCache.top, setPaddingCache.right, setPaddingCache.bottom);
                if (zoomCache != null) {
                    zoomTo(zoomCache);
                }
            }
        }
    }

    /**
     * Adds a plain marker and centres on it at zoom 13; ignored entirely before the map is ready.
     */
    public void addMarker(Location location) {
        if (map != null) {
            map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())));
            zoomTo(location);
        }
    }

    public void addWayPoint(Tour tour, Location location) {
        // Fast path when a tour line is already on the map: the point is appended to the drawn
        // polyline and the stored bounds grow to include it before the camera refits.
        if (lastPolyline != null && lastBounds != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            List<LatLng> points = lastPolyline.getPoints();
            points.add(latLng);
            lastPolyline.setPoints(points);
            zoomTo(CameraUpdateFactory.newLatLngBounds(lastBounds = lastBounds.including(latLng), (int) UnitConverter.dpToPx(getContext(), 24)));
        } else {
            // Without a drawn line the whole tour is rebuilt in the background with a start marker
            // only; here location itself is not used, only the tour's way points.
            showTourAsync(tour, true, false, false);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Guards against layout callbacks that arrive before this view has completed a layout.
        if (isLaidOut()) {
            executeCache();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // From here on the camera stays at zoom 13 or closer, including when fitting tour bounds.
        this.map.setMinZoomPreference(13f);

        // The listener is only told if it was set before the map became ready; setting it
        // afterwards gets no callback.
        if (onTourMapReadyListener != null) {
            onTourMapReadyListener.onTourMapReady(this.map);
        }

        // Replays anything requested while the map was null; padding and zoom still wait for a
        // non-zero size.
        executeCache();
    }

    /**
     * Before the map exists the flag is cached; once ready it is applied only if LocationHelper
     * reports permission, otherwise it is ignored.
     */
    public void setLocationEnabled(boolean enabled) {
        setLocationEnabledCache = null;
        if (map != null) {
            if (LocationHelper.checkLocationPermission(getContext())) {
                map.setMyLocationEnabled(enabled);
            }
        } else {
            setLocationEnabledCache = enabled;
        }
    }

    public void setOnTourMapReadyListener(TourMapView.OnTourMapReadyListener onTourMapReadyListener) {
        this.onTourMapReadyListener = onTourMapReadyListener;
    }

    /**
     * Pads the map by the measured size of overlay views: width for left and right, height for top
     * and bottom, 0 for null. Views rather than sizes are cached, so a replayed call reads their
     * measurements after layout.
     */
    public void setPadding(View left, View top, View right, View bottom) {
        setPaddingCache = null;
        if (map != null && getWidth() > 0 && getHeight() > 0) { // map.setPadding depends on actual getWidth() and getHeight() values to work properly
            map.setPadding(
                    left != null ? left.getMeasuredWidth() : 0,
                    top != null ? top.getMeasuredHeight() : 0,
                    right != null ? right.getMeasuredWidth() : 0,
                    bottom != null ? bottom.getMeasuredHeight() : 0
            );
        } else {
            // The constructor takes top, right, left, bottom in that order.
            setPaddingCache = new TourMapView.SetPaddingCache(top, right, left, bottom);
        }
    }

    /**
     * Returns at once; the task builds marker and line options in the background and its result is
     * drawn on the main thread through drawTour.
     */
    public void showTourAsync(Tour tour, boolean showStartMarker, boolean showEndMarker, boolean animate) {
        new TourMapView.BuildPolylineTask(getContext(), tour, showStartMarker, showEndMarker, animate).execute();
    }

    public interface OnTourMapReadyListener {
        void onTourMapReady(GoogleMap map);
    }

    private class BuildPolylineTask extends AsyncTask<Void, Void, TourMapView.DrawTourCache> {
        private final Context context;
        private final Tour tour;
        private final boolean showStartMarker;
        private final boolean showEndMarker;
        private final boolean animate;

        BuildPolylineTask(Context context, Tour tour, boolean showStartMarker, boolean showEndMarker, boolean animate) {
            this.context = context;
            this.tour = tour;
            this.showStartMarker = showStartMarker;
            this.showEndMarker = showEndMarker;
            this.animate = animate;
        }

        @Override
        protected final TourMapView.DrawTourCache doInBackground(Void... params) {
            // Fewer than two way points give no line; returning null makes drawTour clear the map.
            if (tour == null || tour.getWayPoints().size() < 2) return null;

            TourMapView.DrawTourCache cache = new TourMapView.DrawTourCache();
            if (showStartMarker) {
                WayPoint departure = tour.getFirstWayPoint();
                String departureVenueName = tour.getDepartureVenueName(context);
                IconGenerator iconGenerator = new IconGenerator(context);
                iconGenerator.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_route_start));
                // Example: density 2.0 gives 48 px, and density 2.625 gives 63 px after the int
                // cast.
                int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density); // 24dp --> px
                // An empty layout sized to the icon sets the generated bitmap's size; the visible
                // image comes from the background drawable.
                LinearLayout markerView = new LinearLayout(context);
                markerView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
                iconGenerator.setContentView(markerView);
                // Anchored at the centre so the icon sits on the first way point rather than above
                // it.
                cache.startMarker = new MarkerOptions()
                        .position(departure.toLatLng())
                        .title(departureVenueName)
                        .visible(true)
                        .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                        .anchor(0.5f, 0.5f);
            }
            if (showEndMarker) {
                WayPoint arrival = tour.getLastWayPoint();
                String arrivalVenueName = tour.getArrivalVenueName(context);
                // Default pin tinted with hue 296 on the 0 to 360 colour wheel.
                cache.endMarker = new MarkerOptions()
                        .position(arrival.toLatLng())
                        .title(arrivalVenueName)
                        .visible(true)
                        .icon(BitmapDescriptorFactory.defaultMarker(296f));
            }

            LatLngBounds.Builder builder = LatLngBounds.builder();
            PolylineOptions line = new PolylineOptions()
                    .geodesic(true)
                    .color(ContextCompat.getColor(context, R.color.tourLine))
                    .width(context.getResources().getInteger(R.integer.tourLineWidth));

            // Each way point both extends the line in tour order and widens the bounds that
            // drawTour fits the camera to.
            for (WayPoint wayPoint : tour.getWayPoints()) {
                LatLng latLng = wayPoint.toLatLng();
                line.add(latLng);
                builder.include(latLng);
            }
            cache.polyline = line;
            cache.bounds = builder.build();
            cache.animate = animate;
            return cache;
        }

        @Override
        protected void onPostExecute(TourMapView.DrawTourCache cache) {
            // Runs on the main thread, where the map calls in drawTour are made.
            drawTour(cache);
        }
    }

    /**
     * Everything drawTour needs for one tour; each marker is null when it was not requested.
     */
    private static class DrawTourCache {
        MarkerOptions startMarker;
        MarkerOptions endMarker;
        PolylineOptions polyline;
        LatLngBounds bounds;
        boolean animate;
    }

    /**
     * Views are kept so their measured sizes are read only when the padding is finally applied.
     */
    private static class SetPaddingCache {
        final View top;
        final View right;
        final View left;
        final View bottom;

        SetPaddingCache(View top, View right, View left, View bottom) {
            this.top = top;
            this.right = right;
            this.left = left;
            this.bottom = bottom;
        }
    }
}
