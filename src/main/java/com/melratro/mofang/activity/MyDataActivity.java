/*
 * Shows and edits the signed-in user's profile, which is held on the LeanCloud user object. Each
 * onResume reads that object back into the rows, so values changed on the edit screens opened from
 * onClick appear when the user returns. A picked avatar goes from onActivityResult to
 * uploadAvatar. There it is written as a compressed copy to avatarFile, wrapped in uploadingAvatar
 * and saved in the background, and onDestroy deletes that local copy. A birthday chosen in the
 * picker goes to updateAge, which writes the derived age to both the community SDK profile and the
 * LeanCloud user.
 */
package com.melratro.mofang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.bigkoo.pickerview.TimePickerView;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.dialog.EmailVerifier;
import com.melratro.mofang.dialog.ProgressDialogHelper;
import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.util.BitmapUtil;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.CircleImageView;
import com.umeng.comm.core.beans.CommUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的资料
 */
public class MyDataActivity extends BaseActivity {

    CircleImageView avatarView;
    TextView genderView;
    TextView ageView;
    ImageView genderImage;
    private TextView nicknameView;
    private TextView careerView;
    private TextView cityView;
    private TextView schoolView;
    private TextView markView;
    private TextView signView;
    private TextView emailView;
    private TextView emailTipsView;

    /**
     * Year-month-day picker built once in initData. The age row's click only shows it, and a
     * confirmed date goes to updateAge.
     */
    private TimePickerView birthdayPicker;

    /**
     * Holds the wrapped upload for the current avatar; onDestroy only clears it, since the saved
     * avatar points to it. It is set only when the compressed file could be wrapped.
     */
    AVFile uploadingAvatar = null;
    /**
     * The compressed JPEG from the latest uploadAvatar call. Each call replaces this reference,
     * and onDestroy deletes the file it points to.
     */
    File avatarFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("我的资料");
        initSwipeBack();

        findViewById(R.id.mydata_nickname_layout).setOnClickListener(this);
        findViewById(R.id.mydata_gender_layout).setOnClickListener(this);
        findViewById(R.id.mydata_age_layout).setOnClickListener(this);
        findViewById(R.id.mydata_career_layout).setOnClickListener(this);
        findViewById(R.id.mydata_city_layout).setOnClickListener(this);
        findViewById(R.id.mydata_school_layout).setOnClickListener(this);
        findViewById(R.id.mydata_mark_layout).setOnClickListener(this);
        findViewById(R.id.mydata_sign_layout).setOnClickListener(this);
        findViewById(R.id.mydata_email_layout).setOnClickListener(this);

        nicknameView = (TextView) findViewById(R.id.mydata_nickname_tv);
        genderView = (TextView) findViewById(R.id.mydata_gender_tv);
        genderImage = (ImageView) findViewById(R.id.mydata_gender_image);
        ageView = (TextView) findViewById(R.id.mydata_age_tv);
        careerView = (TextView) findViewById(R.id.mydata_career_tv);
        cityView = (TextView) findViewById(R.id.mydata_city_tv);
        schoolView = (TextView) findViewById(R.id.mydata_school_tv);
        markView = (TextView) findViewById(R.id.mydata_mark_tv);
        signView = (TextView) findViewById(R.id.mydata_sign_tv);
        emailView = (TextView) findViewById(R.id.mydata_email_tv);
        emailTipsView = (TextView) findViewById(R.id.mydata_email_tips_tv);
        avatarView = (CircleImageView) findViewById(R.id.mydata_avatar);
        avatarView.setOnClickListener(this);

        birthdayPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // 可选范围：最近50年
        Calendar calendar = Calendar.getInstance();
        // If the current year is N, the picker offers years N-50 through N. It starts on today,
        // and setCyclic(false) stops the wheels from wrapping past those ends.
        birthdayPicker.setRange(calendar.get(Calendar.YEAR) - 50, calendar.get(Calendar.YEAR));
        birthdayPicker.setTime(new Date());
        birthdayPicker.setCyclic(false);
        birthdayPicker.setCancelable(true);
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                updateAge(date);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading here rather than once in initData makes fields changed on other screens show
        // when the user comes back.
        refreshUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing when no one is logged in, so the rows keep their old text. The avatar falls
     * back to a bundled image when the "avatar" string is empty, and the one "gender" flag picks
     * both the label and the icon. Email has three states: none bound (red prompt, tips line
     * shown), bound but unverified (orange with a suffix), and verified (green).
     */
    private void refreshUserInfo() {
        if (CloudService.checkLoggedIn(context)) {
            AVUser user = AVUser.getCurrentUser();
            if (TextUtils.isEmpty(user.getString("avatar"))) {
                ImageLoader.getInstance().displayAvatar(avatarView, R.mipmap.default_head);
            } else {
                ImageLoader.getInstance().displayAvatar(avatarView, user.getString("avatar"));
            }
            nicknameView.setText(user.getString("nickname"));
            genderView.setText(user.getBoolean("gender") ? "女生" : "男生"); // true:女生 false:男生
            genderImage.setImageResource(user.getBoolean("gender") ? R.mipmap.female_icon : R.mipmap.male_icon);
            ageView.setText(user.getString("age"));
            careerView.setText(user.getString("career"));
            cityView.setText(user.getString("city"));
            schoolView.setText(user.getString("school"));
            markView.setText(user.getString("mark"));
            signView.setText(user.getString("sign"));
            String email = user.getEmail();
            if (TextUtils.isEmpty(email)) {
                emailTipsView.setVisibility(View.VISIBLE);
                emailView.setText("请绑定您的邮箱");
                emailView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                emailTipsView.setVisibility(View.GONE);
                if (user.getBoolean("emailVerified")) {
                    emailView.setText(email);
                    emailView.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    emailView.setText(email + "（未验证）");// (未验证)
                    emailView.setTextColor(context.getResources().getColor(R.color.orange));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Editable rows open the shared edit screen with a field key, the current value and a
        // per-field number (16, 18 or 12, and 50 for the signature). Whatever that screen changes
        // shows on return, because onResume calls refreshUserInfo.
        switch (v.getId()) {
            case R.id.mydata_avatar: // 修改头像
                Navigator.openImageSelector(context, true, true, 1);
                break;
            case R.id.mydata_nickname_layout: // 修改昵称
                // The nickname can be edited only while it is empty or still the placeholder text.
                // Once it is set to anything else, a tap only shows the refusal toast.
                if (AVUser.getCurrentUser().getString("nickname").equals("")
                        || AVUser.getCurrentUser().getString("nickname").equals("昵称待修改")) { // 昵称还没修改过
                    Navigator.openEditData(context, "nickname", AVUser.getCurrentUser().getString("nickname"), 16);
                } else {
                    ToastUtil.showCustomToast("抱歉，昵称无法修改" + "\n" + "特殊情况请进行反馈", R.color.red);
                }
                break;
            case R.id.mydata_gender_layout: // 修改性别
                ToastUtil.showCustomToast("抱歉，性别无法修改" + "\n" + "特殊情况请进行反馈", R.color.red);
                break;
            case R.id.mydata_age_layout: // 修改年龄（生日）
                if(birthdayPicker != null) {
                    birthdayPicker.show();
                }
                break;

            case R.id.mydata_email_layout: // 修改邮箱
                // An unverified address opens the verifier with the current email and an
                // EmailChangeCallback holding this activity. A verified address cannot be changed
                // here.
                if (!AVUser.getCurrentUser().getBoolean("emailVerified")) { // 没有验证
                    new EmailVerifier(context, AVUser.getCurrentUser().getEmail(), 1, new EmailChangeCallback(this));
                } else {
                    ToastUtil.showCustomToast("邮箱已验证", R.color.green);
                }
                break;
            case R.id.mydata_career_layout: // 修改职位
                Navigator.openEditData(context, "career", AVUser.getCurrentUser().getString("career"), 18);
                break;
            case R.id.mydata_city_layout: // 修改城市
                Navigator.openEditData(context, "city", AVUser.getCurrentUser().getString("city"), 12);
                break;
            case R.id.mydata_school_layout: // 修改学校
                Navigator.openEditData(context, "school", AVUser.getCurrentUser().getString("school"), 12);
                break;
            case R.id.mydata_mark_layout: // 修改标注
                Navigator.openEditData(context, "mark", AVUser.getCurrentUser().getString("mark"), 18);
                break;
            case R.id.mydata_sign_layout: // 修改签名
                Navigator.openEditData(context, "sign", AVUser.getCurrentUser().getString("sign"), 50);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK is handled; a cancelled pick or any other code leaves
        // the avatar as it was.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TTTT", "MyDataActivity onActivityResult");
        if (requestCode == 2
                && resultCode == RESULT_OK) {
            // The selector returns paths under "select_result". Only the first path is used, and
            // an empty or missing list just logs.
            List<String> imagePathList = data.getStringArrayListExtra("select_result");
            if (imagePathList != null && imagePathList.size() > 0) {
                String path = imagePathList.get(0);
                Logger.logInfo("path = " + path);
                uploadAvatar(path);
            } else {
                Logger.logInfo("path is null");
            }
        }
    }

    /**
     * Writes a quality-50 JPEG copy of the chosen image into the app image directory, then uploads
     * that copy. Each early exit (empty path, an image that cannot be read or written, a wrapping
     * failure) shows a toast and dismisses the progress dialog. On success the dialog stays up
     * while the background save runs, and the result goes to an AvatarSaveCallback holding this
     * activity.
     */
    private void uploadAvatar(final String path) {

        if (StringUtils.isEmpty(path)) {
            ToastUtil.showToast("图片获取失败");
            ProgressDialogHelper.getInstance().dismiss();
            return;
        }
        ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);

        // A user named u at millisecond time T gives "avatar_u_T.jpg", and a logged-out user gives
        // "default_T.jpg". The time suffix keeps repeated picks from overwriting each other.
        String fileNameStr = "default_";
        if (CloudService.isLoggedIn()) {
            fileNameStr = "avatar_" + AVUser.getCurrentUser().getUsername() + "_";
        }
        String fileName = fileNameStr + System.currentTimeMillis() + ".jpg";
        avatarFile = new File(BitmapUtil.getImageDir(), fileName);

        // 压缩保存
        try (FileOutputStream fos = new FileOutputStream(avatarFile)) {
            Bitmap bitmap = BitmapUtil.loadBitmap(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
        } catch (Exception e) {
            Log.e("compress ", "error", e);
            // A picture that cannot be read or written is not uploaded.
            ToastUtil.showToast("图片获取失败");
            ProgressDialogHelper.getInstance().dismiss();
            return;
        }
        // The last pick's upload must not be sent again when this one cannot be wrapped.
        uploadingAvatar = null;
        try {
            uploadingAvatar = AVFile.withAbsoluteLocalPath(fileName, avatarFile.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (uploadingAvatar == null) {
            Log.e("TTT", "upload fail: file is null");
            ToastUtil.showToast("图片提交失败");
            ProgressDialogHelper.getInstance().dismiss();
            return;
        }
        uploadingAvatar.saveInBackground(new AvatarSaveCallback(this));
    }

    /**
     * Offers two choices, female first, and hands the answer to a GenderSelectCallback holding
     * this activity.
     */
    private void showGenderDialog() {
        DialogHelper.getInstance().showChoiceDialog(context, "提示", "请选择您的性别~",
                "我是女生", "我是男生", new GenderSelectCallback(this));
    }

    int age = 0;
    /**
     * Age is the plain difference of calendar years, ignoring month and day. In year N, any birth
     * date in year N-20 gives 20, even if that birthday has not come yet this year.
     */
    void updateAge(final Date date) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int birthYear = DateFormatter.getYear(date);
        age = currentYear - birthYear;
        Logger.logInfo("birthday = " + DateFormatter.formatDate(date.getTime()));
        Logger.logInfo("currentYear = " + currentYear);
        Logger.logInfo("birthYear = " + birthYear);
        Logger.logInfo("age = " + age);
        // Community SDK
        CommUser user = CommunityHelper.getLoginUser();
        user.age = age;
        CommunityHelper.getSdk().updateUserProfile(user, new AgeUpdateListener(this));

        // LeanCloud
        ProgressDialogHelper.getInstance().show(context, "请稍候……", resumed);
        AVUser leancloudUser = AVUser.getCurrentUser();
        if (leancloudUser != null) {
            // Age is stored as a string, which is what refreshUserInfo reads back, and the full
            // Date goes under "birthday".
            leancloudUser.put("age", String.valueOf(age));
            leancloudUser.put("birthday", date); // 生日
            leancloudUser.saveInBackground(new BirthdaySaveCallback(this));
        } else {
            Log.e("TTT LeanCloud", "updateUserLocation NEED_LOGIN.");
            ToastUtil.showCustomToast("年龄修改失败", R.color.red);
        }
    }
    /**
     * The upload is kept (the avatar points to it); only the local file is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadingAvatar != null) {
            uploadingAvatar = null;
        }
        // Only the file from the latest pick is deleted, since each uploadAvatar call replaces
        // avatarFile.
        if (avatarFile != null) {
            try {
                avatarFile.delete();
                avatarFile = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
