// Stand-in for OkGo (not served on Maven Central): how far an upload or download has got.
package com.lzy.okgo.model;

public class Progress {

    /**
     * Share done, 0 to 1; stays 0 while the total size is unknown.
     */
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
