/*
 * Keeps the image sources and the page views built from them in separate lists: setters only store
 * settings, start() turns each source into a loader-made view and installs an adapter over those
 * views, and a self-reposting Runnable drives the ViewPager. Settings must be in place before
 * start(), which needs a non-null image loader, and stopAutoPlay() or releaseBanner() cancel the
 * pending step.
 */
package com.daltaria.uilibrary.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daltaria.uilibrary.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个图片地址一页，页面由 ImageLoaderInterface 创建并加载，自动播放时每 delayTime 毫秒翻一页，
 * 最后一页之后回到第一页。
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private OnBannerListener onBannerListener;

    /**
     * Reposts itself after each step, so one post keeps playing until it is removed; with fewer
     * than two pages it stops without reposting. Example: 3 pages on item 2 gives (2 + 1) % 3 = 0,
     * back to the first.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes effect at the next start().
     */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Read when the play loop reposts, so a new delay applies from the next step without calling
     * start() again.
     */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setAutonPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    /**
     * Builds one page per image, shows the first and starts autoplay when it is on.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Cancels any pending step first; otherwise each repeated start() would add another play
        // loop running in parallel.
        stopAutoPlay();
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            View view = imageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageLoader.displayImage(getContext(), images.get(i), view);
            // The lambda cannot capture the changing loop counter, so each page keeps its own
            // index in a final copy.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.onBannerClick(position);
                }
            });
            imageViews.add(view);
        }
        // Set after the list is filled, since the adapter reads imageViews directly for its count
        // and its pages.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (isAutoPlay) {
            postDelayed(playTask, delayTime);
        }
        return this;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    /**
     * Stops playing and drops the pages; start() builds them again.
     */
    public void releaseBanner() {
        stopAutoPlay();
        imageViews.clear();
        // Removes the adapter so the pager no longer reads the emptied view list.
        viewPager.setAdapter(null);
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }

    /**
     * The prebuilt views are both the pages and their key objects, so isViewFromObject compares
     * identity and destroyItem detaches the very view that instantiateItem attached.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
