// Stand-in under the name the app uses (http.ClientInterceptor, not in the sources): turns HTTP errors and I/O failures of the timr API clients into the ConnectionException their callers catch.
package http;

import com.fenverex.timr.api.model.exception.ConnectionException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ClientInterceptor implements Interceptor {
    /** The synthetic code for "no network / server not reachable". */
    private static final int NO_CONNECTION = 700;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            ConnectionException exception = new ConnectionException(e.getMessage(), NO_CONNECTION);
            exception.initCause(e);
            throw exception;
        }
        if (response.isSuccessful()) {
            return response;
        }
        String message;
        try (ResponseBody body = response.body()) {
            message = body != null ? serverMessage(body.string()) : null;
        }
        throw new ConnectionException(message, response.code());
    }

    /** The "message" of a timr error body ({"message", "refreshNecessary", "errorId"}), or null. */
    private static String serverMessage(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) return null;
            JsonObject error = json.getAsJsonObject();
            if (!error.has("message") || !error.has("refreshNecessary") || !error.has("errorId")) return null;
            JsonElement message = error.get("message");
            return message.isJsonNull() ? null : message.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
