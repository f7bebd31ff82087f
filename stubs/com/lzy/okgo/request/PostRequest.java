// Stand-in for OkGo (not served on Maven Central): a POST request with a JSON body, or multipart when files are added.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, File> files = new LinkedHashMap<>();
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * Sets the converter; the request's result type becomes the converter's.
     */
    @SuppressWarnings("unchecked")
    public <N> PostRequest<N> converter(Converter<N> converter) {
        PostRequest<N> request = (PostRequest<N>) (PostRequest<?>) this;
        request.converter = converter;
        return request;
    }

    @Override
    protected okhttp3.Request.Builder newRequestBuilder(AbsCallback<?> callback) {
        RequestBody body;
        // Files win over JSON in this stub: once any file is added, the upJson text is not sent.
        // OkGo's PostRequest sends the upJson body ahead of file params.
        if (files.isEmpty()) {
            body = RequestBody.create(JSON, json);
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Every file part is typed application/octet-stream here, whereas OkGo guesses the
                // type from the file name.
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(STREAM, file.getValue()));
            }
            body = multipart.build();
        }
        if (callback != null) {
            body = new ProgressRequestBody(body, callback);
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }

    /**
     * Reports each new percent written to the callback's uploadProgress on the main thread.
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;
        private final AbsCallback<?> callback;

        ProgressRequestBody(RequestBody delegate, AbsCallback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    Progress progress = new Progress(written, total);
                    // Reports on each whole-percent change, not at OkGo's fixed time interval.
                    int percent = (int) (progress.fraction * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(progress));
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
