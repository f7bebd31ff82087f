// Replacement for the app's backend: multipart file upload (field "file") and the files served under /files/ and /video/.
package server;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class FileApi {
    private FileApi() {
    }

    /** An uploaded file, else a shipped one from the class path (/server/files/...); null when there is none. */
    static byte[] read(Store store, String path) throws IOException {
        if (path.contains("..")) {
            return null;
        }
        synchronized (store) {
            if (store.uploads.containsKey(path)) {
                return store.uploads.get(path);
            }
        }
        try (InputStream in = FileApi.class.getResourceAsStream("/server/files/" + path)) {
            return in == null ? null : StubServer.readAll(in);
        }
    }

    /** Stores the multipart part named "file" and answers a list of one UploadFileBean. */
    static List<JSONObject> upload(Req r, Store store) throws IOException {
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || b < 0) {
            throw new StubServer.ApiError("30001", "请上传文件");
        }
        byte[] delim = ("--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(r.body, delim, 0);
        while (at >= 0) {
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(r.body, delim, headEnd < 0 ? r.body.length : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(r.body, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                name = name.equals(head) || name.isEmpty() ? "file" : name.substring(name.lastIndexOf('/') + 1);
                return Collections.singletonList(save(r, store, name, Arrays.copyOfRange(r.body, headEnd + 4, next - 2)));
            }
            at = next;
        }
        throw new StubServer.ApiError("30001", "请上传文件");
    }

    private static JSONObject save(Req r, Store store, String name, byte[] data) {
        String path = "upload/" + r.uid() + "/" + System.currentTimeMillis() + "_" + name.replaceAll("[\\s/\\\\?#%]", "_");
        store.uploads.put(path, data);
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            img = null;
        }
        JSONObject o = new JSONObject(true);
        o.put("fjdz", path);
        o.put("xsdz", r.fileBase() + path);
        o.put("ljm", name);
        o.put("gs", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
        o.put("dx", data.length);
        o.put("width", img == null ? 0 : img.getWidth());
        o.put("height", img == null ? 0 : img.getHeight());
        o.put("sx", 0);
        return o;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
