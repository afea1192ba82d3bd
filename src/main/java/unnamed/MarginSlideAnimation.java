package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 滑动动画
 */
public class MarginSlideAnimation extends Animation {

    private View view = null;

    private LinearLayout.LayoutParams params = null;

    private int startMargin = 0;

    private int endMargin = 0;


    /**
     * The duration is fixed at 200 ms. The view must sit in a LinearLayout, since its params are
     * cast.
     */
    public MarginSlideAnimation(View view) {
        this.init(view, 200);
    }

    private void init(View view, int durationMillsec) {
        this.setDuration(durationMillsec);

        this.view = view;

        // The direction is read once from the current margin, so a second animation started on the
        // same view reverses the first.
        this.params = (LinearLayout.LayoutParams) view.getLayoutParams();

        //初始的margin值
        this.startMargin = this.params.bottomMargin;
        //动画结束后的margin值
        this.endMargin = this.startMargin == 0 ? (0 - view.getHeight()) : 0;
        // The view is made visible first so that a slide-in from a hidden state can be seen.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // With start 0, end -80 and t 0.25, the margin is -20. The int cast truncates toward zero.
        if (interpolatedTime < 1.0f) {
            //根据动画所处的时机(interpolatedTime)来调整margin值
            this.params.bottomMargin = this.startMargin + (int) ((this.endMargin - this.startMargin) * interpolatedTime);
            this.view.requestLayout();
        } else {
            //动画结束后
            this.params.bottomMargin = this.endMargin;
            this.view.requestLayout();
            //滑出屏幕隐藏view
            if (this.endMargin != 0)
                this.view.setVisibility(View.GONE);
        }
    }
}
