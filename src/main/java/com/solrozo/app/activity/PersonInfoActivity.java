/*
 * Shows and edits the signed-in user's profile. onStart loads the profile through ProfileApi, and
 * PersonInfoLoadCallback stores it in userInfo and fills every row; until then onViewClick ignores
 * taps. Edits from dialogs, from child screens started for a result and from the inherited header
 * picker write straight into userInfo and the matching row. onDestroy sends the whole profile back
 * in a single update. PersonInfoSaveCallback then clears the cached profile and posts an
 * IntentResult event.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.api.ProfileApi;
import com.solrozo.app.api.UserImageApi;
import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.AppConstants;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.dialog.AgeDialogFragment;
import com.solrozo.app.dialog.PersonInfoHomeDialogFragment;
import com.solrozo.app.dialog.PersonInfoSexDialogFragment;
import com.solrozo.app.dialog.PicSelDialogFragment;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.AvatarResponse;
import com.solrozo.app.model.ProfileResponse;
import com.solrozo.app.model.base.Profile;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.view.AutoLineFeedLayout;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 个人信息Activity
 * 
 */
public class PersonInfoActivity extends PersonHeaderSettingActivity implements
        PersonInfoHomeDialogFragment.OnHomeSelectedListener,
        PersonInfoSexDialogFragment.OnSexSelectedListener,
        AgeDialogFragment.AgeSelectListener {

    private final String TAG = PersonInfoActivity.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each child
     * screen needs its own value so its result can be told apart.
     */
    public static final int REQUEST_HEADER = 1;
    public static final int REQUEST_NICKNAME = 2;
    public static final int REQUEST_STYLE = 3;
    public static final int REQUEST_ADD = 4;

    // 头像
    ImageView headerImage;
    // 昵称
    TextView nicknameView;
    // 性别
    TextView sexView;
    private Integer selectedSex;
    // 年龄
    TextView ageView;
    // 常去地址
    TextView addView;
    // 所在地
    TextView homeView;
    // 时尚风格标题
    private TextView styleView;
    // 时尚风格
    private AutoLineFeedLayout styleLayout;
    private String[] styleOptions;

    private FragmentManager fragmentManager;

    /**
     * Null until the first load succeeds. It gates both onViewClick and the save in onDestroy, and
     * every edit changes it in place.
     */
    Profile userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only when the inherited restarted flag is false. With the flag set, the in-memory
        // edits are kept instead of being overwritten by server data.
        if (!restarted) {
            loadUserInfo();
        }
    }

    private void initViews() {
        showTitleBar(1, getResources().getString(
                R.string.app_title_person_info), -1, null);

        nicknameView = (TextView) findViewById(R.id.tv_person_info_nickname);
        sexView = (TextView) findViewById(R.id.tv_person_info_sex);
        ageView = (TextView) findViewById(R.id.tv_person_info_age);
        addView = (TextView) findViewById(R.id.tv_person_info_add);
        homeView = (TextView) findViewById(R.id.tv_person_info_home);
        styleView = (TextView) findViewById(R.id.tv_person_info_style);
        headerImage = (ImageView) findViewById(R.id.civ_person_info_header);
        styleLayout = (AutoLineFeedLayout) findViewById(R.id.ll_person_info_style);

        fragmentManager = getSupportFragmentManager();
    }

    /** 获取用户信息 */
    private void loadUserInfo() {
        ProfileApi.getProfile(userInfoRequest);
    }

    ApiCallback<ProfileResponse> userInfoRequest = new PersonInfoLoadCallback(this, ProfileResponse.class);

    @Override
    public void onViewClick(View v) {
        // Every branch reads userInfo or leads to code that writes it, so taps are dropped until
        // the profile has loaded.
        if (userInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_person_info_header:
                // 弹出更换头像对话框
                PicSelDialogFragment dialog = PicSelDialogFragment.newInstance();
                dialog.show(fragmentManager, "");
                break;
            case R.id.tv_person_info_nickname:
                // 开启修改昵称Activity
                Intent intent = new Intent();
                // Passes the current nickname so the edit screen can start from it. The reply
                // comes back under the same name key.
                intent.putExtra("name", userInfo.nickname);
                intent.setClass(PersonInfoActivity.this,
                        PersonModifyNameActivity.class);
                startActivityForResult(intent, REQUEST_NICKNAME);
                break;
            case R.id.tv_person_info_sex:
                showSexDialog();
                break;
            case R.id.tv_person_info_age:
                // 弹出年龄选择器
                showAgeDialog();
                break;
            case R.id.tv_person_info_add:
                Intent intent2 = new Intent();
                intent2.setClass(PersonInfoActivity.this,
                        PersonInfoAddActivity.class);
                startActivityForResult(intent2, REQUEST_ADD);
                break;
            case R.id.tv_person_info_home:
                // 弹出所在地选择器
                showAddressDialog();
                break;
            case R.id.ll_person_info_style_item:
                Intent intent3 = new Intent();
                // The styles array goes out under personStyle and comes back under the same key in
                // onActivityResult.
                intent3.putExtra("personStyle", userInfo.styles);
                intent3.setClass(PersonInfoActivity.this, PersonStyleActivity.class);
                startActivityForResult(intent3, REQUEST_STYLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 提交用户信息
        if (userInfo != null) {
            ProfileApi.updateProfile(userInfo.nickname, userInfo.sex, userInfo.ages,
                    userInfo.haunts, userInfo.homeTown, userInfo.styles, updateRequest);
        }
    }

    private ApiCallback<BaseResponse> updateRequest = new PersonInfoSaveCallback(this, BaseResponse.class);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_NICKNAME:
                // 昵称返回数据
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("name");
                    userInfo.nickname = name;
                    nicknameView.setText(getResources().getString(
                            R.string.person_label_info_nickname) + name);
                }
                break;
            case REQUEST_STYLE:
                // 时尚风格返回数据
                if (resultCode == RESULT_OK) {
                    String[] styles = data.getStringArrayExtra("personStyle");
                    userInfo.styles = styles;
                    // Clears the layout, then re-adds the title view first so the tags follow it.
                    // A null or empty array leaves only the title.
                    styleLayout.removeAllViews();
                    styleLayout.addView(styleView);
                    if (styles != null && styles.length > 0) {
                        for (int i = 0; i < styles.length; i++) {
                            String style = styles[i];
                            addStyleTag(style);
                        }
                    }
                }
                break;
            case REQUEST_ADD:
                // 常去地址返回数据
                if (resultCode == RESULT_OK) {
                    String add = data.getStringExtra("add");
                    userInfo.haunts = add;
                    addView.setText(getResources().getString(
                            R.string.person_label_info_add) + add);
                }
                break;
        }
    }

    /**
     * 弹出性别选择框
     */
    private void showSexDialog() {
        // Maps the stored code to a label for the dialog: 0 gives the man label, 1 woman and 2
        // secret. A null or other code passes an empty string.
        String sex = "";
        if (userInfo.sex != null) {
            if (userInfo.sex == 0) {
                sex = getResources().getString(R.string.person_label_info_sex_man);
            } else if (userInfo.sex == 1) {
                sex = getResources().getString(R.string.person_label_info_sex_woman);
            } else if (userInfo.sex == 2) {
                sex = getResources().getString(R.string.person_label_info_sex_secret);
            }
        }
        PersonInfoSexDialogFragment dialog = PersonInfoSexDialogFragment.newInstance(sex);
        dialog.show(fragmentManager, "");
    }

    /**
     * 弹出年龄选择框
     */
    private void showAgeDialog() {
        AgeDialogFragment dialog = AgeDialogFragment.newInstance(userInfo.ages);
        dialog.show(fragmentManager, "");
    }

    /**
     * 弹出省份选择框
     */
    private void showAddressDialog() {
        PersonInfoHomeDialogFragment dialog = PersonInfoHomeDialogFragment.newInstance(userInfo.homeTown);
        dialog.show(fragmentManager, "");
    }

    @Override
    public void onAgeSelected(String age) {
        userInfo.ages = age;
        ageView.setText(getResources().getString(R.string.person_label_info_age) + age);
    }

    @Override
    public void onSexSelected(String sex) {
        String manSex = getResources().getString(R.string.person_label_info_sex_man);
        String womanSex = getResources().getString(R.string.person_label_info_sex_woman);
        String secretSex = getResources().getString(R.string.person_label_info_sex_secret);

        // Reverses the mapping in showSexDialog by comparing labels. A label that matches none
        // leaves userInfo.sex unchanged, even though the row still shows that label.
        if (sex.equals(manSex)) {
            userInfo.sex = 0;
        } else if (sex.equals(womanSex)) {
            userInfo.sex = 1;
        } else if (sex.equals(secretSex)) {
            userInfo.sex = 2;
        }

        sexView.setText(getResources().getString(R.string.person_label_info_sex) + sex);
    }

    @Override
    public void onHomeSelected(String province, String city) {
        // Stored joined by a comma and shown joined by a space. For example, province A and city B
        // are saved as "A,B" and displayed as "A B"; the load callback turns the stored comma back
        // into a space.
        userInfo.homeTown = province + "," + city;
        homeView.setText(getResources().getString(R.string.person_label_info_home)
                + province + " " + city);
    }

    private void addStyleTag(String text) {
        // A null or empty style name adds no tag.
        if (!TextUtils.isEmpty(text)) {
            TextView tagView = new TextView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tagView.setLayoutParams(params);
            tagView.setTextColor(getResources().getColor(R.color.app_a));
            // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling
            // it a second time.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.app_txt_b));
            tagView.setBackgroundResource(R.drawable.bg_person_style);
            tagView.setText(text);
            styleLayout.addView(tagView);
        }
    }

    /** Uri型的头像 */
    Uri headerUri;

    @Override
    protected void onHeaderSelected(Uri imageUri) {
        headerUri = imageUri;
        com.lidroid.xutils.util.LogUtils.d("qqqqqqq mHeaderUri = " + headerUri);
        if (headerUri != null) {
            AppApplication appApplication = (AppApplication) getApplicationContext();
            UserImageApi.uploadHeadImg(appApplication.getLoginUserId(), appApplication.getClientId(), appApplication.getToken()
                    , new File(imageUri.getPath()), headerUploadRequest);
        }
    }

    /**
     * The upload result is parsed as AvatarResponse, so AvatarUploadCallback must expect
     * that type.
     */
    private ApiCallback<AvatarResponse> headerUploadRequest = new AvatarUploadCallback(this, AvatarResponse.class);

    /** Fills the rows from the loaded profile. */
    static class PersonInfoLoadCallback extends ApiCallback<ProfileResponse> {
        final PersonInfoActivity activity;

        PersonInfoLoadCallback(PersonInfoActivity activity, Class clz) {
            super(clz);
            this.activity = activity;
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showLoading();
        }

        @Override
        public void onSuccess(ProfileResponse t) {
            super.onSuccess(t);
            activity.hideLoading();
            // Storing the body in userInfo is what enables clicks and the final save. Null fields
            // are displayed as empty text.
            Profile info = t.body;
            activity.userInfo = info;
            BitmapHelper.display(activity.headerImage, info.headImg);
            String sex = "";
            // Uses the same code-to-label mapping as showSexDialog; a null or unknown code shows
            // an empty value.
            if (info.sex != null && info.sex == 0) {
                sex = activity.getString(R.string.person_label_info_sex_man);
            } else if (info.sex != null && info.sex == 1) {
                sex = activity.getString(R.string.person_label_info_sex_woman);
            } else if (info.sex != null && info.sex == 2) {
                sex = activity.getString(R.string.person_label_info_sex_secret);
            }
            activity.nicknameView.setText(activity.getString(R.string.person_label_info_nickname) + (info.nickname == null ? "" : info.nickname));
            activity.sexView.setText(activity.getString(R.string.person_label_info_sex) + sex);
            activity.ageView.setText(activity.getString(R.string.person_label_info_age) + (info.ages == null ? "" : info.ages));
            activity.addView.setText(activity.getString(R.string.person_label_info_add) + (info.haunts == null ? "" : info.haunts));
            activity.homeView.setText(activity.getString(R.string.person_label_info_home) + (info.homeTown == null ? "" : info.homeTown.replace(",", " ")));
            // Rebuilds the tags the same way onActivityResult does, so a repeated load does not
            // duplicate tags.
            activity.styleLayout.removeAllViews();
            activity.styleLayout.addView(activity.styleView);
            if (info.styles != null) {
                for (String style : info.styles) {
                    activity.addStyleTag(style);
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
            activity.hideLoading();
        }

        @Override
        public boolean onBusinessError(ProfileResponse t) {
            activity.hideLoading();
            return super.onBusinessError(t);
        }
    }

    /** Runs after the screen is gone: drops the cached profile and tells the person tab to reload the summary. */
    static class PersonInfoSaveCallback extends ApiCallback<BaseResponse> {

        /**
         * The activity argument is not kept, since this callback can complete after the screen has
         * been destroyed.
         */
        PersonInfoSaveCallback(PersonInfoActivity activity, Class clz) {
            super(clz);
        }

        @Override
        public void onSuccess(BaseResponse t) {
            super.onSuccess(t);
            // The profile is read through the cache: drop it so the next open loads the saved values.
            ResponseCache cache = new ResponseCache(context);
            cache.setUrl(ApiUrls.GET_PROFILE_URL);
            cache.reset();
            // resultCode 5 is posted only after a successful save, so a failed update triggers no
            // refresh.
            IntentResult result = new IntentResult();
            result.resultCode = 5;
            EventBus.getDefault().post(result);
        }
    }

    /** Shows the uploaded avatar here and on the person tab. */
    static class AvatarUploadCallback extends ApiCallback<AvatarResponse> {
        final PersonInfoActivity activity;

        AvatarUploadCallback(PersonInfoActivity activity, Class clz) {
            super(clz);
            this.activity = activity;
        }

        @Override
        public void onStart() {
            super.onStart();
            activity.showLoading();
        }

        @Override
        public void onSuccess(AvatarResponse t) {
            super.onSuccess(t);
            activity.hideLoading();
            // Updates the in-memory profile and this screen's image. It then posts resultCode 4
            // with the new URL under KEY_IMG_URL for subscribers.
            activity.userInfo.headImg = t.body.headImg;
            BitmapHelper.display(activity.headerImage, t.body.headImg);
            IntentResult result = new IntentResult();
            result.resultCode = 4;
            result.data = new Intent().putExtra(AppConstants.KEY_IMG_URL, t.body.headImg);
            EventBus.getDefault().post(result);
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            super.onFailure(error, msg);
            activity.hideLoading();
        }

        @Override
        public boolean onBusinessError(AvatarResponse t) {
            activity.hideLoading();
            return super.onBusinessError(t);
        }
    }
}
