package com.daltaria.uilibrary.office;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a local document (doc, xls, ppt, pdf, txt …) through the X5 reader (TbsReaderView); where
 * the X5 core is not loaded (the reader then refuses to be built) the file's name stands in.
 */
public class SuperDocumentView extends FrameLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView readerView;
    private TextView fallbackView;

    public SuperDocumentView(Context context) {
        super(context);
        try {
            readerView = new TbsReaderView(context, this);
            addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } catch (IllegalAccessError noX5Core) {
            fallbackView = new TextView(context);
            fallbackView.setGravity(Gravity.CENTER);
            addView(fallbackView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Opens the file when the reader supports its extension; the reader keeps its working files
     * in the app cache.
     */
    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        String name = file.getName();
        if (readerView == null) {
            fallbackView.setText(name);
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        File tempDir = new File(getContext().getCacheDir(), "TbsReaderTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        if (readerView.preOpen(ext, false)) {
            readerView.openFile(bundle);
        }
    }

    /** Ends the reader; call before the view is removed. */
    public void onStopDisplay() {
        if (readerView != null) {
            readerView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
