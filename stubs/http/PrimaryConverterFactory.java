// Stand-in under the name the app uses (http.PrimaryConverterFactory, not in the sources): converts no type, so the Gson converter registered after it does all conversions.
package http;

import retrofit2.Converter;

public class PrimaryConverterFactory extends Converter.Factory {
}
