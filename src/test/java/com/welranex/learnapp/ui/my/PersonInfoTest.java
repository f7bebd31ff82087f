/*
 * Checks the profile screen reached from the 我的 tab's header. The test reads its fields, saves a
 * new email through SettingPersonInfoTextActivity, and replaces the avatar through pickImage.
 * After each save it waits for the toast, then compares both student() and the screen, so the
 * change must be stored and shown.
 */
package com.welranex.learnapp.ui.my;

import com.alibaba.fastjson.JSONObject;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.main.activity.MainActivity;
import com.welranex.learnapp.ui.mymoudle.activity.PersonInfoActivity;
import com.welranex.learnapp.ui.mymoudle.activity.SettingPersonInfoTextActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoTest extends MyAreaTest {
    /**
     * The logged-in student is taken to be the first row of the users table.
     */
    private JSONObject student() {
        return table("users").get(0);
    }

    /**
     * The email row opens the shared text editor; info must be the screen in front.
     */
    private SettingPersonInfoTextActivity openEmail(PersonInfoActivity info) {
        click(info, R.id.rl_email);
        return next(info, SettingPersonInfoTextActivity.class);
    }

    @Test
    public void personInfoSavesEmailAndNewAvatar() throws Exception {
        MainActivity main = openMyTab();
        click(main, R.id.ll_root_top_personal);
        PersonInfoActivity info = next(main, PersonInfoActivity.class);
        assertEquals("xiaoming@example.com", text(info, R.id.tv_email));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("2000-05-01", text(info, R.id.tv_birthday));
        assertEquals("热爱学习的新员工", text(info, R.id.tv_info));

        SettingPersonInfoTextActivity edit = openEmail(info);
        type(edit, R.id.et, "ming@example.com");
        click(edit, R.id.title_right_layout);
        // The new email must then be both stored and shown on the profile screen once the editor
        // returns.
        waitFor("the email saved", () -> "用户信息修改成功！".equals(lastToast()));
        assertEquals("ming@example.com", student().getString("mail"));
        assertEquals("ming@example.com", text(info, R.id.tv_email));

        click(info, R.id.rl_photo);
        // pickImage waits for the picker intent the photo tap opened, then answers it with a fresh
        // 4 by 3 PNG file.
        pickImage(info);
        waitFor("the avatar saved", () -> "提交成功".equals(lastToast()));
        String avatar = student().getString("avatar");
        // The stored avatar must differ from the starting path. The email saved earlier must still
        // be stored, so the avatar upload does not overwrite it.
        assertNotEquals("img/avatar.png", avatar);
        assertEquals("ming@example.com", student().getString("mail"));
        // the avatar shown is the uploaded one: tapping it opens it large
        click(info, R.id.iv_person);
        // The enlarged view receives the avatar path in its action_content extra, which must match
        // the stored value.
        assertEquals(avatar, shadowOf(info).getNextStartedActivity().getStringExtra("action_content"));
    }

    @Test
    public void textFieldRejectsEmptyAndMalformedEmail() {
        MainActivity main = openMyTab();
        click(main, R.id.ll_root_top_personal);
        SettingPersonInfoTextActivity edit = openEmail(next(main, PersonInfoActivity.class));
        // An empty field is refused first. Then "ming@example", which lacks a domain suffix, is
        // refused as a malformed email. Neither attempt may change the stored mail.
        type(edit, R.id.et, "");
        click(edit, R.id.title_right_layout);
        assertEquals("请输入信息!", lastToast());
        type(edit, R.id.et, "ming@example");
        click(edit, R.id.title_right_layout);
        assertEquals("邮箱格式有误，请重新输入!", lastToast());
        assertEquals("xiaoming@example.com", student().getString("mail"));
    }
}
