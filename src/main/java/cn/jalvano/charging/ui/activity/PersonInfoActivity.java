/*
 * Edits the signed-in user's face and name. onCreate fills the views from MApplication.user,
 * loading the face url with Picasso or the default head image. A tap on the face starts a content
 * picker, and onActivityResult copies the chosen image to face.jpg in the cache directory,
 * recording its path in mFacePath. Save hands mFacePath and the trimmed name to
 * PersonInfoPresenter, which answers through the IPersonInfoView methods here: loading, toasts,
 * errors and uploadSuccess, which stores the returned user and closes the screen.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.presenter.PersonInfoPresenter;
import cn.jalvano.charging.ui.view.IPersonInfoView;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.CircleImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息: the signed-in user's face and name. A tap on the face picks a photo; save sends the
 * name and the picked photo to the server.
 */
public class PersonInfoActivity extends MBaseActivity implements IPersonInfoView {

    private static final int PICK_PHOTO = 1;

    CircleImageView mIvFace;
    EditText mEtName;
    PersonInfoPresenter presenter;
    /**
     * The picked photo, copied to a file for the upload. Empty until a photo is picked, and an
     * empty path keeps the face on the server.
     */
    String mFacePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_person_info);
        setTitleText(R.string.person_info_title);
        mIvFace = (CircleImageView) findViewById(R.id.person_info_face);
        mEtName = (EditText) findViewById(R.id.person_info_name);
        presenter = new PersonInfoPresenter(this);
        User user = MApplication.user;
        // A null or empty face url shows the bundled default head instead.
        if (TextUtils.isEmpty(user.face)) {
            Picasso.with(this).load(R.mipmap.default_head).into(mIvFace);
        } else {
            Picasso.with(this).load(user.face).error(R.mipmap.default_head).into(mIvFace);
        }
        mEtName.setText(user.userName);
        mIvFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        findViewById(R.id.person_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed of outer spaces; mFacePath is still empty when no photo was
                // copied, so the presenter gets an empty path for an unchanged face.
                presenter.alter(mFacePath, mEtName.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick, or one with no content uri, does nothing and leaves mFacePath as it
        // was.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each pick overwrites the same cache file, so only the latest photo is kept.
            File file = new File(getCacheDir(), "face.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Set only once the whole copy has finished; if opening or reading fails, the
                // catch toasts and mFacePath keeps its earlier value.
                mFacePath = file.getAbsolutePath();
                Picasso.with(this).load(file).error(R.mipmap.default_head).into(mIvFace);
            } catch (Exception e) {
                toast("读取图片失败");
            }
        }
    }

    @Override
    public void uploadSuccess(User user) {
        try {
            // The database is written first; if saveOrUpdate throws, MApplication.user is not
            // replaced and the screen stays open with the register_again message.
            dbManager.saveOrUpdate(user);
            MApplication.user = user;
            toast("保存成功");
            finish();
        } catch (Exception e) {
            toast(R.string.register_again);
        }
    }

    @Override
    public void showLoading() {
        showProressviewBar();
    }

    @Override
    public void hideLoading() {
        removeProressviewBar();
    }

    @Override
    public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Empty when logged out or when no user is set; otherwise the user's cuId, which the
        // requests send as the token.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }
}
