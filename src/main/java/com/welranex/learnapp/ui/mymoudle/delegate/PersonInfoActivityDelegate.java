/*
 * Fills the personal info screen from a UserInfoBean: name, email, gender, birthday, the qtbz text
 * and the avatar. setLayoutData chooses between a read-only mode, which hides the row arrows and
 * binds no row clicks, and an edit mode, where the photo, sex, email, birthday and info rows open
 * the matching PersonInfoActivity action. Tapping the avatar opens it in
 * WatchResourseShowBigActivity in both modes.
 */
package com.welranex.learnapp.ui.mymoudle.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltaria.commonlibrary.utils.LoadingImgUtil;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rview.RImageView;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.indexmoudle.activity.WatchResourseShowBigActivity;
import com.welranex.learnapp.ui.login.bean.UserInfoBean;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;

/**
 * 个人信息
 */

public class PersonInfoActivityDelegate extends BaseAppDelegate {
    /**
     * Owning activity, set in initWidget; all row clicks are forwarded to it.
     */
    PersonInfoActivity activity;
    @BindView(R.id.iv_arrow_1)
    ImageView ivArrow1;
    @BindView(R.id.iv_person)
    RImageView ivPerson;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_arrow_3)
    ImageView ivArrow3;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.iv_arrow_4)
    ImageView ivArrow4;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.iv_arrow_5)
    ImageView ivArrow5;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.iv_arrow_6)
    ImageView ivArrow6;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (PersonInfoActivity) getActivity();
    }

    /**
     * Only bound in edit mode; the name row gets no handler here, so it stays inert.
     */
    private void initClick() {
        click(rlInfo, v -> {
            activity.gotoSettingInfo();
        });
        click(rlEmail, v -> {
            activity.gotoSettingEmail();
        });
        click(rlBirthday, v -> {
            activity.showBirthDayDialog();
        });
        click(rlPhoto, v -> {
            activity.selectPhoto();
        });
        click(rlSex, v -> {
            activity.showSexDialog();
        });

    }

    /**
     * Must be called after initWidget, since it uses the bound views and activity.
     */
    public void setLayoutData(UserInfoBean bean, boolean edit) {
        if (!edit) {
            invisibleArrow();
        } else {
            initClick();
        }
        tvName.setText(bean.name);
        tvEmail.setText(bean.mail);
        // Only gender "1" shows the first label; any other value, null included, shows the second.
        tvSex.setText("1".equals(bean.gender) ? "男" : "女");
        tvBirthday.setText(bean.birthday);
        tvInfo.setText(bean.qtbz);
        LoadingImgUtil.loadImageWithoutPlaceHolder(bean.avatar, R.mipmap.icon_person_default, ivPerson);
        // Bound whatever edit is, so the avatar can be viewed even in read-only mode.
        click(ivPerson, v -> {
            WatchResourseShowBigActivity.naveToActivity(activity, bean.avatar, "", 3);
        });
    }

    /**
     * Hides the chevrons so read-only rows do not look tappable.
     */
    private void invisibleArrow() {
        ivArrow1.setVisibility(View.GONE);
        ivArrow3.setVisibility(View.GONE);
        ivArrow4.setVisibility(View.GONE);
        ivArrow5.setVisibility(View.GONE);
        ivArrow6.setVisibility(View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_person_info;
    }
}
