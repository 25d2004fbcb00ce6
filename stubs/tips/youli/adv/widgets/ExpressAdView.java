// Stand-in for the express (native) ad view; it shows nothing.
package tips.youli.adv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpressAdView extends FrameLayout {
    /**
     * How many times refresh() was called.
     */
    public int refreshCount;

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        refreshCount++;
    }
}
