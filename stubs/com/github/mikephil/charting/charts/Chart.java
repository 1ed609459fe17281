/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base of all charts: holds the data, the renderer, the selection and the listener, and shows the
 * "no data" text while there is no data.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected boolean mTouchEnabled = true;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    /** How far (in dp) from an entry a tap still selects it. */
    protected float mMaxHighlightDistance = 500f;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidateOnAnimation();
            }
        });
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() { return mData; }

    /** Recomputes whatever depends on the data (axis ranges). */
    public abstract void notifyDataSetChanged();

    /** Removes the data; the "no data" text shows again. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mInfoPaint.setColor(color); }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { if (renderer != null) mRenderer = renderer; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public float getMaxHighlightDistance() { return mMaxHighlightDistance; }
    /**
     * Unlike MPAndroidChart, which converts this dp value to pixels when it is set and then
     * returns pixels, this stub stores the dp number unchanged and returns it unchanged.
     */
    public void setMaxHighlightDistance(float distanceDp) { mMaxHighlightDistance = distanceDp; }

    /** Extra room (in dp) around the drawn area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    /** Selects the entry of the highlight, or nothing for null; the listener is not told. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight getHighlighted() { return mHighlight; }

    /** The entry a highlight points to, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (mData == null || highlight == null) return null;
        if (highlight.getDataSetIndex() < 0 || highlight.getDataSetIndex() >= mData.getDataSetCount()) return null;
        DataSet<? extends Entry> set = mData.getDataSets().get(highlight.getDataSetIndex());
        int index = highlight.getEntryIndex();
        if (index >= 0 && index < set.getEntryCount()) return set.getEntryForIndex(index);
        for (Entry e : set.getValues()) {
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) return e;
        }
        return null;
    }

    /** Selects the highlight and tells the listener (or tells it that nothing is selected). */
    protected void selectFromTap(Highlight highlight) {
        if (highlight == null || highlight.equalTo(mHighlight)) {
            highlightValue(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            return;
        }
        Entry entry = getEntryForHighlight(highlight);
        highlightValue(highlight);
        if (mSelectionListener != null && entry != null) mSelectionListener.onValueSelected(entry, highlight);
    }

    public void animateX(int durationMillis) { mAnimator.animateX(durationMillis); }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        mAnimator.animateXY(durationMillisX, durationMillisY, easing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
    }

    /** Draws everything but the description. */
    protected abstract void drawChart(Canvas canvas);

    protected void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled()) return;
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) return;
        mDescPaint.setTextSize(Utils.convertSpToPixel(mDescription.getTextSize()));
        mDescPaint.setColor(mDescription.getTextColor());
        canvas.drawText(text, getWidth() - Utils.convertDpToPixel(6f), getHeight() - Utils.convertDpToPixel(6f), mDescPaint);
    }

    /** Height the legend needs for the given width, in pixels (0 when it is off or drawn inside). */
    protected float legendHeight(float width) {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled() || mData == null) return 0f;
        int rows = layoutLegend(null, 0f, width);
        if (rows == 0) return 0f;
        return rows * legendRowHeight() + Utils.convertDpToPixel(4f);
    }

    private float legendRowHeight() {
        mLegendPaint.setTextSize(Utils.convertSpToPixel(mLegend.getTextSize()));
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        return (fm.descent - fm.ascent) + Utils.convertDpToPixel(4f);
    }

    /** Draws the legend rows starting at top (or, for canvas null, only counts the rows). */
    protected int layoutLegend(Canvas canvas, float top, float width) {
        if (mData == null) return 0;
        mLegendPaint.setTextSize(Utils.convertSpToPixel(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float rowHeight = legendRowHeight();
        float box = Utils.convertDpToPixel(8f);
        float gap = Utils.convertDpToPixel(6f);
        // Every legend row starts 4dp from the left edge, and the chart subclass chooses the top.
        // The stub never reads the legend's horizontal or vertical alignment. MPAndroidChart
        // places the legend according to those settings.
        float x = Utils.convertDpToPixel(4f);
        float start = x;
        int rows = 0;
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object o : mData.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            for (LegendItem item : legendItems(set)) {
                if (item.label == null || item.label.isEmpty()) continue;
                float itemWidth = box + gap / 2f + mLegendPaint.measureText(item.label) + gap;
                if (rows == 0) rows = 1;
                boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
                if (x > start && (vertical || (mLegend.isWordWrapEnabled() && x + itemWidth > width))) {
                    rows++;
                    x = start;
                }
                if (canvas != null) {
                    float rowTop = top + (rows - 1) * rowHeight;
                    float baseline = rowTop - fm.ascent;
                    float mid = rowTop + (fm.descent - fm.ascent) / 2f;
                    boxPaint.setColor(item.color);
                    canvas.drawRect(x, mid - box / 2f, x + box, mid + box / 2f, boxPaint);
                    canvas.drawText(item.label, x + box + gap / 2f, baseline, mLegendPaint);
                }
                x += itemWidth;
            }
        }
        return rows;
    }

    /** The legend entries of a data set: by default its label in its first colour. */
    protected java.util.List<LegendItem> legendItems(DataSet<?> set) {
        return java.util.Collections.singletonList(new LegendItem(set.getLabel(), set.getColor()));
    }

    /** One coloured box with its text. */
    protected static class LegendItem {
        final String label;
        final int color;

        LegendItem(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }
}
