/*
 * Shows a 260 by 270 dp sign-in dialog from the dialog_video_sign_in layout that touches outside
 * do not close; clicking the rl view dismisses it.
 */
package com.welranex.learnapp.ui.indexmoudle.view.playview;

import android.content.Context;

import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.uilibrary.base.RxUtils;
import com.daltaria.uilibrary.dialog.DialogViewHolder;
import com.daltaria.uilibrary.dialog.XXDialog;
import com.welranex.learnapp.R;

public class SignInDialog extends XXDialog {

    public SignInDialog(Context context) {
        super(context, R.layout.dialog_video_sign_in);

        setWidthAndHeight(DisplayUtils.dip2px(260), DisplayUtils.dip2px(270));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void convert(DialogViewHolder holder) {
        RxUtils.click(holder.getView(R.id.rl), aVoid -> dismiss());
    }
}
