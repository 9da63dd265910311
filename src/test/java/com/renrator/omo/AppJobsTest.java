/*
 * Drives the app's screens end to end under Robolectric. Before each test a fresh TrtcBackend
 * serves a rooms file, and the RetrofitClient base URL property is pointed at it, so each network
 * request in the tests goes to that local server. Helpers wait for network answers by alternating
 * real sleeps with draining the main looper. They read started intents from the shadow application
 * instead of launching every activity. Tests that need other room data swap the server through
 * serveRooms, and stopping the server mid-test exercises the error paths.
 */
package com.renrator.omo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrator.omo.bean.BaseObjectBean;
import com.renrator.omo.bean.InputPwdBean;
import com.renrator.omo.bean.RoomBean;
import com.renrator.omo.contract.InputPwdContract;
import com.renrator.omo.net.RetrofitClient;
import com.renrator.omo.presenter.InputPwdPresenter;
import com.renrator.omo.presenter.LoginPresenter;
import com.renrator.omo.utils.Common;
import com.renrator.omo.utils.SpUtils;
import com.renrator.omo.view.activity.CourseListActivity;
import com.renrator.omo.view.activity.InputPwdActivity;
import com.renrator.omo.view.activity.SelectScreenActivity;
import com.tencent.rtc.RTCActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import trtc.TrtcBackend;

/**
 * The app's jobs under Robolectric against the backend stand-in, through the app's own activities,
 * presenters, models and RetrofitClient.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Holds the rooms files written by serveRooms; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private TrtcBackend backend;

    @Before
    public void startBackend() throws Exception {
        // A relative path, resolved against the working directory the tests run from.
        backend = serve(new File("stubs/rooms.json"));
    }

    @After
    public void stopBackend() {
        // Stops whichever server is current, including one swapped in by serveRooms.
        backend.stop();
    }

    private TrtcBackend serve(File rooms) throws Exception {
        TrtcBackend server = new TrtcBackend(rooms);
        // Set before any request goes out; RetrofitClient rereads this property on each getApi
        // call and rebuilds its proxy when the URL has changed.
        System.setProperty(RetrofitClient.BASE_URL_KEY, server.url());
        return server;
    }

    private void serveRooms(String json) throws Exception {
        File rooms = folder.newFile();
        Files.write(rooms.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The old server is stopped before the new one starts, and the field is replaced so that
        // stopBackend stops the new one.
        backend.stop();
        backend = serve(rooms);
    }

    /** Runs the main looper until the condition holds, while network answers come in. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of about 20 ms, roughly five seconds in all. The sleep gives the io
        // threads time to finish HTTP calls, and idle then runs the main-thread deliveries they
        // posted.
        for (int i = 0; i < 250; i++) {
            // Checked before the first sleep, so a condition that already holds returns at once.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fail("condition not met in time");
    }

    private Intent nextStarted() {
        // Removes and returns one recorded started intent, or null when none is left, so each
        // intent is seen only once.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it took; calling nextStarted again after await
        // would find it already removed.
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private static void press(Activity activity, int keyCode) {
        // Sends both the down and the up event, as a real key press would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private CourseListActivity courseListWithRooms(int count) throws InterruptedException {
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.gv_course);
        // Waits for both the adapter's data and the laid-out children, so
        // findViewHolderForAdapterPosition has holders to return; a count the rooms data never
        // reaches fails at the await timeout.
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return activity;
    }

    private InputPwdActivity passwordScreenForFirstRoom() throws InterruptedException {
        RecyclerView list = courseListWithRooms(3).findViewById(R.id.gv_course);
        // The first click on a fresh view, so the click-gap advice lets it through to the
        // adapter's listener.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the click started is used to build the activity, so it receives the room
        // extras.
        return Robolectric.buildActivity(InputPwdActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void splashOpensSelectScreenAfterThreeSeconds() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // idleFor advances Robolectric's clock without real waiting; at 2900 ms nothing has
        // started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms more, 3100 ms in total, SelectScreen has been started, which places the
        // splash delay between those two points.
        assertEquals(SelectScreenActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The viewer leaves the splash before its three seconds: nothing opens afterwards.
        Robolectric.buildActivity(launcher, launch).setup().pause().stop();
        // Idling 3100 ms covers the whole delay, so a start that was still pending would show up
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(nextStarted());
    }

    @Test
    public void leftAndRightChooseTheLayoutOfCourseListAndPasswordScreen() throws Exception {
        SelectScreenActivity select = Robolectric.buildActivity(SelectScreenActivity.class).setup().get();
        // Nothing was stored before, yet a read with default false returns true, so the select
        // screen itself saves landscape when it is created.
        assertTrue((boolean) SpUtils.getObj(app, Common.SCREEN, false));

        press(select, KeyEvent.KEYCODE_DPAD_LEFT);
        // The default here is true, so a false result proves that LEFT stored false and is not the
        // fallback.
        assertFalse((boolean) SpUtils.getObj(app, Common.SCREEN, true));
        CourseListActivity portrait = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView list = portrait.findViewById(R.id.gv_course);
        // Portrait is asserted as a list that is not a grid plus rotated views: the root turned 90
        // degrees, the outer container 180, and the password screen's root 270.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(90f, portrait.findViewById(R.id.rl_root).getRotation(), 0f);
        assertEquals(180f, portrait.findViewById(R.id.ll_outer).getRotation(), 0f);
        // Built after the preference changed, so it reads portrait when it is created.
        InputPwdActivity pwd = Robolectric.buildActivity(InputPwdActivity.class).setup().get();
        assertEquals(270f, pwd.findViewById(R.id.rl_root_input).getRotation(), 0f);

        press(select, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue((boolean) SpUtils.getObj(app, Common.SCREEN, false));
        CourseListActivity landscape = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView grid = landscape.findViewById(R.id.gv_course);
        // Landscape gives a three-column grid and leaves the root unrotated.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(0f, landscape.findViewById(R.id.rl_root).getRotation(), 0f);
    }

    @Test
    public void enterOrTileClickLogsInAndOpensCourseList() throws Exception {
        SelectScreenActivity select = Robolectric.buildActivity(SelectScreenActivity.class).setup().get();
        // ENTER starts the login; awaitStarted covers the backend round trip before CourseList is
        // started.
        press(select, KeyEvent.KEYCODE_ENTER);
        assertEquals(CourseListActivity.class.getName(), awaitStarted().getComponent().getClassName());
        String userId = (String) SpUtils.getObj(app, "user_id", "");
        // The user id is generated as watch_ followed by six letters or digits; the message
        // argument prints the actual id if the check fails.
        assertTrue(userId, userId.matches("watch_[0-9a-zA-Z]{6}"));
        // The saved signature equals what the backend computes for that id, so it came from the
        // backend's answer.
        assertEquals(backend.userSig(userId), SpUtils.getObj(app, "user_sig", ""));

        // the focused tile takes ENTER as a click; the activity's own key handler logs in too
        select.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // The second login overwrites the stored id and signature, so the pair is checked again
        // together.
        assertEquals(CourseListActivity.class.getName(), awaitStarted().getComponent().getClassName());
        String keyUserId = (String) SpUtils.getObj(app, "user_id", "");
        assertEquals(backend.userSig(keyUserId), SpUtils.getObj(app, "user_sig", ""));
    }

    @Test
    public void refusedSignSavesNoSignatureAndOpensNothing() throws Exception {
        SelectScreenActivity select = Robolectric.buildActivity(SelectScreenActivity.class).setup().get();
        // The presenter is taken from its field so that login can be called directly with fixed
        // arguments, skipping the UI.
        LoginPresenter presenter = ReflectionHelpers.getField(select, "mPresenter");
        presenter.login("00000000000000000000000000000000", "watch_abc123");
        // Waits for a log entry under that tag, which marks that the answer arrived; no intent can
        // be awaited because none should start.
        await(() -> !ShadowLog.getLogsForTag("onNext=======").isEmpty());
        assertNull(nextStarted());
        // Read with the same default, so getting the default back means no signature was stored.
        assertEquals("", SpUtils.getObj(app, "user_sig", ""));
    }

    @Test
    public void courseListShowsTheRoomsOfItsApp() throws Exception {
        // The first of the three served rooms; its card shows the course name, the time and the
        // teacher text as the adapter formats them.
        RecyclerView list = courseListWithRooms(3).findViewById(R.id.gv_course);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("数学", ((TextView) card.findViewById(R.id.tv_coursename)).getText().toString());
        assertEquals("2026-12-18   09:00-09:45",
                ((TextView) card.findViewById(R.id.tv_coursetime)).getText().toString());
        assertEquals("授课老师：王老师", ((TextView) card.findViewById(R.id.tv_teacher)).getText().toString());
    }

    @Test
    public void courseListToastsWhenNoRoomsOrBackendDown() throws Exception {
        // One entry that yields no listed room, so the screen shows its empty-list toast instead
        // of cards.
        serveRooms("[{\"sdkAppId\": 7}]");
        Robolectric.buildActivity(CourseListActivity.class).setup();
        await(() -> "暂时还没有房间".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the request fails to connect.
        backend.stop();
        Robolectric.buildActivity(CourseListActivity.class).setup();
        // The count is two because the shown toasts accumulate across both activities in this
        // test; the second one carries the error text, which names the server's host.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void cardClickOpensPasswordScreenOncePerGap() throws Exception {
        RecyclerView list = courseListWithRooms(3).findViewById(R.id.gv_course);
        // Position 1 is the second room; its intent carries the whole RoomBean as a serializable
        // extra.
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        card.performClick();
        Intent intent = nextStarted();
        assertEquals(InputPwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("880102", ((RoomBean) intent.getSerializableExtra("roombean")).getClassPeriodVO().getRoomId());
        // Robolectric's clock has not moved since the first click on this same view, so the
        // click-gap check drops it and nothing starts.
        card.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void cardOfRoomWithoutRoomIdOpensNothing() throws Exception {
        // A room with a class period but no roomId: it is listed as one card, but clicking it
        // starts nothing.
        serveRooms("[{\"sdkAppId\": 0, \"classPeriodVO\": {\"classPeriodName\": \"数学\"}}]");
        RecyclerView list = courseListWithRooms(1).findViewById(R.id.gv_course);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void rightPasswordOpensVideoRoomWithRoomAndLogin() throws Exception {
        // Login results are stored beforehand, so the password screen has an id and a signature to
        // pass on without a login round trip.
        SpUtils.putObj(app, "user_id", "watch_abc123");
        SpUtils.putObj(app, "user_sig", backend.userSig("watch_abc123"));
        InputPwdActivity pwd = passwordScreenForFirstRoom();
        ((EditText) pwd.findViewById(R.id.et_input)).setText("1234");
        // nextStarted is read right after the click without awaiting, so the password check and
        // the start happen synchronously.
        pwd.findViewById(R.id.bt_ok).performClick();
        Intent intent = nextStarted();
        assertEquals(RTCActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("880101", intent.getStringExtra("room_id"));
        assertEquals("数学   主讲人：王老师    上课时间：2026-12-18   09:00-09:45", intent.getStringExtra("room_teacher_des"));
        assertEquals("初二数学：一元二次方程", intent.getStringExtra("room_course_des"));
        assertEquals("watch_abc123", intent.getStringExtra("user_id"));
        assertEquals(backend.userSig("watch_abc123"), intent.getStringExtra("user_sig"));
        assertTrue(intent.getBooleanExtra("role_user", false));
        // Width and height are passed as the screen size in pixels.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, intent.getIntExtra("width", 0));
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, intent.getIntExtra("height", 0));
    }

    @Test
    public void passwordScreenIgnoresEmptyRefusesWrongAndCancelCloses() throws Exception {
        InputPwdActivity pwd = passwordScreenForFirstRoom();
        Button ok = pwd.findViewById(R.id.bt_ok);
        // Empty input starts nothing and shows no toast at all.
        ok.performClick();
        assertNull(nextStarted());
        assertNull(ShadowToast.getLatestToast());

        ((EditText) pwd.findViewById(R.id.et_input)).setText("9999");
        // A wrong password is refused with a toast, and nothing starts.
        ok.performClick();
        assertNull(nextStarted());
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());

        // A button cannot take focus in touch mode unless it is focusable in touch mode, so this
        // lets requestFocus succeed before the background is checked.
        ok.setFocusableInTouchMode(true);
        ok.requestFocus();
        assertEquals(R.drawable.btn_selector, shadowOf(ok.getBackground()).getCreatedFromResId());
        pwd.findViewById(R.id.bt_cancel).performClick();
        // Cancel finishes the screen.
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void verifyPwdHandsAnswerOrErrorToView() throws Exception {
        final Object[] got = new Object[1];
        // A bare view that records whichever callback fires; its converter is unbound, so the
        // subscription is not tied to any lifecycle.
        InputPwdContract.View view = new InputPwdContract.View() {
            public void onSuccess(BaseObjectBean<InputPwdBean> bean) { got[0] = bean; }
            public void onError(String msg) { got[0] = msg; }
            public void showLoading() { }
            public void hideLoading() { }
            public <T> AutoDisposeConverter<T> bindAutoDispose() { return AutoDispose.autoDisposable(ScopeProvider.UNBOUND); }
        };
        InputPwdPresenter presenter = new InputPwdPresenter();
        presenter.attachView(view);
        presenter.verifyPwd();
        await(() -> got[0] != null);
        BaseObjectBean<?> answer = (BaseObjectBean<?>) got[0];
        assertEquals(200, answer.getCode());
        // The payload carries the backend's app id.
        assertEquals(TrtcBackend.SDK_APP_ID, ((InputPwdBean) answer.getData()).getSdkAppId());

        got[0] = null;
        // With the server stopped, the same call fails to connect, and onError receives a message
        // that names ConnectException.
        backend.stop();
        presenter.verifyPwd();
        await(() -> got[0] != null);
        assertTrue(got[0].toString(), got[0].toString().contains("ConnectException"));
    }
}
