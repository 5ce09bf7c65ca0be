package app.api.client;

import e6.w_2;

/**
 * Marker type, so only these interceptors fit the factory's authentication slot.
 */
public interface AuthInterceptor extends w_2 {
}
