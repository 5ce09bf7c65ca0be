// Stand-in for the diagnostics uploader under its other name (upload.DiagnosticsUploader, not in the sources): the same uploader as diagnostics.DiagnosticsUploader, the storage path being the remote directory. Progress is a fraction (0..1).
package upload;

import android.content.Context;

import java.util.List;

public class DiagnosticsUploader extends diagnostics.DiagnosticsUploader {
    public DiagnosticsUploader(Context context, String archiveName, String storagePath, List<String> paths, String webhook) {
        super(context, archiveName, storagePath, paths, webhook);
    }
}
