// Stand-in for PictureSelector 2.x (not served on Maven Central): a device stand-in: the picker is the system's content chooser, started for the activity's result; the picked files come back from the result intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Turns content URIs of a result into files; set by create(). */
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** ofImage() is the only kind the app opens, so the chooser always offers images. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The files of a picker result (one per returned URI), empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            String path = FileUtils.getPath(appContext, uri);
            result.add(new LocalMedia(path, path));
        }
        return result;
    }
}
