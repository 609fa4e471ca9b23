/*
 * Lists the family members stored for the current user and reports a pick to the parent screen.
 * initView opens a Realm, which loadTesters queries for FamilyInfo rows whose ordinaryUser.id
 * matches the stored user id. A Realm change listener keeps the list adapter in step, and
 * onDestroyView closes that Realm. A tap saves the member id through PreferenceStore and signals
 * the shared handler; the add button opens an add screen and refetches on success.
 */
package com.garratra.hearing.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.FamilyInfo;
import com.garratra.hearing.ui.activity.MyFamilyAddActivity;
import com.garratra.hearing.ui.adapter.TesterAdapter;

import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class ChooseTesterFragment extends BaseFragment {
    private static Handler parentHandler;

    public static ChooseTesterFragment newInstance(Handler handler) {
        parentHandler = handler;
        ChooseTesterFragment fragment = new ChooseTesterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private Realm realm;
    /**
     * Request code linking the add-member launch in onClick to the check in onActivityResult.
     */
    private static final int REQUEST_ADD_TESTER = 0x7d1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_tester;
    }

    @Override
    protected void initView() {
        // Must run before loadTesters, which queries this instance; it stays open until
        // onDestroyView.
        realm = Realm.getDefaultInstance();
        findView(R.id.add_tester).setOnClickListener(this);
        loadTesters();
    }

    @Override
    protected void initData() {

    }

    public void loadTesters() {
        // The results are live, so get(i) in the click listener reads the current rows; position i
        // indexes straight into them because this list has no header.
        final RealmResults tester = realm.where(FamilyInfo.class)
                .equalTo("ordinaryUser.id", PreferenceStore.getId())
                .findAll();
        final TesterAdapter adapter = new TesterAdapter(context, tester);
        final ListView listView = (ListView) findView(R.id.tester_list);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PreferenceStore.setPerson(((FamilyInfo) tester.get(i)).getId());

                // Message 0 is the only signal sent; the receiver must read the chosen id from
                // PreferenceStore, not from the message.
                parentHandler.sendEmptyMessage(0);
            }
        });

        // Fires on any change to this Realm, not only to FamilyInfo rows, and redraws the whole
        // list each time.
        realm.addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm realm) {
                adapter.notifyDataSetChanged();
            }
        });

        UserRepository.getInstance().fetchFamily();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_tester:
                Intent intent = new Intent(context, MyFamilyAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_TESTER);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADD_TESTER:
                // A cancelled or failed add skips the refetch.
                if(resultCode == Activity.RESULT_OK)
                    UserRepository.getInstance().fetchFamily();  //刷新
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
