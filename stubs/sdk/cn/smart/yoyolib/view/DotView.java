// Stand-in for cn.smart.yoyolib.view.DotView (a view of the yoyo AI-scale SDK, not served on Maven Central)
// that lies over the camera preview; here a plain view, so the preview layout inflates.
package cn.smart.yoyolib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
