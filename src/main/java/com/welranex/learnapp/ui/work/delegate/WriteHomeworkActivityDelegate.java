/*
 * Runs the homework answer editor: a text box, a list of attachments whose upload button turns off
 * at five, and save and commit buttons. Save and commit are enabled while the answer text or the
 * attachment list is non-empty. That rule is applied again from the text watcher, from adding and
 * removing attachments, and from initLayoutData. The owning WriteHomeworkActivity does the saving,
 * committing and file picking, sends uploaded files back through addRVData, and reads the current
 * state with getEtData and getRvData. initWidget must run first, because it binds the views and
 * creates the adapter that the other methods use.
 */
package com.welranex.learnapp.ui.work.delegate;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltaria.commonlibrary.utils.DisplayUtils;
import com.daltaria.commonlibrary.utils.ListUtils;
import com.daltaria.uilibrary.base.BaseAppDelegate;
import com.daltaria.uilibrary.rview.RTextView;
import com.daltaria.uilibrary.utils.CommonDialog;
import com.welranex.learnapp.R;
import com.welranex.learnapp.ui.work.activity.WriteHomeworkActivity;
import com.welranex.learnapp.ui.work.adapter.UploadFileAdapter;
import com.welranex.learnapp.ui.work.bean.UploadHomeworkFileBean;
import com.welranex.learnapp.ui.work.bean.WorkDetailBean;

import java.util.List;

public class WriteHomeworkActivityDelegate extends BaseAppDelegate {
    @BindView(R.id.tv_upload_file)
    RTextView tvUploadFile;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_save)
    RTextView tvSave;
    @BindView(R.id.tv_commit)
    RTextView tvCommit;
    WriteHomeworkActivity activity;
    UploadFileAdapter adapter;

    @Override
    public void initWidget() {
        ButterKnife.bind(this, getRootView());
        activity = (WriteHomeworkActivity) getActivity();
        initRv();
        initListener();
        // Save and commit start disabled until text is typed, a file is added or initLayoutData
        // loads saved content.
        setHomeworkBtnCommit(false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter = new UploadFileAdapter());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter outAdapter, View view, int position) {
                CommonDialog.getInstance()
                        .createDialog(activity, "确定删除该作业附件？", confirmView -> {
                            UploadHomeworkFileBean removeData = (UploadHomeworkFileBean) outAdapter.getData().get(position);
                            // An attachment already uploaded, earlier (isUpdate) or on this
                            // screen, is also removed from the activity's upload JSON.
                            activity.removeFileUploadJson(removeData);

                            outAdapter.remove(position);

                            // Removing any file brings the count below five, so upload is
                            // re-enabled without a check.
                            tvUploadFile.setEnabled(true);
                            // The enable rule is checked again after a removal, so deleting the
                            // last attachment when the answer is empty disables save and commit.
                            if (et.getText().toString().length() == 0
                                    && outAdapter.getData().size() == 0) {
                                setHomeworkBtnCommit(false);
                            } else {
                                setHomeworkBtnCommit(true);
                            }

                        }).show();

            }
        });
    }

    void initListener() {
        click(tvSave, v -> activity.doSave());
        click(tvCommit, v -> activity.doCommit());
        click(tvUploadFile, v -> activity.goSelectLoacalFile());

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The colour is only a warning: at 20000 characters the text is black, at
                    // 20001 it turns red, and nothing here stops further typing.
                    et.setTextColor(ContextCompat.getColor(activity, s.length() < 20001 ? R.color.black : R.color.color_ff2020));
                    //作业回答和附件均为空
                    if (s.length() == 0
                            && adapter.getData().size() == 0) {
                        setHomeworkBtnCommit(false);
                    } else {
                        setHomeworkBtnCommit(true);
                    }
                }
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_write_homework;
    }

    public void addRVData(UploadHomeworkFileBean bean) {
        adapter.addData(bean);
        // Upload turns off once the list reaches five: after the fifth file is added, 5 < 5 is
        // false.
        tvUploadFile.setEnabled(adapter.getData().size() < 5);
        // A new attachment alone is enough to enable saving and committing, whatever the text box
        // holds.
        setHomeworkBtnCommit(true);
    }

    /**
     * 刷新adapter的ui
     */
    public synchronized void updateItemUI() {
        adapter.notifyDataSetChanged();
    }

    public List<UploadHomeworkFileBean> getRvData() {
        return adapter.getData();
    }

    /**
     * Disables commit only; save keeps its current state.
     */
    public void greyCommitBtn() {
        tvCommit.setEnabled(false);
    }

    public void setHomeworkBtnCommit(boolean isChange) {
        tvCommit.setEnabled(isChange);
        tvSave.setEnabled(isChange);
    }

    public String getEtData(){
        return et.getText().toString();
    }

    /**
     * Fills the editor from a saved answer. The caller's xsfjJsonList gets one JSON object per
     * existing attachment, made by converting the Attachment to JSON and parsing it back, so that
     * list must be mutable. Items go straight into the adapter's data list, each with true as its
     * last constructor argument.
     */
    public void initLayoutData(WorkDetailBean workDetailBean, List<JSONObject> xsfjJsonList, boolean isWorkEnd) {
        // 1.是否隐藏保存按钮
        if (isWorkEnd) {
            tvSave.setVisibility(View.GONE);
            // With save hidden, commit's corner radius is set to 20dp, converted to pixels.
            tvCommit.getHelper().setCornerRadius(DisplayUtils.dip2px(20.0F));
        }
        // 2.填充作业回答
        String hdnr = TextUtils.isEmpty(workDetailBean.hdnr) ? "" :
                workDetailBean.hdnr;
        if (TextUtils.isEmpty(hdnr)){
            //作业答案为空
            et.setText("");
        }else{
            //填充作业答案内容
            et.setText(hdnr);
            //将光标移至最后
            et.setSelection(hdnr.length());
        }
        // The setText call above runs the text watcher while the adapter is still empty, so a
        // draft with attachments but no answer would be left disabled. This line applies the rule
        // again with the attachment list included.
        setHomeworkBtnCommit(ListUtils.isNotEmpty(workDetailBean.xsfjList) || !TextUtils.isEmpty(hdnr));
        // 3.填充附件列表
        if (ListUtils.isNotEmpty(workDetailBean.xsfjList)) {
            // Upload is disabled only when there are exactly five saved attachments; any other
            // count leaves it as it was.
            if (workDetailBean.xsfjList.size() == 5) {
                tvUploadFile.setEnabled(false);
            }
            for (WorkDetailBean.Attachment attachment : workDetailBean.xsfjList) {
                xsfjJsonList.add(JSONObject.parseObject(JSONObject.toJSON(attachment).toString()));
                // 按文件类型映射列表项类型
                int type = 3;
                switch (attachment.wjlx) {
                    case "01":
                        type = 1;
                        break;
                    case "02":
                        type = 3;
                        break;
                    case "03":
                        type = 2;
                        break;
                    case "04":
                        type = 2;
                        break;
                    default:
                        break;
                }
                adapter.getData().add(new UploadHomeworkFileBean(type, attachment.wjmc, attachment.wjlj,
                        true));
            }
        }
    }
}
