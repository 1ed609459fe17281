/*
 * Typed view access for a statistics chart screen. The views are the toolbar binding, the period
 * TabLayout, an average area with title, value and unit text, a unit switch with left and right
 * labels, and four chart views: candle, candle medication, grouped bar and line. The fields are
 * final and set once in the constructor. The inflate and bind overloads resolve through the base
 * class for R.layout.activity_statistics_chart_fragment.
 */
package com.ixrevo.smokebeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ixrevo.smokebeat.R;
import com.ixrevo.ui.components.CandleMedicationChart;
import com.ixrevo.ui.components.SBBarChartView;
import com.ixrevo.ui.components.SBCandleChartView;
import com.ixrevo.ui.components.SBLineChartView;

/**
 * Binding for R.layout.activity_statistics_chart_fragment: a statistics chart: toolbar, period
 * tabs, the average box and the four chart kinds.
 */
public abstract class ActivityStatisticsChartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout averageContainer;

  @NonNull
  public final TextView averageTitleTxt;

  @NonNull
  public final TextView averageTxt;

  @NonNull
  public final TextView averageUnit;

  @NonNull
  public final SBCandleChartView candleChart;

  @NonNull
  public final CandleMedicationChart candleMedicationChart;

  @NonNull
  public final LinearLayout containerAverageValue;

  @NonNull
  public final LinearLayout containerUnit;

  @NonNull
  public final SBBarChartView groupedChart;

  @NonNull
  public final SBLineChartView lineChart;

  @NonNull
  public final TextView periodAverage;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The binding of the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView unitLeftLbl;

  @NonNull
  public final TextView unitRightLbl;

  @NonNull
  public final SwitchCompat unitSwitch;

  /**
   * Sixteen parameters follow the count, in alphabetical field order. A subclass must pass views
   * in exactly this order, or fields of the same type, such as the six TextViews or the three
   * LinearLayouts, would be crossed.
   */
  protected ActivityStatisticsChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout averageContainer,
      TextView averageTitleTxt,
      TextView averageTxt,
      TextView averageUnit,
      SBCandleChartView candleChart,
      CandleMedicationChart candleMedicationChart,
      LinearLayout containerAverageValue,
      LinearLayout containerUnit,
      SBBarChartView groupedChart,
      SBLineChartView lineChart,
      TextView periodAverage,
      TabLayout tabLayout,
      ToolbarBinding toolbar,
      TextView unitLeftLbl,
      TextView unitRightLbl,
      SwitchCompat unitSwitch) {
    // The count goes to the base class, which sizes its per-field listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageContainer = averageContainer;
    this.averageTitleTxt = averageTitleTxt;
    this.averageTxt = averageTxt;
    this.averageUnit = averageUnit;
    this.candleChart = candleChart;
    this.candleMedicationChart = candleMedicationChart;
    this.containerAverageValue = containerAverageValue;
    this.containerUnit = containerUnit;
    this.groupedChart = groupedChart;
    this.lineChart = lineChart;
    this.periodAverage = periodAverage;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.unitLeftLbl = unitLeftLbl;
    this.unitRightLbl = unitRightLbl;
    // All sixteen fields are assigned exactly once here. None can be reassigned later, since each
    // is final.
    this.unitSwitch = unitSwitch;
  }

  @NonNull
  public static ActivityStatisticsChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatisticsChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False with a non-null root uses root only for
    // layout parameters.
    return ViewDataBinding.<ActivityStatisticsChartFragmentBinding>inflateInternal(inflater, R.layout.activity_statistics_chart_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStatisticsChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatisticsChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is returned detached.
    return ViewDataBinding.<ActivityStatisticsChartFragmentBinding>inflateInternal(inflater, R.layout.activity_statistics_chart_fragment, null, false, component);
  }

  public static ActivityStatisticsChartFragmentBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStatisticsChartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by this layout id, and the cast succeeds only for a view inflated from it.
    return (ActivityStatisticsChartFragmentBinding)bind(component, view, R.layout.activity_statistics_chart_fragment);
  }
}
