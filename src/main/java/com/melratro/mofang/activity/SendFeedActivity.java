/*
 * A screen where the user writes a feed post, optionally attaches one picked image, and publishes
 * it through the community SDK. A picked image (result code 2) is compressed to a quality-50 JPEG
 * in the image directory, wrapped as an AVFile and saved in the background, and
 * ImageUploadCallback receives the original path. Submitting requires the stored agreement flag, a
 * login and at least 5 characters. The feed is then built from the text, the first entry of
 * imageFiles and the logged-in user, and handed to PostFeedListener. onDestroy deletes the local
 * JPEG and drops the AVFile reference.
 */
package com.melratro.mofang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.util.BitmapUtil;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.util.VibrateUtil;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布说说
 * ============================================================================
 */
public class SendFeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compressed upload for the picked image; the feed keeps pointing to it after this screen.
     */
    ImageView imageView;
    /**
     * Handle for the latest compressed pick; its background save reports to ImageUploadCallback.
     */
    AVFile imageFile;
    /**
     * Local JPEG written by compressAndUpload. Each new pick replaces this reference, so onDestroy
     * deletes only the file referenced at that moment.
     */
    File compressedFile;
    /**
     * submitFeed reads only the first entry and uses its URL for all three ImageItem fields; an
     * empty list gives a text-only feed.
     */
    List<AVFile> imageFiles = new ArrayList<AVFile>();
    Button submitButton;
    private String imagePath = "";
    private EditText contentEditText;
    private ImageItem pendingImage;
    private CheckBox warningCheckBox;
    private TextView warningTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendfeed;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initData() {
        setToolbarTitle("发布动态");
        initSwipeBack();
        contentEditText = ((EditText) findViewById(R.id.sendfeed_content_edittext));
        submitButton = ((Button) findViewById(R.id.sendfeed_submit_button));
        submitButton.setOnClickListener(this);
        warningCheckBox = (CheckBox) findViewById(R.id.sendfeed_warning_checkbox);
        warningTips = (TextView) findViewById(R.id.sendfeed_warning_tips);
        warningTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        warningTips.getPaint().setAntiAlias(true);
        warningTips.setOnClickListener(this);
        // The checkbox starts from the stored agreement flag. The submit branch reads the
        // preference, not the checkbox, so only what the preference holds gates posting.
        warningCheckBox.setChecked(AppPreferences.isSendFeedWarning(context));
        warningCheckBox.setOnCheckedChangeListener(new SendFeedCheckListener(this));
        imageView = (ImageView) findViewById(R.id.sendfeed_image);
        imageView.setOnClickListener(new PickImageClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TTTT", "MyDataActivity onActivityResult");
        // Request code 2 is the image picker. Only the first path in select_result is used, even
        // when several are returned.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            List<String> imagePaths = data.getStringArrayListExtra("select_result");
            if (imagePaths != null && imagePaths.size() > 0) {
                String path = imagePaths.get(0);
                Logger.logInfo("path = " + path);
                compressAndUpload(path);
                // The path is recorded after the upload has been started, whatever that upload's
                // outcome.
                imagePath = path;
            } else {
                Logger.logInfo("path is null");
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            /**
             * 发布说说
             * **/
            case R.id.sendfeed_submit_button:
                // Checks run in this order: agreement flag, login, non-empty text, at least 5
                // characters. length() counts UTF-16 chars, so "abcd" (4) shakes the field and
                // toasts, while "abcde" or five Chinese characters posts. When checkLoggedIn
                // returns false, nothing further happens here.
                if (AppPreferences.isSendFeedWarning(context)) {
                    if (CloudService.checkLoggedIn(context)) {
                        if (contentEditText != null && contentEditText.getText().toString().length() > 0) {
                            if (contentEditText.getText().toString().length() >= 5) {
                                submitFeed();
                            } else {
                                KeyboardUtils.shakeView(this, contentEditText);
                                ToastUtil.showCustomToast("请输入至少5个字，不然太水了~", R.color.red);
                            }
                        } else {
                            KeyboardUtils.shakeView(this, contentEditText);
                            ToastUtil.showCustomToast("请输入内容~", R.color.red);
                        }
                    }
                } else {
                    // Without agreement the post is refused. The terms link shakes, the device
                    // vibrates for 30 ms and the keyboard is hidden to draw attention to it.
                    ToastUtil.showCustomToast("请先阅读并勾选【社区文明条款】~", R.color.red);
                    KeyboardUtils.shakeView(context, warningTips);
                    VibrateUtil.vibrate(context,30);
                    CommonUtil.hideKeyboard(context,contentEditText);
                }
                break;

            /**
             * 查看社区文明条款
             */
            case R.id.sendfeed_warning_tips:
                // The terms dialog greets the user by community display name; its confirm action
                // goes to ReadWarningListener.
                DialogHelper.getInstance().showDialog(context, "社区文明条款", "尊敬的" + CommunityHelper.getDisplayName(context) + ",您好！\n在社区中不得发布任何关于黄、赌、毒、血腥暴力以及其他不良和违法的内容，如有发现，将以封号处理，严重者将上给国家。\n祝您早日进sub10~ O(∩_∩)O ~", "", "知道了", new ReadWarningListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * 提交说说
     */
    private void submitFeed() {
        // Disabled first so that repeated taps cannot send the same feed again while postFeed is
        // pending; nothing in this class re-enables it.
        submitButton.setEnabled(false);
        String content = contentEditText.getText().toString();
        FeedItem feedItem = new FeedItem();
        feedItem.text = content;

        if (imageFiles != null && imageFiles.size() > 0) {
            // The same uploaded URL fills all three image slots.
            ImageItem imageItem = new ImageItem(imageFiles.get(0).getUrl(), imageFiles.get(0).getUrl(), imageFiles.get(0).getUrl());
            feedItem.imageUrls.add(imageItem);
        }
        feedItem.creator = CommConfig.getConfig().loginedUser;
        // Admins post type 1 and everyone else type 0. creator must be non-null here; submitFeed
        // is reached only after checkLoggedIn returned true.
        feedItem.type = feedItem.creator.permisson == CommUser.Permisson.ADMIN ? 1 : 0;
        Log.e("TAG", " @@@ my new Feed = " + feedItem);
        CommunityHelper.getSdk().postFeed(feedItem, new PostFeedListener(this));
    }


    /**
     * 拍摄或者选择图片后 进行压缩后 上传
     *
     * @param filePath
     */
    private void compressAndUpload(String filePath) {
        // An invalid path toasts before any progress dialog opens, so there is nothing to dismiss.
        if (!StringUtils.isValidPath(filePath)) {
            ToastUtil.showCustomToast("图片获取失败", R.color.red);
        } else {
            // Every failure branch below dismisses this dialog; the success path leaves it open
            // while the background save runs.
            ProgressDialogHelper.getInstance().show(this, "请稍候……");
            // Logged-in users get post_<username>_<millis>.jpg and others get
            // default_<millis>.jpg. For example, user u1 at 12345 ms gives post_u1_12345.jpg. The
            // same name becomes the AVFile name.
            String name = (CloudService.isLoggedIn() ? "post_" + AVUser.getCurrentUser().getUsername() + "_" : "default_") + System.currentTimeMillis() + ".jpg";
            compressedFile = new File(BitmapUtil.getImageDir(), name);
            // compressedFile is already assigned, so a file left by a failed write is still the
            // one onDestroy deletes. try-with-resources closes the stream on every path.
            try (FileOutputStream out = new FileOutputStream(compressedFile)) {
                Bitmap bitmap = BitmapUtil.loadBitmap(filePath);
                // Quality 50 JPEG keeps the upload small. A picture that cannot be read or
                // written is not uploaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.flush();
            } catch (Exception e) {
                Log.e("compress ", "error", e);
                ToastUtil.showCustomToast("图片获取失败", R.color.red);
                ProgressDialogHelper.getInstance().dismiss();
                return;
            }
            // The last pick's upload must not be sent again when this one cannot be wrapped.
            imageFile = null;
            try {
                imageFile = AVFile.withAbsoluteLocalPath(name, compressedFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (imageFile != null) {
                Logger.logError("imageAvFile size = " + imageFile.getSize());
                // The callback gets the original picked path, not the compressed file's path.
                imageFile.saveInBackground(new ImageUploadCallback(this, filePath));
            } else {
                ToastUtil.showCustomToast("图片获取失败", R.color.red);
                ProgressDialogHelper.getInstance().dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The uploaded AVFile stays (the posted feed points to it); only the local JPEG is
        // dropped on destroy. Exceptions are swallowed so teardown goes on.
        if (imageFile != null) {
            imageFile = null;
        }
        // The return value of delete() is ignored; the reference is cleared only if delete() does
        // not throw.
        if (compressedFile != null) {
            try {
                compressedFile.delete();
                compressedFile = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
