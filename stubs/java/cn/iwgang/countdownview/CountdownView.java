// Stand-in for CountdownView (not served here): a TextView that counts the time given to start()
// down to zero once a second, showing it as HH:mm:ss (led by the days when there are any).
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Extends TextView and sets its text, where the library's CountdownView extends View and draws the
 * time itself.
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
            show(remain);
            if (remain > 0) {
                handler.postDelayed(this, remain % 1000 == 0 ? 1000 : remain % 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public void start(long millisecond) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + Math.max(0, millisecond);
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    /**
     * Only the time text color is applied here; the library's DynamicConfig also sets sizes,
     * suffixes and which units show.
     */
    public void dynamicShow(DynamicConfig config) {
        if (config.getTimeTextColor() != null) {
            setTextColor(config.getTimeTextColor());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void show(long millis) {
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
        setText(days > 0 ? days + "天" + time : time);
    }
}
