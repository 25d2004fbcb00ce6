// Stand-in for the ad SDK's RoundImageView: an ImageView clipped to rounded corners.
package com.anythink.core.common.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public boolean needRadiu;
    public float radius;
    public Path path = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedRadiu(boolean needRadiu) {
        this.needRadiu = needRadiu;
        invalidate();
    }

    public void setRadiusInDip(int dip) {
        this.radius = dip * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needRadiu && radius > 0) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
