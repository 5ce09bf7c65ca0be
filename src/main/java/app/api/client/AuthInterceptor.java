package app.api.client;

import okhttp3.Interceptor;

/**
 * Marker type, so only these interceptors fit the factory's authentication slot.
 */
public interface AuthInterceptor extends Interceptor {
}
