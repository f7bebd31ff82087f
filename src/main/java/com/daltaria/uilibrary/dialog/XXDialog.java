/*
 * Wraps a CustomDialog built from a layout inflated through DialogViewHolder and gives it a
 * chainable API for placement, size, animation, dimming and listeners. The constructor inflates
 * the layout, sets it as the dialog content, caches the dialog window and then calls the abstract
 * convert hook, so a subclass binds its views before any other call. Each builder method changes
 * the cached window or the dialog and returns this, so calls can be chained before one of the
 * showDialog variants. CustomDialog lets a caller take over the touch events that reach the
 * dialog.
 */
package com.daltaria.uilibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltaria.uilibrary.R;

public abstract class XXDialog {
    
    /**
     * The inflated layout root; the same view is the dialog's content, so subclasses can find
     * child views through it.
     */
    public View mRootView;
    
    
    /**
     * Holder for the inflated layout; it is handed to convert once, during construction.
     */
    private DialogViewHolder dilaogVh;
    /**
     * The dialog's window, cached once; every gravity, animation, dim and size method below writes
     * to it.
     */
    private Window mDialogWindow;
    private CustomDialog mDialog;
    Context context;
    
    /**
     * constructor
     */
    @SuppressWarnings("WeakerAccess")
    public XXDialog(Context context, int layoutId) {
        this.context = context;
        dilaogVh = DialogViewHolder.get(context, layoutId);
        mRootView = dilaogVh.getConvertView();
        // The dialog is themed with common_dialog, so that style sets its base look.
        mDialog = new CustomDialog(context, R.style.common_dialog);
        mDialog.setContentView(mRootView);
        mDialogWindow = mDialog.getWindow();
        // convert runs inside the superclass constructor, so a subclass's field initializers and
        // constructor body have not run yet; it should use only the holder and the context.
        convert(dilaogVh);
    }
    
    
        @SuppressWarnings("unused")
        public XXDialog setOnTouchEventDialog(CustomDialog.OnTouchEventCustom onTouchEventDialog) {
            // Once a callback is set, CustomDialog consumes every touch instead of using the
            // default Dialog handling, such as cancel on touch outside.
            mDialog.setOnTouchEventCustom(onTouchEventDialog);
            return this;
        }
    
    /**
     * Returns a platform builder that has only a title and a message; the caller adds buttons and
     * shows it, and no instance's layout or CustomDialog is used.
     */
    public static AlertDialog.Builder creatNormalDialogBuilder(Context context, String title, String content) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(content);
    }
    
    /**
     * Called once, from the constructor, with the holder of the inflated layout; subclasses bind
     * views and listeners here.
     */
    public abstract void convert(DialogViewHolder dilaogVh);
    
    
    @SuppressWarnings("unused")
    public XXDialog showDialog() {
        // Does nothing when the dialog is already showing, so repeated calls don't show it again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog backgroundLight(double mode) {
        // Only values from 0 to 1 inclusive are applied; for example 0.5 sets half dim, while 1.2
        // or -0.1 leaves the window unchanged.
        if (!(mode < 0) && !(mode > 1)) {
            WindowManager.LayoutParams attrs = mDialogWindow.getAttributes();
            attrs.dimAmount = (float) mode;
            mDialogWindow.setAttributes(attrs);
        }
        return this;
    }
    

    @SuppressWarnings("unused")
    public  XXDialog fromBottomToMiddle() {
        mDialogWindow.setWindowAnimations(R.style.common_window_bottom_in_bottom_out);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromBottom() {
        // Sets the bottom animation first, then pins the window to the bottom edge, centred
        // horizontally.
        fromBottomToMiddle();
        mDialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromLeftToMiddle() {
        mDialogWindow.setWindowAnimations(R.style.common_window_left_in_left_out);
        // FLAG_DIM_BEHIND makes the window's dimAmount, as set by backgroundLight, darken what
        // lies behind the dialog.
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialogWindow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromRightToMiddle() {
        mDialogWindow.setWindowAnimations(R.style.common_window_right_in_right_out);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialogWindow.setGravity(Gravity.CENTER);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromRightToRight() {
        mDialogWindow.setWindowAnimations(R.style.common_window_right_in_right_out);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mDialogWindow.setGravity(Gravity.RIGHT);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromTop() {
        // Reuses the top animation and dim flag, then pins the window to the top edge, centred
        // horizontally.
        fromTopToMiddle();
        mDialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fromTopToMiddle() {
        mDialogWindow.setWindowAnimations(R.style.common_window_top_in_top_out);
        mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }
    
    
    @SuppressWarnings("unused")
    public  XXDialog showDialog(@StyleRes int mStyleId) {
        // Unlike showDialog(), this shows even when already showing, and the given style replaces
        // any animation set by an earlier from method.
        mDialogWindow.setWindowAnimations(mStyleId);
        mDialog.show();
        return this;
    }
    
    
    @SuppressWarnings("unused")
    public  XXDialog showDialog(boolean isAllowCancel) {
        // Always switches to the scale animation, replacing any set earlier, and applies the
        // cancel flag before showing.
        mDialogWindow.setWindowAnimations(R.style.common_dialog_scale_animstyle);
        mDialog.setCancelable(isAllowCancel);
        mDialog.show();
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fullScreen() {
        // Edits the window's attributes in place and passes them to the dialog's
        // onWindowAttributesChanged; MATCH_PARENT in both directions makes the window fill its
        // parent.
        WindowManager.LayoutParams attrs = mDialogWindow.getAttributes();
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.onWindowAttributesChanged(attrs);
        return this;
    }
    
        @SuppressWarnings("unused")
        public XXDialog setOnKeyListener(DialogInterface.OnKeyListener mKeyListener) {
            mDialog.setOnKeyListener(mKeyListener);
            return this;
        }
    
    @SuppressWarnings("unused")
    public  XXDialog fullWidth() {
        WindowManager.LayoutParams attrs = mDialogWindow.getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.onWindowAttributesChanged(attrs);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog fullHeight() {
        WindowManager.LayoutParams attrs = mDialogWindow.getAttributes();
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDialog.onWindowAttributesChanged(attrs);
        return this;
    }
    
    @SuppressWarnings("unused")
    public  XXDialog setWidthAndHeight(int width, int height) {
        WindowManager.LayoutParams attrs = mDialogWindow.getAttributes();
        // Zero in either argument means wrap content; any other value, including the MATCH_PARENT
        // constant, is used as given, so setWidthAndHeight(600, 0) gives a 600 pixel wide window
        // that wraps its height.
        attrs.width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        attrs.height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        mDialog.onWindowAttributesChanged(attrs);
        return this;
    }
    
    @SuppressWarnings("unused")
    public void cancelDialog() {
        // Goes through dismiss rather than cancel, so an OnCancelListener is not called and the
        // OnDismissListener is.
        if (mDialog != null && mDialog.isShowing()) {
            dismiss();
        }
    }
    
    
    public boolean isShowing() {
        return mDialog.isShowing();
    }
    
    
    @SuppressWarnings("unused")
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    
    
    @SuppressWarnings("unused")
    public XXDialog setDialogDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        // Runs on every dismissal, including those from cancelDialog and dismiss.
        mDialog.setOnDismissListener(onDismissListener);
        return this;
    }
    
    
    @SuppressWarnings("unused")
    public XXDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        // Runs only when the dialog is cancelled, for example by the back key or a touch outside
        // when allowed, not when dismiss closes it.
        mDialog.setOnCancelListener(onCancelListener);
        return this;
    }
    
    @SuppressWarnings("unused")
    public XXDialog setCancelAble(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }
    
    
    @SuppressWarnings("unused")
    public XXDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    
        public XXDialog setOnShowListener(DialogInterface.OnShowListener listener) {
            mDialog.setOnShowListener(listener);
            return this;
        }
    
    @SuppressWarnings("unused")
    public XXDialog hideSystemUI(View decorView) {
        // FLAG_FULLSCREEN hides the status bar while this dialog window is in front.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return this;
    }
    
    @SuppressWarnings("unused")
    public int getHeight(){
        // Returns the height layout param, a pixel size or a negative constant such as
        // MATCH_PARENT or WRAP_CONTENT, not the measured height.
        return mDialog.getWindow().getAttributes().height;
    }
    
        @SuppressWarnings("AnonymousInnerClassMayBeStatic")
        public static class CustomDialog extends Dialog {
            /**
             * When null, touches get the default Dialog handling.
             */
            OnTouchEventCustom onTouchEventCustom;
    
            public void setOnTouchEventCustom(OnTouchEventCustom onTouchEventCustom) {
                this.onTouchEventCustom = onTouchEventCustom;
            }
    
            public CustomDialog(Context context) {
                super(context);
            }
    
            public CustomDialog(Context context, int themeResId) {
                super(context, themeResId);
            }
    
            protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
                super(context, cancelable, cancelListener);
            }
    
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // With a callback, the event goes to it and is reported as consumed, so the
                // default handling is skipped; without one, the Dialog handles it as usual.
                if (onTouchEventCustom != null) {
                    onTouchEventCustom.onTouchEvent(event);
                    return true;
                }
                return super.onTouchEvent(event);
    
            }
    
            public interface OnTouchEventCustom {
                void onTouchEvent(MotionEvent event);
            }
        }
    
    
}
