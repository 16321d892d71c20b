/*
 * A horizontal LinearLayout whose children are vertical column layouts, all created in the
 * constructor. The overridden one-argument addView finds the column with the smallest running
 * height and adds the view there.
 */
package id.quadanix.zodiacsignwallpaper.net.flask.masonry;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Equal columns side by side; each view added with addView goes into the column that is shortest so
 * far.
 */
public class MasonryGridView extends LinearLayout {

    private final int[] columnHeights;

    public MasonryGridView(Context context, int columns) {
        super(context);
        columnHeights = new int[columns];
        for (int i = 0; i < columns; i++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            // The two-argument addView is not overridden, so the columns themselves land directly
            // in this layout. Width 0 with weight 1 gives each column an equal share.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void addView(View child) {
        // Ties go to the lowest index, so heights {200, 150, 150} pick column 1.
        int shortest = 0;
        for (int i = 1; i < columnHeights.length; i++) {
            if (columnHeights[i] < columnHeights[shortest]) {
                shortest = i;
            }
        }
        // Views are added before layout, so each one is measured on its own for its height.
        child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        columnHeights[shortest] += child.getMeasuredHeight();
        ((LinearLayout) getChildAt(shortest)).addView(child);
    }
}
