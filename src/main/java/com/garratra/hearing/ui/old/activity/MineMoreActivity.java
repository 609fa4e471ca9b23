/*
 * Shows the "更多服务" (more services) list, where each row opens a page or runs a special action
 * chosen by its position. The version check asks the server for app versions, compares the first
 * entry with the installed versionCode, and sets updateAvailable and apkUrl. A confirm_ok click
 * reads that state to download the APK. After the download the file is moved and checked for a
 * matching package name and signatures before the system installer opens.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.ui.adapter.CommonListAdapter;
import com.garratra.hearing.util.AppDirectories;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import cz.msebera.android.httpclient.Header;

public class MineMoreActivity extends CommonActivity implements View.OnClickListener {
    private Context context;
    private ListView listView;
    private CommonListAdapter adapter;
    private String[] aboutItems;
    /**
     * Starts at 1 and is replaced by the installed versionCode in loadVersionInfo;
     * handleVersionResponse compares server versions against it.
     */
    private int versionCode = 1;
    private String versionName = "";
    /**
     * Reset on every version response and set only when the server has a newer version; it gates
     * the download on confirm_ok.
     */
    private boolean updateAvailable = false;
    /**
     * A server-relative path: downloadApk prefixes it with SERVER_URL, and its hash names the
     * saved file.
     */
    private String apkUrl;
    private Dialog progressDialog;
    /**
     * Moves the downloaded file and supplies the directory that the install path is built from.
     */
    private AppDirectories downloadHelper;

    /**
     * Indexed by list position, in step with the MineAbout rows, so it needs an entry for every
     * row. Null entries fall through to the switch: 1 opens the website, 6 runs the version check,
     * and 5 does nothing.
     */
    private Class[] pageClasses = {
            MoreHelpActivity.class,
            null,
            MoreFeedbackActivity.class,
            UserTermServiceActivity.class,
            WelcomActivity.class,
            null,
            null
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(
                R.layout.common_list_view, null);
        setContentView(view);
        initViews(view);
    }

    /**
     * 初始化界面控件
     */
    private void initViews(View view) {
        context = this;
        progressDialog = DialogUtils.createCommonLoadingDialog(context);
        downloadHelper = new AppDirectories(context, 1);

        initData(view);
        setTopBarTitle("更多服务");

        // Runs before initListView so the adapter footer gets the real versionName instead of the
        // empty default.
        loadVersionInfo();
        initListView(view);
    }

    /**
     * 初始化ListView
     */
    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.listView);
        aboutItems = getResources().getStringArray(R.array.MineAbout);

        adapter = new CommonListAdapter(
                context,
                aboutItems);

        adapter.footerText = versionName;
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (pageClasses[position] != null) {
                    Intent intent = new Intent(context, pageClasses[position]);
                    startActivity(intent);
                } else {
                    switch (position) {
                        case 1:
                            CommonUtils.openUrl(context, "http://www.hearing-app.example/");
                            break;
                        case 6:
                            checkVersion();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // 确认动作
            case R.id.confirm_ok:// 确认
                // Only a check that found a newer version leads to a download; otherwise the
                // confirm button just closes.
                if (updateAvailable) {
                    downloadApk();
                }
                break;
        }
    }

    /**
     * 待定
     */
    private void placeholderAction() {
    }

    /**
     * 调用接口，检测版本更新
     */
    public void checkVersion() {
        RequestParams params = new RequestParams();
        HttpHelper.postWithLoading(context,
                params,
                AppConfig.SERVER_URL + "/tlyht/user/getAppVersions",
                new DefaultResponseCallback() {
                    @Override
                    public void onSuccessModel(ResponseModel response, String result,
                                               int error_code) {

                        if (error_code == 0) {
                            handleVersionResponse(response);

                        } else {
                            CommonUtils.showToast(context, result);
                        }
                    }
                });
    }

    /**
     * 处理版本更新响应
     */
    public void handleVersionResponse(ResponseModel response) {
        // Cleared first so that an earlier positive result cannot trigger a download after a newer
        // response.
        updateAvailable = false;

        Vector<HashMap<String, Object>> appVersions = response.getMaps();
        // A null or empty list is reported as "already the latest version".
        if (appVersions == null || appVersions.size() <= 0) {
            showConfirmDialog(
                    getString(R.string.more_version_no),
                    false);
        } else {
            // Only the first entry is used. Its "versions" string is parsed as a float and
            // compared with the integer versionCode: "12" against code 11 offers an update, while
            // "1.5" against code 2 does not.
            String versionStr = (String) appVersions.get(0).get("versions");
            apkUrl = (String) appVersions.get(0).get("url");

            if (Float.parseFloat(versionStr) > versionCode) {
                // 弹出提示更新版本dialog
                updateAvailable = true;
                showTwoButtonDialog(
                        getString(R.string.more_version_update),
                        getString(R.string.more_btn_ok),
                        getString(R.string.more_btn_cancel));
            } else {
                // 弹出已是最新版本dialog
                showConfirmDialog(
                        getString(R.string.more_version_no),
                        false);
            }
        }
    }


    /**
     * 加载版本信息
     */
    private void loadVersionInfo() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // On NameNotFoundException the defaults stay: code 1 and an empty name.
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载APK
     */
    public void downloadApk() {
        String fileUrl = AppConfig.SERVER_URL + apkUrl;
        HttpHelper.getClient().get(fileUrl, new FileAsyncHttpResponseHandler(context) {

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, File file) {
                CommonUtils.showToast(context, "下载失败==" + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {

                // The handler saves the download to its own file; it is then moved under a name
                // derived from apkUrl.hashCode(), so the same URL always gives the same name.
                String fileDirectory = file.getAbsolutePath();
                String fileName = apkUrl.hashCode() + ".apk";
                downloadHelper.moveFile(fileDirectory, fileName);

                // The name is appended directly to getDirectoryPath(), so that path has to end
                // with a separator.
                String apkDirectory = downloadHelper.getDirectoryPath() + fileName;
                // The package is checked before the installer is launched; if the check fails,
                // only a toast appears.
                if (!hasSameSignature(apkDirectory)) {
                    CommonUtils.showToast(context, "安装包校验失败");
                    return;
                }
                //创建一个跳入安装的intent
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is set on the intent, the file URI is typed as an Android package
                // archive, and the intent is started with request code 3.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(apkDirectory)), "application/vnd.android.package-archive");
                startActivityForResult(intent, 3);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
            }
        });
    }

    /**
     * 检查安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignature(String apkPath) {
        // Returns true only when the archive's package name equals this app's and its signature
        // array matches the installed one element by element. A null archive, null or empty
        // archive signatures, null installed signatures or NameNotFoundException all return false.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
