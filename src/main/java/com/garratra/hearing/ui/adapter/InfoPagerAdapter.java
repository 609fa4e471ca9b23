package com.garratra.hearing.ui.adapter;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.garratra.hearing.R;
import com.garratra.hearing.model.entity.ExchangeFlow;
import com.garratra.hearing.ui.activity.EShopActivity;
import com.garratra.hearing.ui.old.activity.WebViewActivity;
import com.garratra.hearing.util.CommonUtils;

import java.util.List;

/**
 * Supplies pages for a ViewPager of banner items, each showing the first image of an ExchangeFlow
 * loaded with Glide. Every page is a freshly inflated view that also serves as the page key, added
 * to the pager on instantiate and removed on destroy. Tapping a page routes by its target link: a
 * toast for non-web links, a shop screen for server resource links, an in-app web page for other
 * server links, and a system VIEW intent for anything else.
 */
public class InfoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ExchangeFlow> flows;
    private LayoutInflater inflater;
    private RequestManager glide;

    public InfoPagerAdapter(Context context, RequestManager glide, List<ExchangeFlow> images) {
        this.context = context;
        this.glide = glide;
        this.flows = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts flows directly, so the list must be non-null and each flow must have at least one
        // image, because instantiateItem reads image 0.
        return flows.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself, so identity is the correct page
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.viewpager_info_item, view, false);
        assert imageLayout != null;
        // Both values are computed once per page and captured by the click listener below.
        final String url = AppConfig.SERVER_URL + "/app/" + flows.get(position).getImages().get(0).getPath();
        final String targetUrl = flows.get(position).getTargetNews();
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branch order matters: the resource-path test must come before the general
                // "/app/" test, because resource links also contain "/app/" and would otherwise
                // open the plain web screen.
                if (!(targetUrl.startsWith("https://")||targetUrl.startsWith("http://"))) {
                    CommonUtils.showToast(context, context.getString(R.string.link_error));
                } else if (targetUrl.contains(AppConfig.SERVER_URL + "/app/user/resources/")) {
                    Intent intent = new Intent(context, EShopActivity.class);
                    intent.putExtra("START_URL", targetUrl);
                    context.startActivity(intent);
                } else if (targetUrl.contains(AppConfig.SERVER_URL + "/app/")) {
                    Intent i = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", url);
                    bundle.putString("content", flows.get(position).getTitle());
                    bundle.putString("url", targetUrl);
                    bundle.putString("title", flows.get(position).getTitle());
                    // The page title is passed as both content and title, and sharing is turned
                    // off for banner pages.
                    bundle.putBoolean("share", false);
                    i.putExtras(bundle);
                    context.startActivity(i);
                } else {
                    // Links outside the server go to whatever app handles a VIEW intent for the
                    // parsed URI.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(targetUrl);
                    intent.setData(content_url);
                    context.startActivity(intent);
                }
            }
        });
        glide.load(url)
                .into(imageView);
        // Index 0 inserts the page at the front of the container. The pager tracks pages by the
        // returned object, not by child order.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
