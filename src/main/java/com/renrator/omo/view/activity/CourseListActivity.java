/*
 * Shows a focus-driven list of rooms loaded through RoomPresenter, either as a three-column grid
 * or, when the stored screen flag is false, as a single vertical list inside a rotated root view.
 * initView picks the layout, builds the adapter over the shared roomList and attaches the
 * presenter. onStart then posts a JSON body with the app id, and onSuccess refills roomList and
 * notifies the adapter. Item views, through the listener given to the adapter, scale up when
 * focused and back down when focus leaves.
 */
package com.renrator.omo.view.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrator.omo.R;
import com.renrator.omo.base.BaseMvpActivity;
import com.renrator.omo.bean.BaseArrayBean;
import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.contract.RoomContract;
import com.renrator.omo.presenter.RoomPresenter;
import com.renrator.omo.utils.Common;
import com.renrator.omo.utils.ScreenUtils;
import com.renrator.omo.utils.SpUtils;
import com.renrator.omo.view.adapter.RoomAdapter;
import com.renrator.omo.widget.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.evilbinary.tv.widget.TvGridLayoutManagerScrolling;
import org.evilbinary.tv.widget.TvLinearLayoutManager;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListActivity extends BaseMvpActivity<RoomPresenter> implements RoomContract.View {

    // Application id at the room service (placeholder)
    private static final int SDK_APP_ID = 0;

    public int screenWidth;
    public int screenHeight;

    TvRecyclerView rl_course;
    RelativeLayout rl_root;
    LinearLayout ll_outer;

    /**
     * Chooses the layout branch in initView and is also passed to the adapter.
     */
    private boolean isLand;

    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll rather
     * than reassigned.
     */
    private List<RoomBean> roomList;
    private int[] imgIds = {R.mipmap.course_bg1, R.mipmap.course_bg2, R.mipmap.course_bg3, R.mipmap.course_bg4, R.mipmap.course_bg5};

    RoomAdapter roomAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hor_courselist;
    }

    @Override
    public void initView() {
        // Defaults to true when nothing is stored, so the grid layout is used.
        isLand = (boolean) SpUtils.getObj(this, Common.SCREEN, true);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        // onStart calls getRoomList on this presenter, so it has to exist before the activity
        // starts.
        mPresenter = new RoomPresenter();
        mPresenter.attachView(this);
        // Created before the adapter, which is built over this instance.
        roomList = new ArrayList<>();
        rl_course = findViewById(R.id.gv_course);
        rl_root = findViewById(R.id.rl_root);
        ll_outer = findViewById(R.id.ll_outer);
        if (isLand) {
            // Three columns scrolling vertically, with 50 pixels of spacing each way.
            GridLayoutManager gridLayoutManager = new TvGridLayoutManagerScrolling(this, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rl_course.setSpacingWithMargins(50, 50);
            rl_course.setLayoutManager(gridLayoutManager);
            rl_course.setFocusable(false);
            rl_root.setBackgroundResource(R.mipmap.course_hor_bg);
        } else {
            LinearLayoutManager linearLayoutManager = new TvLinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Spacing only along one axis, since the list has a single column.
            rl_course.setSpacingWithMargins(50, 0);
            rl_course.setLayoutManager(linearLayoutManager);
            rl_course.setFocusable(false);

            // After the 90 degree rotation below, this height lies across the screen, so it takes
            // the screen width, for example 1920 on a 1920 by 1080 display.
            ViewGroup.LayoutParams layoutParams1 = rl_root.getLayoutParams();
            layoutParams1.height = screenWidth;
            rl_root.setLayoutParams(layoutParams1);

            // Width is screen height minus 130 and height is screen width, for example 950 by 1920
            // on that display.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenHeight - 130, screenWidth);
            ll_outer.setLayoutParams(layoutParams);
            ll_outer.setGravity(Gravity.CENTER);
            ll_outer.setPadding(0, 50, 0, 0);

            // Turns the whole content sideways; ll_outer adds 180 more, so the list ends up turned
            // 270 degrees relative to the screen.
            rl_root.setRotation(90);
            ll_outer.setRotation(180);
            rl_course.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            rl_root.setBackgroundResource(R.mipmap.course_ver_bg);
        }
        roomAdapter = new RoomAdapter(this, roomList, imgIds, screenWidth, screenHeight, isLand, mOnFocusChangeListener);
        rl_course.setAdapter(roomAdapter);
        // Makes the list start at the first item.
        rl_course.scrollToPosition(0);
    }

    /**
     * Given to the adapter so every item view scales on focus change.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                scaleUp(view);
            } else {
                scaleDown(view);
            }
        }
    };

    /**
     * Grows the view to 108 percent over 200 ms, undone by scaleDown.
     */
    private void scaleUp(View view) {
        ViewCompat.animate(view)
                .setDuration(200)
                .scaleX(1.08f)
                .scaleY(1.08f)
                .start();
    }

    private void scaleDown(View view) {
        ViewCompat.animate(view)
                .setDuration(200)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request body is a JSON object holding only sdkAppId.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject object = new JSONObject();
        try {
            object.put("sdkAppId", SDK_APP_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, String.valueOf(object));
        mPresenter.getRoomList(body);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccess(BaseArrayBean<RoomBean> roomBeanBaseArrayBean) {
        // Responses with any other code are ignored without feedback.
        if (roomBeanBaseArrayBean.getCode() == 200) {
            // An empty result shows a toast and keeps whatever rooms were already listed.
            if (roomBeanBaseArrayBean.getData().size() == 0) {
                Toast.makeText(this, "暂时还没有房间", Toast.LENGTH_SHORT).show();
            } else {
                roomList.clear();
                roomList.addAll(roomBeanBaseArrayBean.getData());
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // Detaches before the base teardown so later presenter callbacks do not reach this view.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Direction and center keys are only logged; every key still goes to the base handler, so
        // default focus movement keeps working.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                Log.i("=======", "你按下上方向键");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.i("=======", "你按下下方向键");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.i("=======", "你按下左方向键");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Log.i("=======", "你按下右方向键");
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                Log.i("=======", "你按下中间键");
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
