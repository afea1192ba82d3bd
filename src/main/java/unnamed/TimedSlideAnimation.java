package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class TimedSlideAnimation extends Animation {

    private View view = null;

    private LinearLayout.LayoutParams params = null;

    private int startMargin = 0;

    private int endMargin = 0;

    /**
     * The duration is fixed at 400 ms. The view must sit in a LinearLayout because its params are
     * cast.
     */
    public TimedSlideAnimation(View view) {
        this.init(view, 400);
    }

    private void init(View view, int durationMillsec) {
        this.setDuration(durationMillsec);

        this.view = view;

        this.params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Logs the starting margin, which decides the direction: 0 slides out and anything else
        // slides back in.
        Log.v("TAG", "mViewLayoutParams--------------->" + params.bottomMargin);
        //初始的margin值
        this.startMargin = this.params.bottomMargin;
        //动画结束后的margin值
        this.endMargin = this.startMargin == 0 ? (0 - view.getHeight()) : 0;
        // Made visible before the first frame so that a slide-in from GONE can be seen.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // With start 0, end -100 and t 0.5, the margin is -50. The int cast truncates toward zero.
        if (interpolatedTime < 1.0f) {
            //根据动画所处的时机(interpolatedTime)来调整margin值
            this.params.bottomMargin = this.startMargin + (int) ((this.endMargin - this.startMargin) * interpolatedTime);
            this.view.requestLayout();
        } else {
            //动画结束后
            this.params.bottomMargin = this.endMargin;
            // The exact end value is set on the last frame. GONE is set only when the view slid
            // out.
            this.view.requestLayout();
            //滑出屏幕隐藏view
            if (this.endMargin != 0)
                this.view.setVisibility(View.GONE);
        }
    }
}
