// Stand-in under the name the app uses (http.SecondaryConverterFactory, not in the sources): converts no type, so the Gson converter registered after it does all conversions.
package http;

import retrofit2.Converter;

public class SecondaryConverterFactory extends Converter.Factory {
}
