// Stand-in for Material 1.14's ListItemCardView (com.google.android.material.listitem): Material
// 1.12 on the class path lacks it. A MaterialCardView whose corners ListItemLayout sets by the
// item's place in the list.
package com.google.android.material.listitem;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;

public class ListItemCardView extends MaterialCardView {
    private static final float INNER_CORNER_DP = 4f;
    private float outerRadius = -1;

    public ListItemCardView(Context context) {
        super(context);
    }

    public ListItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setSegment(boolean first, boolean last) {
        if (outerRadius < 0) {
            outerRadius = getRadius();
        }
        float inner = Math.min(outerRadius, INNER_CORNER_DP * getResources().getDisplayMetrics().density);
        float top = first ? outerRadius : inner;
        float bottom = last ? outerRadius : inner;
        setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(top).setTopRightCornerSize(top)
                .setBottomLeftCornerSize(bottom).setBottomRightCornerSize(bottom)
                .build());
    }
}
