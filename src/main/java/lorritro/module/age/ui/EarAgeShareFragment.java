/*
 * Shows the ear-age result picked by the ENTER_TYPE argument and shares it as a link plus a
 * screenshot. initView reads the index into enterType and renders the matching age and frequency.
 * onClick reuses that same index to build the share URL, so both apply the same range check.
 */
package lorritro.module.age.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.library.share.ShareHelper;
import lorritro.library.share.engine.impl.ShareEngineImpl;
import lorritro.module.age.R2;

import sharemodel.ShareContent;
import sharemodel.ShareImage;
import shareconfig.ShareConfig;
import analytics.AnalyticsManager;

/**
 * 分享页面
 */
@Route(path = "/age/fragment/share")
public class EarAgeShareFragment extends BaseFragment<Object> {

  /**
   * Parallel arrays indexed by ENTER_TYPE: index 2 means age 40 and 15000 Hz. EarAgeTestFragment
   * also reads frequencies to label its tones, so the order must match its tone list.
   */
  public static final int ages[] = {60, 50, 40, 30, 24, 20};
  public static final int frequencies[] = {10000, 12000, 15000, 16000, 17000, 19000};

  private int enterType;

  @Override
  protected int getLayoutRes() {
    return R2.Layout.fragment_ear_age_share;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    Button ageTv = findView(R2.Id.ear_age_text);
    TextView frequencyTv = findView(R2.Id.ear_age_frequency_text);

    Bundle arguments = getArguments();
    if (arguments != null) {
      // getInt returns 0 when the key is absent, which shows age 60 and 10000 Hz.
      enterType = arguments.getInt("ENTER_TYPE");
      if (enterType > -1 && enterType < ages.length) {
        ageTv.setText(getString(R2.String.ear_age_result, ages[enterType]));
        frequencyTv.setText(getString(R2.String.ear_age_frequency, frequencies[enterType]));
      } else {
        ageTv.setText(getString(R2.String.ear_age_result, 70));
        frequencyTv.setVisibility(View.GONE);
      }

      // Registered only when arguments exist; without them the share button gets no listener.
      findView(R2.Id.ear_age_share).setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R2.Id.ear_age_share) {
      //生成分享链接
      String url = ApiHostProvider.getEarAgeShareUrl() + "?name=" + Uri.encode(AppConfig.getNickname());
      if (enterType > -1 && enterType < ages.length) {
        // With enterType 2 the query ends in "&age=40&hz=15000"; the nickname is URI-encoded so
        // spaces or symbols cannot break the query.
        url = url + "&age=" + ages[enterType] + "&hz=" + frequencies[enterType];
      } else {
        url = url + "&age=70";
      }

      rootView.setDrawingCacheEnabled(true);
      rootView.buildDrawingCache();
      // createBitmap copies the cached drawing of the whole fragment view, which becomes the
      // shared image.
      Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());

      ShareContent shareContent = new ShareContent(url);
      shareContent.setTitle(getString(R2.String.ear_age_share_title));
      shareContent.setDescription(getString(R2.String.ear_age_share_content));
      ShareImage shareImage = new ShareImage(bitmap);
      shareContent.setImage(shareImage);

      ShareHelper
        .with(this)
        .setConfig(ShareConfig.getDefault())
        .setTitle(getString(R2.String.ear_age_share_title))
        .setDescription(getString(R2.String.ear_age_share_content))
        .setContent(shareContent)
        .share(new ShareEngineImpl());
    }
  }

  @Override
  protected void onFragmentPause() {
    super.onFragmentPause();
    AnalyticsManager.getInstance().onPageEnd();
  }
}
