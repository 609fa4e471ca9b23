/*
 * Pages through the community circle feed via CommunityRepository and drives the view for likes,
 * replies and publishing. pageIndex and hasMore are the paging state that these methods share.
 * loadCircle resets that state to page 1. refreshCircle advances one page and appends results
 * until a short page clears hasMore. start requests the current pageIndex without resetting it,
 * then passes cached user values to the view.
 */
package com.garratra.hearing.presenter;

import com.garratra.hearing.contract.HearingCircleContract;
import com.garratra.hearing.model.CommunityRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.HearingCircleModel;
import com.garratra.hearing.model.entity.ListResponse;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.network.ListCallback;
import com.garratra.hearing.model.network.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 助听圈业务逻辑
 */
public class HearingCirclePresenter implements HearingCircleContract.HearingCirclePresenter {

  private CommunityRepository repository;

  private static final int PAGE_SIZE = 10;

  /**
   * One-based page number of the last page requested.
   */
  private int pageIndex = 1;

  /**
   * Cleared once a page returns fewer than PAGE_SIZE items; refreshCircle then sends no request.
   */
  private boolean hasMore = true;

  private HearingCircleContract.HearingCircleView view;

  public HearingCirclePresenter(HearingCircleContract.HearingCircleView view) {
    repository = CommunityRepository.getInstance();

    this.view = view;

    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    repository.getCircle(pageIndex, PAGE_SIZE, new ListCallback<HearingCircleModel>() {

      @Override
      public void onDataLoaded(List<HearingCircleModel> data) {
        super.onDataLoaded(data);

        view.showCircleList(data);
      }
    });

    // Both values come from the local preference cache, not from the network.
    view.showPostError(PreferenceStore.getUsername());
    view.showMessage(PreferenceStore.getPortrait());
  }

  @Override
  public void loadCircle() {
    pageIndex = 1;
    hasMore = true;

    repository.getCircle(pageIndex, PAGE_SIZE, new ListCallback<HearingCircleModel>() {

      @Override
      public void onDataLoaded(List<HearingCircleModel> data) {
        super.onDataLoaded(data);

        view.showCircleList(data);
      }
    });
  }

  @Override
  public void refreshCircle() {
    if (!hasMore) {
      view.showLoadFailed();
    } else {
      // Incremented before the request, so a failed page is not retried; the next call asks for
      // the page after it.
      pageIndex++;

      repository.getCircle(pageIndex, PAGE_SIZE, new ListCallback<HearingCircleModel>() {

        @Override
        public void onDataLoaded(List<HearingCircleModel> data) {
          super.onDataLoaded(data);

          view.appendCircleList(data);

          // Example with pages of 10, 10 and 4 items: the third page has 4 < 10, so hasMore
          // becomes false and later calls only show the load-failed state.
          if (data.size() < PAGE_SIZE) {
            hasMore = false;
          }
        }

        @Override
        public void onEmpty() {
          super.onEmpty();

          view.showLoadFailed();
        }

        @Override
        public void onNetworkError(Call<ListResponse<HearingCircleModel>> call, Throwable t) {
          super.onNetworkError(call, t);

          view.showRefreshComplete();
        }
      });
    }
  }

  @Override
  public void replyToPost(String postId, final int position) {
    repository.praise(postId, new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        // The position is passed back unchanged so the view can update that row.
        view.showUnreadCount(position);
      }
    });
  }

  @Override
  public void likeReply(String commentId, final int index) {
    repository.getPageReply(commentId, new ListCallback<HearingCircleModel>() {

      @Override
      public void onDataLoaded(List<HearingCircleModel> data) {
        super.onDataLoaded(data);

        List<HearingCircleModel.EasyReply> replies = new ArrayList<>();
        // Walks the list backward, so the replies come out reversed: [a, b, c] becomes [c, b, a].
        for (int i = data.size() - 1; i >= 0; i--) {
          HearingCircleModel item = data.get(i);
          HearingCircleModel.EasyReply reply = new HearingCircleModel.EasyReply();
          reply.setContent(item.getContent());
          // Each returned item must carry user info, since getUserInfo is dereferenced directly.
          reply.setName(item.getUserInfo().getUsername());
          reply.setCreateDate(item.getCreateDate());

          replies.add(reply);
        }

        view.showReplies(replies, index);
      }
    });
  }

  @Override
  public void publishPost(String content, final String image, final int type) {
    repository.publishReply(content, image, new SimpleCallback() {

      @Override
      public void onSuccess(SimpleResponse data) {
        super.onSuccess(data);

        // The view gets the cached username, the image and the type, but not the content.
        view.showPublished(PreferenceStore.getUsername(), image, type);
      }
    });
  }
}
