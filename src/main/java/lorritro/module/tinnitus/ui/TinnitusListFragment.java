/*
 * Shows the user's stored tinnitus treatments in a list and keeps that list in step with the
 * database and with a playback service's state broadcasts. initView builds the toolbar, the
 * RecyclerView and its adapter, and registers the broadcast receiver. initData then hands the
 * adapter a Realm query result and watches it for changes. When the query starts empty, an
 * empty-state view with a create button and a web page is shown instead. onDestroyView undoes the
 * receiver registration and releases the model.
 */
package lorritro.module.tinnitus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.glide.GlideApp;
import lorritro.module.tinnitus.TinnitusResources;
import lorritro.module.tinnitus.adapter.TinnitusTreatmentAdapter;
import lorritro.module.tinnitus.entity.TinnitusTreatment;
import lorritro.module.tinnitus.model.TinnitusModel;

import io.realm.RealmResults;

@Route(path = "/tinnitus/fragment/list")
public class TinnitusListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TinnitusTreatmentAdapter adapter;
    private TinnitusModel model;

    /**
     * Each state broadcast carries a scheme id and a numeric state, and the adapter uses them to
     * mark which row is playing. A missing state extra is read as 0. Actions other than the one
     * filtered for are ignored.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "LORRITRO.ACTION.TINNITUS_SERVICE_STATE":
                        String schemeId = intent.getStringExtra("SERVICE_SCHEME");
                        int state = intent.getIntExtra("SERVICE_STATE", 0);
                        adapter.setSelection(schemeId, state);
                        break;
                        default:
                }
        }
    };

    @Override
    protected int getLayoutId() {
        return TinnitusResources.LayoutRes2.tinnitus_fragment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(TinnitusResources.StringRes2.tinnitus_list_title);
        // The listener returns true for every menu item, so each click counts as handled even when
        // it is not the create item.
        setToolbarMenu(TinnitusResources.MenuRes2.tinnitus_list_menu, item -> {
            if (item.getItemId() == TinnitusResources.IdRes2.menu_create) {
                openCreateActivity();
            }
            return true;
        });

        recyclerView = (RecyclerView) findView(TinnitusResources.IdRes2.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no data; initData later supplies the Realm results, so initData
        // relies on this adapter already existing.
        adapter = new TinnitusTreatmentAdapter(null, GlideApp.with(this));
        // A tap on an item's content opens its details by treatment id. A tap on its play button
        // opens the player by scheme id, not by treatment id. Taps on a position with no item do
        // nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            TinnitusTreatment treatment = this.adapter.getItem(position);

            if (treatment != null && view.getId() == TinnitusResources.IdRes2.item_content) {
                ARouter.getInstance().build("/tinnitus/activity/details").withString("ENTER_ID", treatment.getId()).navigation();
            } else if (treatment != null && view.getId() == TinnitusResources.IdRes2.btn_play){
                ARouter.getInstance().build("/tinnitus/activity/player")
                        .withString("ENTER_ID", treatment.getSchemeId())
                        .navigation();
            }
        });

        recyclerView.setAdapter(adapter);

        // Registered here and unregistered in onDestroyView, so each view creation must be matched
        // by one destruction.
        context.registerReceiver(stateReceiver, new IntentFilter("LORRITRO.ACTION.TINNITUS_SERVICE_STATE"));
    }

    @Override
    protected void initData() {
        super.initData();
        model = new TinnitusModel();
        RealmResults<TinnitusTreatment> results = model.getTreatments(null);
        adapter.setNewInstance(results);

        View errorView = null;
        // The empty view is only decided once, from the first query. Later emptiness does not
        // bring it back.
        if (results.size() == 0) {
            errorView = addEmptyView();
        }
        final View view = errorView;
        // Managed Realm results update in place, so the adapter already holds the new rows and
        // only needs a refresh. The first change also swaps a hidden list back in for the empty
        // view.
        results.addChangeListener(treatments -> {
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == TinnitusResources.IdRes2.btn_create) {
            // 添加页面
            openCreateActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The model is released here, while the view is torn down, so anything using it must
        // finish before this point.
        context.unregisterReceiver(stateReceiver);
        model.release();
    }

    private void openCreateActivity() {
        startActivity(new Intent(context, TinnitusCreateActivity.class));
    }

    private View addEmptyView() {
        // The empty view is inflated against the RecyclerView only for its layout params, then
        // added to the RecyclerView's parent as a sibling. The list is hidden until data arrives.
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        recyclerView.setVisibility(View.GONE);
        View view = LayoutInflater.from(context).inflate(TinnitusResources.LayoutRes2.tinnitus_layout_empty, recyclerView, false);
        // The create button routes through onViewClick, which opens the create screen.
        view.findViewById(TinnitusResources.IdRes2.btn_create).setOnClickListener(this);
        WebView webView = view.findViewById(TinnitusResources.IdRes2.web_view);
        webView.loadUrl("https://www.hearing-app.example/user/resources/tinnitu.html");

        parent.addView(view);
        return view;
    }
}
