package com.garratra.hearing.util;

import com.garratra.hearing.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The Universal-Image-Loader display options that the list adapters use: a placeholder while
 * loading, on an empty address and on failure, and memory and disk caching.
 */
public class ImageOptionsHelper {

    /** The image is stretched to the view's size. */
    public DisplayImageOptions createStretchedOptions(int placeholderRes) {
        return placeholder(placeholderRes).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    public DisplayImageOptions createCachedOptions(int placeholderRes) {
        return placeholder(placeholderRes).build();
    }

    public DisplayImageOptions createDefaultOptions() {
        return placeholder(R.drawable.icon_default_image).build();
    }

    public DisplayImageOptions createAvatarOptions() {
        return placeholder(R.drawable.icon_portrait).build();
    }

    private DisplayImageOptions.Builder placeholder(int res) {
        return new DisplayImageOptions.Builder().showImageOnLoading(res).showImageForEmptyUri(res)
                .showImageOnFail(res).cacheInMemory(true).cacheOnDisk(true);
    }
}
