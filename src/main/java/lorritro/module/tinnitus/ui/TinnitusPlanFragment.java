/*
 * Shows a treatment plan for one scheme id taken from the fragment arguments, as a header followed
 * by scheme sections fetched through TinnitusModel. initView reads the id, seeds the section list
 * with the header and binds it to the adapter. initData then loads the schemes asynchronously, and
 * buildSections inserts them into that same list by group. Tapping a section either sends an
 * action to the host or opens a lock or unlock confirmation dialog. Those dialogs send actions of
 * their own.
 */
package lorritro.module.tinnitus.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import lorritro.library.common.base.old.BaseFragment;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.DialogUtils;
import lorritro.module.tinnitus.TinnitusResources;
import lorritro.module.tinnitus.adapter.TinnitusPlanAdapter;
import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.TinnitusPlanSection;
import lorritro.module.tinnitus.model.TinnitusModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@Route(path = "/tinnitus/fragment/plan")
public class TinnitusPlanFragment extends BaseFragment {

    /**
     * This list is shared with the adapter, so buildSections changes it in place and then only
     * notifies the adapter.
     */
    private List<TinnitusPlanSection> planSections;
    private AlertDialog lockDialog;
    private AlertDialog unlockDialog;
    private TinnitusModel model;
    private String schemeId;
    private TextView statusText;

    private TinnitusPlanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return TinnitusResources.LayoutRes2.tinnitus_fragment_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(TinnitusResources.StringRes2.tinnitus_plan_title);
        // The id and the header are only set up when arguments exist, and initData skips loading
        // when the id is empty.
        if (getArguments() != null) {
            schemeId = getArguments().getString("ENTER_ID", null);
            initHeader();
        }
        RecyclerView recyclerView = (RecyclerView) findView(TinnitusResources.IdRes2.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new TinnitusPlanAdapter(planSections, GlideApp.with(this));
        // Headers and missing items are ignored. A section whose state is 0 asks the host to open
        // it, passing the section's own id and its listen-test value. Otherwise its stateTo value
        // chooses the lock dialog for 1 or the unlock dialog for 2, and any other value does
        // nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
                TinnitusPlanSection section = this.adapter.getItem(position);
                if (section == null) {
                    return;
                }
                if (section.isHeader()) {
                    return;
                }
                if (section.getItem().getState() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ENTER_ID", section.getItem().getId());
                    bundle.putString("ENTER_TYPE", section.getItem().getListenTest());

                    sendAction(181702, bundle);
                } else if (section.getItem().getStateTo() == 1){
                    showLockDialog();
                } else if (section.getItem().getStateTo() == 2) {
                    showUnlockDialog();
                }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        model = new TinnitusModel();
        if (!TextUtils.isEmpty(schemeId)) {
            // The 0 argument is passed as given. Success builds the sections, and failure goes to
            // onLoadFailed.
            model.getSchemes(schemeId,0, new ObjectCallback<List<SchemeRsp>>() {
                @Override
                public void onFailure(int code, String msg, Call<MultiResponse<List<SchemeRsp>>> call) {
                    super.onFailure(code, msg, call);
                    onLoadFailed();
                }

                @Override
                public void onSuccess(List<SchemeRsp> data) {
                    super.onSuccess(data);
                    buildSections(data);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.release();
    }

    private void initHeader() {
        planSections = new ArrayList<>();
        TinnitusPlanSection section = new TinnitusPlanSection(getString(TinnitusResources.StringRes2.tinnitus_plan_header));
        planSections.add(section);
    }

    /**
     * Keeps three groups after the header at index 0, in this order: stateTo 0, stateTo 1, then
     * any other value. Each position marks where the next item of its group goes. Inserting into
     * an earlier group shifts every later group's position by one. Items keep their arrival order
     * within a group. Example: items A (stateTo 2), B (0), C (1) go in as [H, A], then [H, B, A],
     * then [H, B, C, A].
     */
    private void buildSections(List<SchemeRsp> data) {
        int symmetryPos = 1;
        int interventionPos = symmetryPos;
        int applicationPos = interventionPos;

        for (SchemeRsp item : data) {
            TinnitusPlanSection section = new TinnitusPlanSection(item);

            if (item.getStateTo() == 0) {
                planSections.add(symmetryPos, section);
                symmetryPos++;
                interventionPos++;
                applicationPos++;
            } else if (item.getStateTo() == 1) {
                planSections.add(interventionPos, section);
                interventionPos++;
                applicationPos++;
                // symmetryPos is the index of the first stateTo-1 section. Any stateTo-1 item
                // whose state is 1 therefore marks that first section as locked, not necessarily
                // itself.
                if (item.getState() == 1) {
                    planSections.get(symmetryPos).setLock(true);
                }
            } else {
                planSections.add(applicationPos, section);
                applicationPos++;
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void onLoadFailed() {

    }

    /**
     * The dialog is built once, through DialogUtils, on the first call and shown again on later
     * calls. Confirming asks the host to act on the fragment's scheme id rather than on the tapped
     * section, and does nothing if that id is empty.
     */
    private void showUnlockDialog() {
        if (unlockDialog == null) {
            unlockDialog = DialogUtils.showDialog(context, TinnitusResources.StringRes2.tinnitus_plan_unlock_message, TinnitusResources.StringRes2.tinnitus_plan_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(!TextUtils.isEmpty(schemeId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ENTER_ID", schemeId);
                        sendAction(181704, bundle);
                    }
                }
            }, TinnitusResources.StringRes2.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            unlockDialog.show();
        }
    }

    /**
     * Works like showUnlockDialog, including reuse and the empty-id check, but confirming sends
     * the lock action code.
     */
    private void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = DialogUtils.showDialog(context, TinnitusResources.StringRes2.tinnitus_plan_lock_message, TinnitusResources.StringRes2.tinnitus_plan_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(!TextUtils.isEmpty(schemeId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ENTER_ID", schemeId);
                        sendAction(181703, bundle);
                    }
                }
            }, TinnitusResources.StringRes2.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            lockDialog.show();
        }
    }

    private void updateStatusText(List<SchemeRsp> data) {
        // A null or empty list leaves the text unchanged. Otherwise only the first scheme's
        // isSymmetry decides which label is shown.
        if (data == null || data.size() <= 0) {
            return;
        }
        if (data.get(0).isSymmetry()) {
            statusText.setText(TinnitusResources.StringRes2.tinnitus_plan_symmetry);
        } else {
            statusText.setText(TinnitusResources.StringRes2.tinnitus_plan_asymmetry);
        }
    }
}
