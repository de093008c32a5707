// Stand-in for Material 1.14's ListItemLayout (com.google.android.material.listitem): Material
// 1.12 on the class path lacks it. A FrameLayout around a ListItemCardView that shapes the card by
// its place in the list: the outer corners of the first and last item keep the card's radius, the
// corners between neighbouring items get a small one.
package com.google.android.material.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ListItemLayout extends FrameLayout {

    public ListItemLayout(Context context) {
        super(context);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shapes the card for item [position] of [itemCount]. */
    public void updateAppearance(int position, int itemCount) {
        boolean first = position == 0;
        boolean last = position == itemCount - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListItemCardView) {
                ((ListItemCardView) child).setSegment(first, last);
            }
        }
    }
}
