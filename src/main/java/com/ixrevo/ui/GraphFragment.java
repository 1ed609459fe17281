/*
 * Shows two weekly bar charts built from local event totals for the last calendar week.
 * onViewCreated styles both charts in initGraphes and then fills them in refreshData, which asks
 * getWeeklyData for one seven-day data set per event type. The first chart groups the drinking and
 * medication sets side by side; the second shows steps alone. Each chart is replaced by its
 * no-data label when its query returns no events, and the x axis labels positions with short
 * weekday names counted from today.
 */
package com.ixrevo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixrevo.data.UserEvent;
import com.ixrevo.managers.LocalDbManager;
import com.ixrevo.watcher.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ixrevo.com.comutils.extensions.ExtensionsKt;

public class GraphFragment extends StatisticsFragmentBase {

    BarChart firstChart;
    BarChart secondChart;


    TextView tvNoData1;
    TextView tvNoData2;

    public GraphFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.statistic_fragment, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        firstChart = (BarChart) v.findViewById(R.id.chart1);
        secondChart = (BarChart) v.findViewById(R.id.chart2);

        tvNoData1 = (TextView)v.findViewById(R.id.no_data1);
        tvNoData2 = (TextView)v.findViewById(R.id.no_data2);

        List<BarChart> list = new ArrayList<>();
        list.add(firstChart);
        list.add(secondChart);

        initGraphes(list);

        refreshData();

        setStepCounterToUi();
    }

    /**
     * Left empty: this screen takes no action on the base class's battery and login callbacks.
     */
    @Override
    protected void batteryUpdate() {

    }

    @Override
    protected void loginReceiver(boolean isSucceed) {

    }

    @Override
    public void setStepCounterToUi() {}


    private void initGraphes(List<BarChart> graphes) {

        // Treats the axis value as a position counted from today, with 1 meaning today: value v
        // shows the weekday today + v - 1, wrapping past Saturday. E.g. on a Thursday (DAY_OF_WEEK
        // 5) value 4 gives 8, wrapped to 1, which is Sunday.
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Calendar cal = Calendar.getInstance();
                int day = cal.get(Calendar.DAY_OF_WEEK);
                day += ((int)value - 1);
                cal.set(Calendar.DAY_OF_WEEK, day > 7 ? day % 7 :day);
                return ExtensionsKt.formattedDate("EE",cal.getTime());
            }
        };


        for(BarChart chart : graphes) {
            chart.setDrawBarShadow(false);
            chart.setDrawValueAboveBar(true);

            chart.setDrawGridBackground(false);


            chart.setFitBars(true);
            chart.setPinchZoom(true);
            // With touch disabled the charts ignore all gestures, so the pinch-zoom setting has no
            // effect while touch stays off.
            chart.setTouchEnabled(false);

            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(formatter);

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            Description description = chart.getDescription();
            description.setEnabled(false);

            // Both y axes are hidden completely; values are drawn as text above the bars instead.
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawLabels(false);

            chart.getAxisRight().setEnabled(false);
            chart.getAxisRight().setDrawGridLines(false);

            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setDrawLabels(false);

        }
        // The first chart holds grouped bars, so its labels are centred under each group; the
        // second has one bar per position, so labels sit under the bar.
        firstChart.getXAxis().setCenterAxisLabels(true);
        secondChart.getXAxis().setCenterAxisLabels(false);
    }

    /**
     * Returns seven entries, one per weekday in order from today, each summing that weekday's
     * event values. With isBars true x stays the Calendar weekday (1 Sunday to 7 Saturday); with
     * false x becomes the position 1 to 7, which matches the axis formatter.
     */
    private BarDataSet getWeeklyData(int type, String dataSetName, boolean isBars) {

        List<UserEvent> data = LocalDbManager.getInstance().getTotalEventsLastCalendaricWeek(type);

        ArrayList<BarEntry> values = new ArrayList<>(7);
        Calendar cal = Calendar.getInstance();
        int currentDay = cal.get(Calendar.DAY_OF_WEEK);
        // one empty entry per day of the week, starting from today
        for(int i = 0 ; i<7; ++i) {
            // E.g. on a Friday (6) the x values are 6, 7, 1, 2, 3, 4, 5; toAdd is at most 13, so
            // the modulo lands in 1 to 6.
            int toAdd = currentDay+i;
            if(toAdd > 7) {
                values.add( new BarEntry (toAdd%7, 0));
            } else {
                values.add( new BarEntry (toAdd, 0));
            }
        }

        for(UserEvent userEvent : data){

            cal.setTime(userEvent.getTimestamp());
            int  day = cal.get(Calendar.DAY_OF_WEEK);

            for(BarEntry s : values) {
                // Events are matched by weekday alone, so any two events on the same weekday add
                // into one bar whatever their date.
                if(s.getX() == day) {
                    // An event with value 0 adds 1, so it counts as one occurrence; others add
                    // their value, e.g. values 0, 0 and 5 on one day give 7.
                    if(userEvent.getValue() == 0) {
                        s.setY((int)s.getY() + 1);
                    } else {
                        s.setY((int)s.getY() + userEvent.getValue());
                    }
                }
            }
        }
        if(!isBars) {
            for(BarEntry s : values) {
                // Replaces weekday numbers with positions in today-first order, e.g. on a Friday
                // the Friday entry gets 1 and the Thursday entry 7.
                s.setX(values.indexOf(s) + 1);
            }
        }
        return new BarDataSet(values, dataSetName);
    }

    public void refreshData() {

        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");

        IValueFormatter formatter = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                return mFormat.format(value);
            }
        };
        List<UserEvent> resultData = null;
        List<UserEvent> resultData2 = null;

        // Type 4 feeds the drinking set and type 3 the medication set; the first chart is filled
        // if either has events.
        resultData = LocalDbManager.getInstance().getTotalEventsLastCalendaricWeek(4);
        resultData2 = LocalDbManager.getInstance().getTotalEventsLastCalendaricWeek(3);

        if (resultData.size() == 0 && resultData2.size() == 0){
            firstChart.setVisibility(View.GONE);
            tvNoData1.setVisibility(View.VISIBLE);
        }
        else {
            tvNoData1.setVisibility(View.GONE);
                BarDataSet set1 = getWeeklyData(4,getString(R.string.drinking),true);
                BarDataSet set2 = getWeeklyData(3,getString(R.string.medication),true);


                set1.setColor(Color.parseColor("#4a89dc"));

                set2.setColor(Color.parseColor("#8cc152"));

                BarData data = new BarData(set1, set2);
                data.setBarWidth(0.45f);
                data.setValueTextSize(10);

                firstChart.setData(data);

                // With two sets, bar width 0.45, bar space 0.02 and group space 0.06, each group
                // spans 2 × (0.45 + 0.02) + 0.06 = 1.0 x unit, so grouping from 1 places the seven
                // groups one unit apart in entry order.
                firstChart.groupBars(1, 0.06f, 0.02f);


                    XAxis xAxis = firstChart.getXAxis();
                    // Bounds run from 1 to one unit past the largest regrouped x, so the last
                    // group fits inside the axis.
                    xAxis.setAxisMinimum(1);
                    xAxis.setAxisMaximum(1 + data.getXMax());

                firstChart.animateY(1000);
                firstChart.animate();
            }


        // Type 8 feeds the steps chart; isBars false gives x positions 1 to 7 that the today-first
        // axis labels expect.
        List<UserEvent> resultData3 = LocalDbManager.getInstance().getTotalEventsLastCalendaricWeek(8);
        if (resultData3.size() == 0){
            secondChart.setVisibility(View.GONE);
            tvNoData2.setVisibility(View.VISIBLE);
            return;
        } else {
            tvNoData2.setVisibility(View.GONE);
            BarDataSet set3 = getWeeklyData(8, getString(R.string.steps), false);
            set3.setColor(Color.parseColor("#656d87"));
            BarData data2 = new BarData(set3);
            data2.setValueTextSize(10);
            secondChart.setData(data2);

            secondChart.animateY(1000);
            secondChart.animate();
        }
    }

}
