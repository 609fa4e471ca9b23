/*
 * Controls the splash screen with a Handler and delayed messages. start either shows the update
 * prompt or schedules MSG_TIMEOUT after 2100 ms. loadHistory schedules MSG_GO_MAIN after 1500 ms,
 * and handling that message starts a user-info fetch. sendMessage requests an advertisement and
 * falls back to the same user-info fetch when no ad can be shown.
 */
package com.garratra.hearing.presenter;

import android.os.Handler;
import android.os.Message;

import com.garratra.hearing.contract.MessageContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AdRsp;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页相关逻辑控制
 */
public class SplashPresenter implements MessageContract.MessagePresenter {

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
   * that thread must have one.
   */
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      // Only MSG_GO_MAIN and MSG_TIMEOUT are handled; MSG_SHOW_AD and MSG_SKIP_AD reach the
      // default branch.
      switch (msg.what) {
        case MSG_GO_MAIN:
          stopSending();

          break;
        case MSG_TIMEOUT:
          view.hideProgress();
          break;
        default:
          break;
      }
    }
  };

  public static final int MSG_GO_MAIN = 11;

  public static final int MSG_TIMEOUT = 12;

  public static final int MSG_SHOW_AD = 13;

  public static final int MSG_SKIP_AD = 14;

  private static final int TIMEOUT_MS = 2100;

  private static final int DELAY_MS   = 1500;

  private MessageContract.MessageView view;

  private UserRepository repository;

  public SplashPresenter(MessageContract.MessageView view) {
    repository = UserRepository.getInstance();
    this.view = view;

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    if (PreferenceStore.isUpdateRequired()) {
      view.showSending();
    } else {
      view.showEmpty();

      // Nothing in this class removes the pending message, so progress is hidden 2100 ms later
      // whatever else happens.
      handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
    }
  }

  @Override
  public void sendMessage(String location, String mobile, int version) {
    repository.getAdvertisement(location, mobile, version, new Callback<AdRsp>() {

      @Override
      public void onResponse(Call<AdRsp> call, Response<AdRsp> response) {
        AdRsp data = response.body();
        // body is null on unsuccessful HTTP responses
        if (data != null && data.getRspCode() == 0) {
          view.showMessage(data.getImagePath());
        } else {
          stopSending();
        }
      }

      @Override
      public void onFailure(Call<AdRsp> call, Throwable t) {
        stopSending();
      }
    });
  }

  @Override
  public void loadHistory() {
    handler.sendEmptyMessageDelayed(MSG_GO_MAIN, DELAY_MS);
  }

  @Override
  public void stopSending() {
    // When user info arrives the view's showFailure is called; on error showSuccess is called, and
    // super.onError is skipped.
    repository.fetchUserInfo(new MultiCallback<UserInfo>() {

      @Override
      public void onData(UserInfo data) {
        super.onData(data);

        view.showFailure();
      }

      @Override
      public void onError(int errorCode, String errorMessage) {
        view.showSuccess();
      }
    });
  }
}
