/*
 * Shows the splash layout and opens SelectScreenActivity after three seconds through a delayed
 * handler message. onStart posts message 0; onStop removes it and finishes, so leaving early
 * cancels the jump and the splash is not returned to.
 */
package com.renrator.omo.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renrator.omo.R;
import com.renrator.omo.base.BaseMvpActivity;

public class SplashActivity extends BaseMvpActivity {

    /**
     * Ignores the message contents; any delivered message starts SelectScreenActivity.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(SplashActivity.this, SelectScreenActivity.class));
        }
    };

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        //3秒后跳转到选择屏幕界面
        mHandler.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a still-pending jump if the screen stops within the 3000 ms delay.
        mHandler.removeMessages(0);
        finish();
    }

    @Override
    public void onError(String data) {

    }
}
