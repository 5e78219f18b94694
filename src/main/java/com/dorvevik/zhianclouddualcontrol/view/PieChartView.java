/*
 * Custom view that draws a pie from a list of value, color and label holders. setData replaces the
 * list and invalidates; onDraw sums the values, skips drawing when the sum is not positive, fits
 * the largest circle into the padded content area and sweeps each slice in list order, writing its
 * label in white at 60 percent of the radius along the slice's middle angle.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼图：每块按 value 占总数的比例画扇形，从 12 点方向顺时针，扇形中部写 label
 */
public class PieChartView extends View {
    private final List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp converted to px with scaledDensity, so labels follow the user's font size setting.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The list is copied, so the caller may clear and refill its own list afterwards.
     */
    public void setData(List<PieceDataHolder> data) {
        pieceDataHolders.clear();
        pieceDataHolders.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (PieceDataHolder holder : pieceDataHolders) {
            total += holder.value;
        }
        // Guards the division below; an empty list or all-zero values draw nothing.
        if (total <= 0) {
            return;
        }
        // Half the shorter content side: 400 by 300 px of content with no padding gives a radius
        // of 150.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Canvas angles start at 3 o'clock and grow clockwise, so -90 is what puts the first slice
        // at 12.
        float startAngle = -90;
        for (PieceDataHolder holder : pieceDataHolders) {
            // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees.
            float sweep = holder.value / total * 360;
            paint.setColor(holder.color);
            canvas.drawArc(rectF, startAngle, sweep, true, paint);
            // An empty slice gets no label.
            if (sweep > 0) {
                double middle = Math.toRadians(startAngle + sweep / 2);
                float x = (float) (cx + radius * 0.6 * Math.cos(middle));
                // drawText takes y as the baseline, so subtracting half of ascent plus descent
                // centres the text vertically on the point.
                float y = (float) (cy + radius * 0.6 * Math.sin(middle)) - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(holder.label, x, y, textPaint);
            }
            startAngle += sweep;
        }
    }

    /**
     * Fields are private and set only by the constructor, so a holder cannot change once built and
     * only this view reads it.
     */
    public static class PieceDataHolder {
        private float value;
        private int color;
        private String label;

        public PieceDataHolder(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }
}
