// Stand-in for OkGo (not served on Maven Central): saves the response body to destFileDir/destFileName, reporting download progress.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                Progress progress = new Progress(done, total);
                // Progress is posted on each whole-percent change, so an unknown length (fraction
                // stays 0) gives a single report; OkGo's own FileCallback reports at fixed time
                // intervals instead.
                int percent = (int) (progress.fraction * 100);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
                }
            }
        } catch (Throwable t) {
            // A partly written file would later pass for a finished download.
            file.delete();
            throw t;
        }
        return file;
    }
}
