package app.api.client;

import org.slf4j.Logger;

public final class LogAdapter implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    final Logger logger;

    LogAdapter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void log(String message) {
        // Every message is logged at debug level, so nothing appears unless debug is enabled for
        // that logger.
        this.logger.debug(message);
    }
}
