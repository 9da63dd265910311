/*
 * Lets the user choose horizontal or vertical screen mode, then logs in with a generated viewer id
 * and stores the results for later screens. initView stores true under Common.SCREEN as the
 * default, and the D-pad left and right keys overwrite it while swapping the panel backgrounds. A
 * click on either panel, or Enter or center, builds "watch_" plus six random characters, saves it
 * as user_id, and calls the presenter's login with an MD5 of a fixed prefix plus that id.
 * onSuccess stores the returned data as user_sig and opens CourseListActivity.
 */
package com.renrator.omo.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.renrator.omo.R;
import com.renrator.omo.base.BaseMvpActivity;
import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.contract.LoginContract;
import com.renrator.omo.presenter.LoginPresenter;
import com.renrator.omo.utils.Common;
import com.renrator.omo.utils.MD5Util;
import com.renrator.omo.utils.SpUtils;

/**
 * 选择屏幕界面：
 */
public class SelectScreenActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View,View.OnClickListener {
    RelativeLayout rl_h_screen;
    RelativeLayout rl_v_screen;

    @Override
    public void initView() {
        setTheme(R.style.AppTheme);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        rl_h_screen=findViewById(R.id.rl_hor);
        rl_v_screen=findViewById(R.id.rl_ver);
        rl_h_screen.setOnClickListener(this);
        rl_v_screen.setOnClickListener(this);

        //默认选择横屏
        SpUtils.putObj(this,Common.SCREEN,true);

        // Reads back with default false, so the log shows the value actually stored.
        Log.i("当前的屏幕：：：：：：",""+(boolean)SpUtils.getObj(this,Common.SCREEN,false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selectscreen;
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
        finish();
    }

    @Override
    public void onClick(View view) {
        // Either panel triggers the same login, and orientation is not changed here. Each call
        // makes a new id and overwrites the stored user_id.
        String userId = "watch_" + getUserName();
        SpUtils.putObj(this, "user_id", userId);
        // The hash of the fixed prefix plus the id is passed as the first login argument, with the
        // plain id second.
        String sig = MD5Util.getMD5Str("2:双师课堂" + userId);
        mPresenter.login(sig, userId);
    }

    @Override
    public void onSuccess(BaseObjectBean<String> response) {
        // A null response or empty data stores nothing and stays on this screen.
        if (response == null) {
            return;
        }
        if (TextUtils.isEmpty(response.getData())) {
            return;
        }
        //跳到课程列表界面：
        SpUtils.putObj(this, "user_sig", response.getData());
        // onStop then finishes this activity, so back from the course list does not return here.
        startActivity(new Intent(this, CourseListActivity.class));
    }

    @Override
    public void onError(String data) {

    }
    /**
     * 遥控器按键：左右键选择横竖屏，确认键登录
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.i("=======","你按下下方向键");
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                Log.i("=======","你按下上方向键");
                break;
            // Left stores false and right stores true under Common.SCREEN, the flag later read by
            // InputPwdActivity.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.i("=======","你按下左方向键");
                rl_h_screen.setBackgroundResource(R.drawable.screen_h_shape_normal);
                SpUtils.putObj(this,Common.SCREEN,false);
                rl_v_screen.setBackgroundResource(R.drawable.screen_v_shape);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Log.i("=======","你按下右方向键");
                rl_h_screen.setBackgroundResource(R.drawable.screen_h_shape);
                SpUtils.putObj(this,Common.SCREEN,true);
                rl_v_screen.setBackgroundResource(R.drawable.screen_h_shape_normal);
                break;
            // Enter falls through to DPAD_CENTER, and both repeat the onClick login path with a
            // fresh id.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                Log.i("=======","你按下中间键");
                String userId = "watch_" + getUserName();
                Log.i("创建userID::::::::::::::", userId);
                SpUtils.putObj(this, "user_id", userId);
                String sig = MD5Util.getMD5Str("2:双师课堂" + userId);
                mPresenter.login(sig, userId);
                break;
        }
        // Always returns the superclass result, so default key handling such as back still
        // applies.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a six-character string from the 62-character base. Example: Math.random() of 0.5
     * gives (int)(0.5 * 62) = 31, which is 'v'. Values below 1.0 keep the index within 0 to 61.
     */
    public String getUserName() {
        StringBuffer buffer = new StringBuffer();

        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int number;
        for (int i = 0; i < 6; ++i) {
            number = (int) (Math.random() * base.length());
            buffer.append(base.charAt(number));
        }
        System.out.println("=============" + buffer.toString());
        return buffer.toString();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
