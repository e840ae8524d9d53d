/*
 * Edits the user's nickname, sex, birthday and head image. initData fills the form from
 * showBasicInfo, and the fields sex and userImg then hold the values save() sends. Tapping the
 * head goes through the permission dispatcher to needsPermission, which opens ChosePictureDialog
 * and then the photo picker. The picked image returns in onActivityResult, is uploaded as base64,
 * and the returned URL replaces userImg. Nothing reaches the profile until save() posts
 * updateBasicInfo, which also updates the nickname and head cached in UserManager.
 */
package com.valnevio.news.ui.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.UpdatePersonInfoBean;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * Edit profile ("编辑资料"): head image, nickname, sex and birthday, read from showBasicInfo and saved with
 * updateBasicInfo.
 */
public class DataModifyActivity extends BaseActivity {

    /**
     * A sex code is its index here plus one: SEXES[0] is code 1 and SEXES[1] is code 2.
     */
    private static final String[] SEXES = {"男", "女"};
    private ImageView ivHead;
    private EditText etNickname;
    private TextView tvSex;
    private TextView tvBirthday;
    /** sex 1 = "男", 2 = "女" */
    private int sex = 1;
    /**
     * The head URL that save() sends. It is null until showBasicInfo or an upload supplies one,
     * and is then sent as an empty string.
     */
    private String userImg;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_modify;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("编辑资料");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        ivHead.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The dispatcher checks the camera and storage permissions, then runs
                // needsPermission when they are granted, or the rationale, denied or never-ask
                // handler otherwise.
                DataModifyActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(DataModifyActivity.this);
            }
        });
        tvSex.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                new AlertDialog.Builder(DataModifyActivity.this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked row maps to a code: row 0 becomes 1 and row 1 becomes 2.
                        sex = which + 1;
                        tvSex.setText(SEXES[which]);
                    }
                }).show();
            }
        });
        tvBirthday.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                pickBirthday();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // The user id is sent as a string here, while save() puts it as a number.
        params.put("id", UserManager.getInstance().getUserId() + "");
        params.put("token", UserManager.getInstance().getToken());
        RequestHelper.getInstance().get("/api/app/user/showBasicInfo", params, new HTCallBack<HttpResponse<UpdatePersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<UpdatePersonInfoBean, Object> response) {
                UpdatePersonInfoBean info = response.getData();
                etNickname.setText(info.nickname);
                // Any value other than 2 (0, 1 or unset) is treated as 1. This keeps SEXES[sex -
                // 1] at index 0 or 1.
                sex = info.sex == 2 ? 2 : 1;
                tvSex.setText(SEXES[sex - 1]);
                // The server's birthday text is shown as it is, and save() sends back whatever the
                // view holds.
                tvBirthday.setText(info.birthday);
                showHead(info.userImg);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(DataModifyActivity.this, e.getMessage());
            }
        });
    }

    private void showHead(String url) {
        // The URL is stored even when it is empty, so save() echoes it. In that case the view
        // keeps its current image.
        userImg = url;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(ivHead);
        }
    }

    private void pickBirthday() {
        Calendar c = Calendar.getInstance();
        // The picker opens twenty years before today's date.
        c.add(Calendar.YEAR, -20);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, hence month + 1. Month 4 and day 7 are written as
                // "05" and "07".
                tvBirthday.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Camera and storage are granted: choose the new head image from the gallery.
     */
    void needsPermission() {
        // The dialog is dismissed first on both rows. Only code 0 goes on to the photo picker, and
        // code 1 just closes it.
        final ChosePictureDialog dialog = new ChosePictureDialog();
        dialog.setOnChoseListener(new ChosePictureDialog.OnChoseListener() {
            @Override
            public void onChose(int id) {
                dialog.dismiss();
                if (id == 0) {
                    // The picked image comes back through onActivityResult, which acts only on
                    // REQUEST_PICK_PHOTO.
                    DeviceUtils.startPhotoPicker(DataModifyActivity.this);
                }
            }
        });
        dialog.show(this);
    }

    void onShowRationle(PermissionRequest request) {
        // The request proceeds at once, so the system prompt appears without any explanation
        // first.
        request.proceed();
    }

    void onDenied() {
        ToastUtils.show(this, "没有相机或存储权限，无法更换头像");
    }

    void onNeverAsk() {
        ToastUtils.show(this, "请在设置中打开相机和存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls needsPermission, onDenied or onNeverAsk.
        // Without this call, none of them would run after the prompt.
        DataModifyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or a null URI is ignored, and the head stays as it was.
        if (requestCode == DeviceUtils.REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadHead(data.getData());
        }
    }

    private void uploadHead(Uri uri) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        // A null result means the image could not be read, so nothing is uploaded.
        String img = AccountSuggestActivity.readBase64(this, uri);
        if (img == null) {
            ToastUtils.show(this, "图片读取失败");
            return;
        }
        params.put("img", img);
        RequestHelper.getInstance().post("/api/common/uploadImg", params, new HTCallBack<HttpResponse<String, Object>>() {
            @Override
            public void onSuccess(HttpResponse<String, Object> response) {
                // The server returns the new image URL as data. Storing it through showHead only
                // stages it for save(), because the profile itself is not changed here.
                showHead(response.getData());
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(DataModifyActivity.this, e.getMessage());
            }
        });
    }

    private void save() {
        final String nickname = etNickname.getText().toString().trim();
        // Only the nickname is required. Sex, birthday and head are sent as they stand, and the
        // birthday may be empty text.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(this, "请输入昵称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("id", UserManager.getInstance().getUserId());
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("birthday", tvBirthday.getText().toString());
        params.put("userImg", userImg == null ? "" : userImg);
        RequestHelper.getInstance().post("/api/app/user/updateBasicInfo", params, new HTCallBack<HttpResponse<UpdatePersonInfoBean, Object>>() {
            @Override
            public void onSuccess(HttpResponse<UpdatePersonInfoBean, Object> response) {
                // The cache is updated only after the server accepts the change. The nickname is
                // the final local captured before the request, and the head is cached only when a
                // URL is known.
                UserManager.getInstance().setNickname(nickname);
                if (userImg != null) {
                    UserManager.getInstance().setUserImg(userImg);
                }
                ToastUtils.show(DataModifyActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(DataModifyActivity.this, e.getMessage());
            }
        });
    }
}
