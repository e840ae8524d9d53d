/*
 * Collects a feedback text and up to MAX_PICTURES pictures. Each picture is picked from the
 * gallery after a storage permission check, read as Base64 and uploaded at once to
 * /api/common/uploadImg. Its returned address is appended to pictureUrls and shown in the next
 * free slot. Submit sends the text with those addresses joined by commas, posts SuggestSubmitEvent
 * and closes the screen. pictureUrls and pictureViews share one order: the list's size is the
 * index of the next slot to fill.
 */
package com.valnevio.news.ui.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valnevio.news.R;
import com.valnevio.news.module.event.SuggestSubmitEvent;
import com.valnevio.news.module.logic.ApiException;
import com.valnevio.news.module.logic.HTCallBack;
import com.valnevio.news.module.logic.HttpResponse;
import com.valnevio.news.module.logic.RequestHelper;
import com.valnevio.news.ui.utils.DeviceUtils;
import com.valnevio.news.ui.utils.UserManager;
import com.evvanix.base.activity.BaseActivity;
import com.evvanix.base.utils.ToastUtils;
import com.evvanix.base.utils.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;

/**
 * Feedback ("意见反馈"): a text and up to three pictures from the gallery, sent to /api/app/userAdvice/add.
 */
public class AccountSuggestActivity extends BaseActivity {

    /**
     * Must match the three slots in pictureViews, since the next slot is
     * pictureViews[pictureUrls.size()].
     */
    private static final int MAX_PICTURES = 3;
    private EditText etContent;
    private ImageView ivAdd;
    private ImageView[] pictureViews;
    /** Addresses of the uploaded pictures, in the order shown. */
    private List<String> pictureUrls = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_suggest;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("意见反馈");
        titleBar.setLeftIcon(R.mipmap.left_arrow);
        etContent = (EditText) findViewById(R.id.et_content);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        pictureViews = new ImageView[]{(ImageView) findViewById(R.id.iv_pic1),
                (ImageView) findViewById(R.id.iv_pic2), (ImageView) findViewById(R.id.iv_pic3)};
        ivAdd.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Goes through the dispatcher, so the picker opens only once the permission check
                // passes.
                AccountSuggestActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(AccountSuggestActivity.this);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                submit();
            }
        });
    }

    void needsPermission() {
        DeviceUtils.startPhotoPicker(this);
    }

    void onShowRationale(PermissionRequest request) {
        // Proceeds at once, so no explanation is shown before the system asks again.
        request.proceed();
    }

    void onDenied() {
        ToastUtils.show(this, "没有存储权限，无法选择图片");
    }

    void onNeverAskAgain() {
        ToastUtils.show(this, "请在设置中打开存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so that the dispatcher can go on to needsPermission or to the
        // denial callbacks.
        AccountSuggestActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a Uri.
        if (requestCode == DeviceUtils.REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadPicture(data.getData());
        }
    }

    private void uploadPicture(Uri uri) {
        // The whole picture is read into memory and encoded before the request starts.
        String img = readBase64(this, uri);
        if (img == null) {
            ToastUtils.show(this, "图片读取失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("img", img);
        RequestHelper.getInstance().post("/api/common/uploadImg", params, new HTCallBack<HttpResponse<String, Object>>() {
            @Override
            public void onSuccess(HttpResponse<String, Object> response) {
                // The slot is chosen before the add. With one picture uploaded, the new one fills
                // pictureViews[1], and the list size becomes 2.
                ImageView view = pictureViews[pictureUrls.size()];
                pictureUrls.add(response.getData());
                view.setVisibility(View.VISIBLE);
                Glide.with(AccountSuggestActivity.this).load(response.getData()).into(view);
                // At three pictures the add button hides, so no fourth pick can start from it.
                if (pictureUrls.size() == MAX_PICTURES) {
                    ivAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(AccountSuggestActivity.this, e.getMessage());
            }
        });
    }

    /**
     * The picture's bytes as Base64, the form /api/common/uploadImg takes them in; null when
     * unreadable.
     */
    static String readBase64(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KB at a time: a 20,000-byte picture comes in as 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // NO_WRAP produces one line with no line breaks. The text is about 4/3 the size of the
            // input, so 20,000 bytes become 26,668 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, "请输入您的建议");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserManager.getInstance().getToken());
        params.put("content", content);
        // Addresses are joined in display order, so two addresses become a,b. With no pictures,
        // the value is an empty string.
        params.put("pictureUrl", TextUtils.join(",", pictureUrls));
        RequestHelper.getInstance().post("/api/app/userAdvice/add", params, new HTCallBack<HttpResponse<Object, Object>>() {
            @Override
            public void onSuccess(HttpResponse<Object, Object> response) {
                ToastUtils.show(AccountSuggestActivity.this, "提交成功，感谢您的建议");
                // Sent only after the server accepts the feedback, just before the screen closes.
                EventBus.getDefault().post(new SuggestSubmitEvent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(AccountSuggestActivity.this, e.getMessage());
            }
        });
    }
}
