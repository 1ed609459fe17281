/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves.
 * Written for this project from the app's own calls; it is NOT the real library. Only what the app
 * uses is here, drawn plainly on the Canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and right y axis. It shows a window of the x range (all of it
 * unless the visible range is limited) that can be dragged sideways and up and down; a tap selects
 * the nearest entry.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    protected final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);

    private boolean mDrawBorders;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawGridBackground;
    private final Paint mGridBackgroundPaint = new Paint();
    private boolean mPinchZoom;

    // The visible window: its width in x units is the full range divided by the zoom, kept within
    // the visible range limits; its left end is mViewX (NaN = the start of the axis).
    private float mZoomX = 1f;
    private float mZoomY = 1f;
    private float mMinVisibleX = 0f;
    private float mMaxVisibleX = Float.MAX_VALUE;
    private float mMinVisibleY = 0f;
    private float mMaxVisibleY = Float.MAX_VALUE;
    private float mViewX = Float.NaN;
    private float mViewY = Float.NaN;

    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mDrawGridBackground = false;
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        if (renderer != null) mXAxisRenderer = renderer;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setBorderColor(int color) { mBorderPaint.setColor(color); }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    /**
     * The flag is only stored: onTouchEvent here drags and taps but never pinch-zooms,
     * double-tap-zooms or flings, unlike MPAndroidChart, whose touch handling does all three.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoom; }

    /** Room added at both ends of the x range when the data decides it (bars and candles need it). */
    protected float xRoomOnEachSide() { return 0f; }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        float room = xRoomOnEachSide();
        mXAxis.calculate(mData.getXMin() - room, mData.getXMax() + room);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Forgets the selection and any drag in progress. */
    public void resetTracking() {
        mHighlight = null;
        mDragging = false;
    }

    public void setVisibleXRangeMaximum(float range) { mMaxVisibleX = range; invalidate(); }
    public void setVisibleXRangeMinimum(float range) { mMinVisibleX = range; invalidate(); }

    /**
     * Both Y range limits ignore the axis argument and bound the one shared y window, which is
     * sized from the left axis, unlike MPAndroidChart, which sets the limit for the given axis.
     */
    public void setVisibleYRangeMaximum(float range, YAxis.AxisDependency axis) { mMaxVisibleY = range; invalidate(); }
    public void setVisibleYRangeMinimum(float range, YAxis.AxisDependency axis) { mMinVisibleY = range; invalidate(); }

    /** Multiplies the zoom around the middle of the window (zoom 1 shows the whole range). */
    public void zoomToCenter(float scaleX, float scaleY) {
        float centerX = visibleXMin() + visibleXRange() / 2f;
        float centerY = visibleYMin() + visibleYRange() / 2f;
        mZoomX = Math.max(1f, mZoomX * scaleX);
        mZoomY = Math.max(1f, mZoomY * scaleY);
        mViewX = centerX - visibleXRange() / 2f;
        mViewY = centerY - visibleYRange() / 2f;
        invalidate();
    }

    /** Moves the window so that it starts at xValue (and yValue on the given axis), as far as the range allows. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // The axis argument is ignored and yValue becomes the bottom of the window, while
        // MPAndroidChart centres the window on yValue for the given axis.
        mViewX = xValue;
        mViewY = yValue;
        invalidate();
    }

    private static float range(float min, float max) {
        return Math.abs(max - min);
    }

    protected float visibleXRange() {
        float full = range(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        if (full <= 0f) return 1f;
        float visible = full / mZoomX;
        visible = Math.min(visible, mMaxVisibleX);
        visible = Math.max(visible, mMinVisibleX);
        return Math.min(visible, full);
    }

    protected float visibleXMin() {
        float min = Math.min(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        float max = Math.max(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        float start = Float.isNaN(mViewX) ? min : mViewX;
        return Math.max(min, Math.min(start, max - visibleXRange()));
    }

    protected float visibleYRange() {
        float full = range(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        if (full <= 0f) return 1f;
        float visible = full / mZoomY;
        visible = Math.min(visible, mMaxVisibleY);
        visible = Math.max(visible, mMinVisibleY);
        return Math.min(visible, full);
    }

    protected float visibleYMin() {
        float min = Math.min(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        float max = Math.max(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        float start = Float.isNaN(mViewY) ? min : mViewY;
        return Math.max(min, Math.min(start, max - visibleYRange()));
    }

    /** Lays out the content rectangle and points the transformers at the visible window. */
    protected void prepare() {
        float left = mExtraLeft + mAxisRendererLeft.labelWidth();
        float right = mExtraRight + Math.max(mAxisRendererRight.labelWidth(), Utils.convertDpToPixel(8f));
        float labels = mXAxisRenderer.labelHeight();
        boolean bottomLabels = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float legend = legendHeight(getWidth());
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float half = Utils.convertDpToPixel(8f);
        float top = mExtraTop + half + (bottomLabels ? 0f : labels) + (legendTop ? legend : 0f);
        float bottom = mExtraBottom + Utils.convertDpToPixel(2f) + (bottomLabels ? labels : 0f) + (legendTop ? 0f : legend);
        mViewPortHandler.restrainViewPort(left, top, right, bottom);

        float xMin = visibleXMin();
        float xRange = visibleXRange();
        float leftRange = visibleYRange();
        mLeftAxisTransformer.setWindow(xMin, xRange, visibleYMin(), leftRange, mAxisLeft.isInverted());
        float rightMin = Math.min(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        // The right axis always spans its full range, so zooming or dragging along y moves only
        // the left axis, unlike MPAndroidChart, where both axes follow the same viewport.
        mRightAxisTransformer.setWindow(xMin, xRange, rightMin, range(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum),
                mAxisRight.isInverted());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawHighlighted(canvas, mHighlight);
        }
        canvas.restoreToCount(save);
        if (mRenderer != null) {
            save = canvas.save();
            canvas.clipRect(mViewPortHandler.contentLeft(), 0, mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(save);
        }

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        if (mLegend.isEnabled()) {
            float legend = legendHeight(getWidth());
            float top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP || mLegend.isDrawInsideEnabled()
                    ? mExtraTop + Utils.convertDpToPixel(2f)
                    : getHeight() - mExtraBottom - legend;
            layoutLegend(canvas, top, getWidth());
        }
    }

    /**
     * The entry nearest to the pixel (px, py) within the highlight distance, or null. By default the
     * distance is measured in both directions.
     */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        prepare();
        float limit = Utils.convertDpToPixel(mMaxHighlightDistance);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = mData.getDataSets().get(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = distanceTo(trans, e, px, py);
                if (distance < bestDistance && distance <= limit) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return best;
    }

    /** Pixel distance from (px, py) to the entry. */
    protected float distanceTo(Transformer trans, Entry e, float px, float py) {
        float dx = trans.pixelX(e.getX()) - px;
        float dy = trans.pixelY(e.getY()) - py;
        return (float) Math.hypot(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > slop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    dragBy(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    selectFromTap(getHighlightByTouchPoint(event.getX(), event.getY()));
                    performClick();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the window with the finger: dragging right shows lower x values. */
    private void dragBy(float dxPixels, float dyPixels) {
        float xPerPixel = visibleXRange() / Math.max(1f, mViewPortHandler.contentWidth());
        float yPerPixel = visibleYRange() / Math.max(1f, mViewPortHandler.contentHeight());
        mViewX = visibleXMin() - dxPixels * xPerPixel;
        // On a normal axis, dragging down shows higher values; on an inverted one, lower.
        mViewY = visibleYMin() + (mAxisLeft.isInverted() ? -dyPixels : dyPixels) * yPerPixel;
        invalidate();
    }
}
