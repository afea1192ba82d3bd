package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a view in or out by animating its bottom margin and can resize the parent to follow. The
 * view's and the parent's layout params must both be LinearLayout.LayoutParams, or the casts fail.
 */
public class SlideWithParentAnimation extends Animation {

    private static final String TAG = SlideWithParentAnimation.class.getSimpleName();

    private View view = null;

    private LinearLayout.LayoutParams params = null;

    private int originalMargin = 0;

    private int targetMargin = 0;

    private ViewGroup parent;

    private int parentBaseHeight;

    private boolean adjustParent;

    /**
     * The duration is fixed at 200 ms. The slide direction is taken from the view's margin and
     * height at construction time.
     */
    public SlideWithParentAnimation(View view, ViewGroup parent, int parentBaseHeight, boolean adjustParent) {
        this.setup(view, 200);
        this.parent = parent;
        this.parentBaseHeight = parentBaseHeight;
        this.adjustParent = adjustParent;
    }

    private void setup(final View view, int durationMillsec) {
        this.setDuration(durationMillsec);

        this.view = view;

        this.params = (LinearLayout.LayoutParams) view.getLayoutParams();

        this.originalMargin = this.params.bottomMargin;
        // A margin of 0 means the view is shown, so it slides out to minus its height; any other
        // margin slides back to 0. For example, a height of 120 gives 0 to -120. Before the first
        // layout getHeight() is 0, so nothing moves.
        this.targetMargin = this.originalMargin == 0 ? (0 - view.getHeight()) : 0;
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        if (interpolatedTime < 1.0f) {
            // With original 0, target -120 and t 0.5, the margin is -60. The int cast truncates
            // toward zero.
            params.bottomMargin = originalMargin + (int) ((targetMargin - originalMargin) * interpolatedTime);
            view.requestLayout();

            // 子视图的运动引起的父视图高度改变
            Log.v(TAG, "mViewLayoutParams.bottomMargin------>" + params.bottomMargin);
            adjustParentHeight();
        } else {
            // The last frame sets the exact target so truncation leaves no remainder. GONE is set
            // only after sliding out.
            params.bottomMargin = targetMargin;
            view.requestLayout();
            adjustParentHeight();
            if (targetMargin != 0)
                view.setVisibility(View.GONE);
        }
    }

    /** Follows the view's margin with the parent's height, on every frame the last one included. */
    private void adjustParentHeight() {
        if (adjustParent) {
            LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
            // When sliding out, the parent shrinks by the same amount as the margin. When
            // sliding in, it also adds the view's params.height.
            if (originalMargin == 0)
                parentLayoutParams.height = this.parentBaseHeight + params.bottomMargin;
            else
                parentLayoutParams.height = this.parentBaseHeight + params.height + params.bottomMargin;

            parent.setLayoutParams(parentLayoutParams);
            parent.postInvalidate();
        }
    }
}
