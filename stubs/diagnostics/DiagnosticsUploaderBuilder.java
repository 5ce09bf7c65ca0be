// Stand-in for the builder of the diagnostics uploader the app names (diagnostics.DiagnosticsUploaderBuilder, not in the sources): collects what DiagnosticsUploader needs; the archive gets a name from the package and the time.
package diagnostics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsUploaderBuilder {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private String remoteDirectory;
    private String webhookUrl;

    public DiagnosticsUploaderBuilder(Context context) {
        this.context = context;
    }

    public DiagnosticsUploaderBuilder setRemoteDirectory(String remoteDirectory) {
        this.remoteDirectory = remoteDirectory;
        return this;
    }

    /** A path relative to the app data dir; repeatable. */
    public DiagnosticsUploaderBuilder addPath(String path) {
        paths.add(path);
        return this;
    }

    public DiagnosticsUploaderBuilder setWebhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
        return this;
    }

    public DiagnosticsUploader build() {
        return new DiagnosticsUploader(context, null, remoteDirectory, paths, webhookUrl);
    }
}
