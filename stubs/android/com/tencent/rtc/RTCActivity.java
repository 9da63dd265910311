// Plain stand-in for the video room of the real-time communication SDK, which is not rebuilt here:
// it only shows on screen the extras it was started with.
package com.tencent.rtc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RTCActivity extends Activity {
    private static final String[] EXTRAS = {"room_id", "room_teacher_des", "room_course_des", "user_id",
            "user_sig", "role_user", "width", "height"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("视频房间 (stand-in)");
        Bundle extras = getIntent().getExtras();
        for (String key : EXTRAS) {
            text.append('\n').append(key).append(": ").append(extras == null ? null : extras.get(key));
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
