/*
 * Shows a password prompt for a class room passed in the launching intent as a serializable
 * "roombean" extra. When the typed text matches the room's live-room password, it opens
 * RTCActivity with the room id, description strings, stored user id and signature, and screen size
 * as extras. initView reads the stored orientation flag under Common.SCREEN, defaulting to true,
 * to pick a background; when the flag is false it also rotates the input panel. The user_id and
 * user_sig values it forwards come from the same SpUtils store that SelectScreenActivity writes.
 * The presenter is attached in initView and detached in onDestroy.
 */
package com.renrator.omo.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.rtc.RTCActivity;
import com.renrator.omo.R;
import com.renrator.omo.base.BaseMvpActivity;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;
import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.contract.InputPwdContract;
import com.renrator.omo.presenter.InputPwdPresenter;
import com.renrator.omo.utils.Common;
import com.renrator.omo.utils.ScreenUtils;
import com.renrator.omo.utils.SpUtils;

public class InputPwdActivity  extends BaseMvpActivity<InputPwdPresenter> implements InputPwdContract.View,View.OnClickListener,View.OnFocusChangeListener{
    private EditText etInput;
    private Button btnOK;
    private Button btnCancel;
    private RoomBean mRoomBean;
    /**
     * True picks the horizontal background; false picks the vertical one and rotates
     * rl_root_input.
     */
    private boolean isLand;
    private LinearLayout ll_input_root;
    private RelativeLayout rl_root_input;
    /**
     * Captured once in initView and forwarded unchanged as the "width" and "height" extras.
     */
    public int screenWidth;
    public int screenHeight;

    @Override
    public void initView() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        mPresenter = new InputPwdPresenter();
        mPresenter.attachView(this);
        // With no stored value the default true applies, so the screen is treated as horizontal.
        isLand = (boolean) SpUtils.getObj(this, Common.SCREEN,true);
        // May be null when the extra is absent; onClick then returns from the OK branch without
        // any feedback.
        mRoomBean = (RoomBean) getIntent().getSerializableExtra("roombean");
        ll_input_root = findViewById(R.id.ll_input_root);
        rl_root_input = findViewById(R.id.rl_root_input);

        if(isLand){
            ll_input_root.setBackgroundResource(R.mipmap.course_hor_bg);
        }else{
            ll_input_root.setBackgroundResource(R.mipmap.course_ver_bg);
            // Turns the input panel 270 degrees clockwise, a quarter turn the other way, so it
            // reads correctly on the vertical layout.
            rl_root_input.setRotation(270);
        }
        etInput = findViewById(R.id.et_input);
        btnCancel = findViewById(R.id.bt_cancel);
        btnOK = findViewById(R.id.bt_ok);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Focus listeners swap between the selector and unselector drawables so the focused button
        // stands out; onFocusChange handles only these two ids.
        btnOK.setOnFocusChangeListener(this);
        btnCancel.setOnFocusChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputpwd;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that once RTCActivity covers this screen it is destroyed, so
        // leaving the call does not come back to the prompt.
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.bt_ok:
                if (hasFocus) {
                    btnOK.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    btnOK.setBackgroundResource(R.drawable.btn_unselector);
                }
                break;
            case R.id.bt_cancel:
                if (hasFocus) {
                    btnCancel.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    btnCancel.setBackgroundResource(R.drawable.btn_unselector);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Trimming makes whitespace-only input count as empty, and " 1234 " compares as
                // "1234".
                String input = etInput.getText().toString().trim();
                //跳转至视频通话界面
                Intent intent = new Intent(this, RTCActivity.class);

                if (mRoomBean == null) {
                    return;
                }
                RoomBean.ClassPeriodVOEntity classPeriodVOEntity = mRoomBean.getClassPeriodVO();
                RoomBean.TeacherBaseInfoVOEntity teacherBaseInfoVOEntity = mRoomBean.getTeacherBaseInfoVO();

                // Each guard returns silently. Only a password mismatch shows a toast, and the
                // intent is started only after every check passes.
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (classPeriodVOEntity == null) {
                    return;
                }
                if (classPeriodVOEntity.getRoomId() == null) {
                    return;
                }
                if (teacherBaseInfoVOEntity == null) {
                    return;
                }
                String password = classPeriodVOEntity.getLiveRoomPassword();
                // An empty stored password rejects all input. Example: stored "1234" with input
                // "123" shows the toast, while input "1234" continues.
                if (TextUtils.isEmpty(password) || !password.equals(input)) {
                    Toast.makeText(this, "密码不正确", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: period name "A", user name "B", date "D" and time "T" give "A   主讲人：B
                // 上课时间：D   T".
                String roomTeacherDes = classPeriodVOEntity.getClassPeriodName() +
                        "   主讲人：" +
                        teacherBaseInfoVOEntity.getUserName() +
                        "    上课时间：" +
                        classPeriodVOEntity.getClassDate() +
                        "   " +
                        classPeriodVOEntity.getClassTime();
                // Concatenating with "" forces a String; a null detail becomes the text "null".
                String roomCourseDes = "" + mRoomBean.getCourseDetail();

                // Re-reads the orientation flag with the same key and default as initView, so it
                // normally equals isLand.
                intent.putExtra("role_user", (boolean)SpUtils.getObj(InputPwdActivity.this,Common.SCREEN,true));
                intent.putExtra("room_id", mRoomBean.getClassPeriodVO().getRoomId());
                intent.putExtra("room_teacher_des", roomTeacherDes);
                intent.putExtra("room_course_des", roomCourseDes);
                // Both user_id and user_sig fall back to an empty string when nothing has been
                // stored yet.
                intent.putExtra("user_id", (String) SpUtils.getObj(InputPwdActivity.this, "user_id",""));
                intent.putExtra("user_sig", (String) SpUtils.getObj(InputPwdActivity.this, "user_sig",""));
                intent.putExtra("width", screenWidth);
                intent.putExtra("height", screenHeight);
                startActivity(intent);
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches before the superclass teardown so the presenter drops its reference to this
        // view.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseObjectBean<InputPwdBean> response) {

    }

    @Override
    public void onError(String data) {

    }

}
