/*
 * Viewer for an image, a local document or a gallery photo. The type, title and path or URL come
 * from the intent, and the type selects one of three delegate display methods. The toolbar is
 * hidden and the status bar is transparent with auto dark mode. onDestroy resets the delegate
 * before base teardown.
 */
package com.welranex.learnapp.ui.indexmoudle.activity;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.daltaria.uilibrary.base.BaseActivity;
import com.welranex.learnapp.ui.indexmoudle.delegate.play.WatchResourseShowBigActivityDelegate;

import java.io.File;

/**
 * 描述：查看图片
 **/

public class WatchResourseShowBigActivity extends BaseActivity<WatchResourseShowBigActivityDelegate> {
    public final static int TYPE_IMG = 1;//图片
    public final static int TYPE_DOCUMENT = 2;//文档 为本地文件路径 filePath
    public final static int TYPE_PHOTO = 3;//相册 图片url
    /**
     * The type goes under "action_tag", the title under "action_msg" and the path or URL under
     * "action_content".
     */
    public static void naveToActivity(Activity from, String url, String title, int type){
        Intent intent = new Intent(from,WatchResourseShowBigActivity.class);
        intent.putExtra("action_tag",type);
        intent.putExtra("action_msg",title);
        intent.putExtra("action_content",url);
        from.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // A missing type falls back to TYPE_IMG.
        int type = getIntent().getIntExtra("action_tag",TYPE_IMG);
        String url = getIntent().getStringExtra("action_content");
        String title = getIntent().getStringExtra("action_msg");
       // For TYPE_DOCUMENT the string is used as a local file path, and java.io.File throws
       // NullPointerException on a null path. Every other value besides 1 and 2, including
       // TYPE_PHOTO (3), goes to showPhoto, which takes no title.
       if(type == TYPE_DOCUMENT){
           //文档
           viewDelegate.showDocument(new File(url),title);
       }else  if(type == TYPE_IMG){
           //图片
           viewDelegate.showImg(url,title);
       }else {
           //相册图片
           viewDelegate.showPhoto(url);
       }
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initCustomTopbar() {

    }

    @Override
    protected Class<WatchResourseShowBigActivityDelegate> getDelegateClass() {
        return WatchResourseShowBigActivityDelegate.class;
    }


    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // reset runs before super.onDestroy, while the activity is still intact. The null check
        // skips it when no delegate exists.
        if (viewDelegate!=null){
            viewDelegate.reset();
        }
        super.onDestroy();

    }
}
