/*
 * Runs a chat screen on the /im/dtChat route, where a presenter sends what the user enters and
 * supplies the messages to show. initViews binds the ChatView, builds the message adapter with its
 * image loader and click and load-more listeners, then attaches the input listener. Text, voice
 * and picked images go from the input callbacks to the presenter's send methods. setMessages,
 * addMessage, updateMessage and scrollToLatestMessage push changes into the list and rely on the
 * adapter built in initViews. Clicking an image message opens the shared image viewer, downloading
 * the original image first when there is no local copy.
 */
package lorritro.module.im;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.permission.PermissionCallback;
import lorritro.library.common.permission.PermissionUtil;
import lorritro.library.common.util.DialogUtils;
import lorritro.library.common.util.FileUtils;
import lorritro.module.im.chatinput.ChatInputAudio;
import lorritro.module.im.chatinput.ChatInputEvent;
import lorritro.module.im.chatinput.ChatInputListener;
import lorritro.module.im.messages.commons.MessageImageLoader;
import lorritro.module.im.messages.messages.MsgListAdapter;
import lorritro.module.im.model.ChatMessageItem;
import lorritro.module.im.presenter.DtChatPresenter;
import lorritro.module.im.widget.ChatView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import engine.PickerImageEngine;
import cn.jiguang.imui.commons.models.IMessage;
import provider.FileProviderUtil;

@Route(path = "/im/dtChat")
public class DtChatActivity extends BaseActivity<DtChatPresenter> {

    /**
     * Request code handed to Matisse through pickImage; onActivityResult treats any RESULT_OK
     * result as a picker selection.
     */
    private static final int REQUEST_PICK_IMAGE = 23;

    /**
     * Both fields are marked for ARouter to fill from the ENTER_ID and ENTER_TYPE route extras.
     */
    @Autowired(name = "ENTER_ID")
    public String enterId;
    @Autowired(name = "ENTER_TYPE")
    public String enterType;

    private ChatView chatView;
    /**
     * Created on the first original-image download and shown again on later ones, so one dialog
     * instance is reused.
     */
    private AlertDialog loadingDialog;
    private MsgListAdapter<ChatMessageItem> msgListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // bindViews runs first because initMessageList and initChatInput both hand objects to
        // chatView.
        chatView = findViewById(R.id.chat_view);
        chatView.bindViews();
        initMessageList();
        initChatInput();
    }

    /**
     * Like the other list methods below, this needs msgListAdapter, which exists only once
     * initViews has run.
     */
    public void setMessages(List<ChatMessageItem> items) {
        msgListAdapter.addToEnd(items);
    }

    public void addMessage(ChatMessageItem messageItem) {
        msgListAdapter.addMessage(messageItem);
    }

    public void updateMessage(ChatMessageItem messageItem, boolean isUpload) {
        msgListAdapter.updateMessage(messageItem, isUpload);
    }

    public void scrollToLatestMessage() {
        // Targets adapter position 0, and the null check skips the scroll while the adapter has no
        // layout manager.
        if (msgListAdapter.getLayoutManager() != null) {
            msgListAdapter.getLayoutManager().scrollToPosition(0);
        }
    }

    public void showLoginPrompt() {
        // Confirming the dialog runs navigateToLogin, which restarts the task on the login route.
        DialogUtils.showConfirmDialog(context, R.string.ca_im_dialog_title_auth, R.string.ca_im_dialog_msg_auth, this::navigateToLogin);
    }

    /**
     * The caller passes only image messages, so the content cast to ImageContent holds; the
     * loading dialog stays up until the download callback fires.
     */
    private void downloadOriginImage2(Message msg) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(context);
        } else {
            loadingDialog.show();
        }
        ((ImageContent) msg.getContent()).downloadOriginImage(msg, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int status, String desc, File file) {
                // The dialog closes for every status, but only status 0 opens the viewer with the
                // downloaded file's absolute path; any other status ends with nothing opened.
                loadingDialog.dismiss();
                if (0 == status) {
                    // 下载大图成功逻辑
                    String localFile = file.getAbsolutePath();
                    openImageViewer(localFile);
                }
            }
        });
    }

    /**
     * Wraps one path in a list and sends it to the /common/activity/images route, with the int 0
     * under ENTER_ID and the list under ENTER_TYPE.
     */
    private void openImageViewer(String url) {
        ArrayList<String> array = new ArrayList<>();
        array.add(url);
        ARouter.getInstance().build("/common/activity/images")
                .withInt("ENTER_ID", 0)
                .withStringArrayList("ENTER_TYPE", array)
                .navigation();
    }

    private void initChatInput() {
        chatView.setChatInputListener(new ChatInputListener() {
            @Override
            public void onFeatureClick(@NotNull ChatInputEvent event) {
                // Only the insert-image feature icon is handled; it asks for image permissions
                // before the picker opens.
                if (event.getIconRes() == R.drawable.chat_insert_image) {
                    requestImagePermission(REQUEST_PICK_IMAGE);
                }
            }

            @Override
            public void onVoiceFinished(@NotNull File file, long second) {
                // The recorded length in seconds is narrowed from long to int for the presenter.
                getPresenter().sendVoiceMessage(file, (int) second);
            }

            @Override
            public void onAudioInput(@NotNull ChatInputAudio audio) {

            }

            @Override
            public void onSendText(@NotNull String inputText, @Nullable List<String> files) {
                // Only the text reaches the presenter; the files list is not forwarded.
                getPresenter().sendTextMessage(inputText);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initMessageList() {
        MessageImageLoader imageLoader = new MessageImageLoader() {
            @Override
            public void loadAvatarImage(ImageView imageView, String url) {
                GlideApp.with(DtChatActivity.this)
                        .load(url)
                        .placeholder(R.drawable.default_round_head_portrait)
                        .circleCrop()
                        .into(imageView);
            }

            @Override
            public void loadImage(ImageView imageView, String url) {
                // override makes Glide decode at the view's maximum width and height, and
                // centerCrop fills that box.
                GlideApp.with(DtChatActivity.this)
                        .load(url).override(imageView.getMaxWidth(), imageView.getMaxHeight())
                        .centerCrop()
                        .placeholder(R.drawable.app_logo)
                        .into(imageView);
            }

            @Override
            public void loadVideoThumbnail(ImageView imageView, String url) {
            }
        };

        MsgListAdapter.MessageHolderFactory holderFactory = new MsgListAdapter.MessageHolderFactory();
        msgListAdapter = new MsgListAdapter<>("0", holderFactory, imageLoader);
        msgListAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                // Every load-more event, whatever its page or count, just asks the presenter for
                // more messages.
                getPresenter().loadMoreMessages();
            }
        });
        msgListAdapter.setOnMsgClickListener(new MsgListAdapter.OnMessageClickListener<ChatMessageItem>() {
            @Override
            public void onMessageClick(ChatMessageItem item) {
                // getType returns an int, so it is compared with the ordinals of the two image
                // message types; clicks on any other type do nothing.
                if (item.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()
                        || item.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    String url = ((ImageContent) item.getMessage().getContent()).getLocalPath();
                    // A non-empty local path opens at once; an empty or null path downloads the
                    // original image first.
                    if (TextUtils.isEmpty(url)) {
                        downloadOriginImage2(item.getMessage());
                    } else {
                        openImageViewer(url);
                    }
                }
            }
        });

        chatView.setAdapter(msgListAdapter);
    }

    private void navigateToLogin(DialogInterface dialog, int which) {
        // Both route strings are looked up by resource name at runtime in the app package rather
        // than through this module's R class. The login route receives the main-screen path under
        // ENTER_ID, and NEW_TASK with CLEAR_TASK drops the current back stack.
        int autoRes = getResources().getIdentifier("login_path", "string", context.getPackageName());
        int mainRes = getResources().getIdentifier("app_main_path", "string", context.getPackageName());

        ARouter.getInstance().build(getString(autoRes))
                .withString("ENTER_ID", getString(mainRes))
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    protected void requestImagePermission(final int requestCode) {
        // pickImage is called from onGranted, so the picker opens only after the image permissions
        // are granted.
        PermissionUtil.requestPermissions(context, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                super.onGranted();
                pickImage(requestCode);
            }
        }, new String[][]{PermissionUtil.getImagePermissions()});
    }

    private void pickImage(int requestCode) {
        // Limits the picker to one JPEG or PNG and enables camera capture through the app's
        // FileProvider authority so the captured photo gets a shareable Uri.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(R.style.Matisse_Dracula)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FileProviderUtil.getAuthority(context)))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.ca_im_image_size))
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new PickerImageEngine())
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first Uri is used, matching maxSelectable(1); a null or empty list sends
        // nothing.
        if (resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            if (list != null && list.size() > 0) {
                onImagePicked(requestCode, list.get(0));
            }
        }
    }

    private void onImagePicked(int requestCode, Uri imageUri) {
        // The Uri is converted to a File because sendImageMessage takes a File.
        File imageFile = FileUtils.uriToFile(imageUri);
        getPresenter().sendImageMessage(imageFile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that calls into the presenter before releasing the adapter.
        msgListAdapter.setOnLoadMoreListener(null);
        msgListAdapter.release();
    }
}
