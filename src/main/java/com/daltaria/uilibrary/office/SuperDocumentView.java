// Stand-in for the X5 document reader (the served tbssdk 44286 has no TbsReaderView: its constructor always throws): shows the file's name.
package com.daltaria.uilibrary.office;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Shows a local document (doc, xls, ppt, pdf, txt …); with no reader engine to render it, the
 * pane names the file.
 */
public class SuperDocumentView extends FrameLayout {

    private final TextView nameView;

    public SuperDocumentView(Context context) {
        super(context);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void displayFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        nameView.setText(file.getName());
    }

    /** Ends the display; call before the view is removed. */
    public void onStopDisplay() {
        nameView.setText("");
    }
}
