package com.norvaro.wuli.user.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ConfigManager;
import app.tips.AppUtils;
import app.tips.PrefsHelper;
import app.tips.ToastUtils;

import com.administer.rather.delay.R;
import com.norvaro.wuli.com.bean.SuperConfig;

public class SuperView extends LinearLayout {

    public int dayCount;
    public int moonCount;
    public int quarterCount;

    public CountDownTimer timer;
    public LocationListener locationListener;

    public SuperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_super, this);

        SuperConfig superConfig = ConfigManager.getInstance().getConfig().getSuper_config();

        if (superConfig != null) {
            String count = PrefsHelper.getInstance().getString("sp_people", superConfig.getNumber_people());
            String[] numbers = count.split(",");
            dayCount = ToastUtils.parseInt(numbers[0]);
            moonCount = ToastUtils.parseInt(numbers[1]);
            quarterCount = ToastUtils.parseInt(numbers[2]);

            TextView tv_tips1 = findViewById(R.id.view_tips1);
            tv_tips1.setText(AppUtils.toSpanned(superConfig.getTips()));

            TextView view_day_str = findViewById(R.id.view_day_str);
            view_day_str.setText(String.format(superConfig.getDay_format(), dayCount));

            TextView view_day_title = findViewById(R.id.view_day_title);
            view_day_title.setText(superConfig.getDay_submit());

            TextView view_day_subtitle = findViewById(R.id.view_day_subtitle);
            view_day_subtitle.setText(superConfig.getDay_desc());

            TextView view_moon_str = findViewById(R.id.view_moon_str);
            view_moon_str.setText(String.format(superConfig.getMoon_format(), moonCount));
            TextView view_moon_title = findViewById(R.id.view_moon_title);
            view_moon_title.setText(superConfig.getMoon_submit());

            TextView view_quarter_str = findViewById(R.id.view_quarter_str);
            view_quarter_str.setText(String.format(superConfig.getQuarter_format(), quarterCount));
            TextView view_quarter_title = findViewById(R.id.view_quarter_title);
            view_quarter_title.setText(superConfig.getQuarter_submit());

            TextView view_tips2 = findViewById(R.id.view_tips2);
            view_tips2.setText(AppUtils.toSpanned(superConfig.getTips2()));

            TextView view_submit = findViewById(R.id.view_submit);
            view_submit.setText(String.format(superConfig.getSubmit(), 0));
        }
    }

    public final void startTimer() {
        stopTimer();
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dayCount += ToastUtils.randomInt(5, 10);
                moonCount += ToastUtils.randomInt(1, 5);
                quarterCount += ToastUtils.randomInt(1 ,6);

                PrefsHelper.getInstance().putString("sp_people", dayCount + "," + moonCount + "," + quarterCount);

                SuperConfig superConfig = ConfigManager.getInstance().getConfig().getSuper_config();
                if (superConfig != null) {
                    TextView view_day_str = findViewById(R.id.view_day_str);
                    view_day_str.setText(String.format(superConfig.getDay_format(), dayCount));
                    TextView view_moon_str = findViewById(R.id.view_moon_str);
                    view_moon_str.setText(String.format(superConfig.getMoon_format(), moonCount));
                    TextView view_quarter_str = findViewById(R.id.view_quarter_str);
                    view_quarter_str.setText(String.format(superConfig.getQuarter_format(), quarterCount));
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    public void setLocationInScreenListener(LocationListener listener) {
        this.locationListener = listener;
    }

    public void update(int current, int all) {
        if (current > 0) {
            findViewById(R.id.view_page1).setVisibility(GONE);
            findViewById(R.id.view_page2).setVisibility(VISIBLE);
            View v = findViewById(R.id.view_submit);
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View v = findViewById(R.id.view_submit);
                    int[] location = new int[2];
                    int[] measure = new int[2];
                    v.getLocationOnScreen(location);
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measure[0] = v.getMeasuredWidth();
                    measure[1] = v.getMeasuredHeight();
                    if (locationListener != null) {
                        locationListener.onLocationReady(v, location, measure);
                    }
                }
            });
        } else {
            findViewById(R.id.view_page1).setVisibility(VISIBLE);
            findViewById(R.id.view_page2).setVisibility(GONE);

            View v = findViewById(R.id.view_btn_location);
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View v = findViewById(R.id.view_btn_location);
                    int[] location = new int[2];
                    int[] measure = new int[2];
                    v.getLocationOnScreen(location);
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    measure[0] = v.getMeasuredWidth();
                    measure[1] = v.getMeasuredHeight();
                    if (locationListener != null) {
                        locationListener.onLocationReady(v, location, measure);
                    }
                }
            });
        }
        SuperConfig superConfig = ConfigManager.getInstance().getConfig().getSuper_config();
        if (superConfig != null) {
            TextView view_submit = findViewById(R.id.view_submit);
            view_submit.setText(String.format(superConfig.getSubmit(), all - current));
        }
    }

    public interface LocationListener {
        void onLocationReady(View v, int[] location, int[] measure);
    }

}
