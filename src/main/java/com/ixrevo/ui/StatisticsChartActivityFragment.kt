/*
 * Shows the charts for one statistics type, chosen by the view model's statisticsType, with one
 * tab per time period. onViewCreated sets up the toolbar and then runs setup. setup registers with
 * the event center, observes the view model's LiveData, builds the tabs and charts, adds listeners
 * and asks the view model to load data. Each LiveData emission or tab change rereads the data for
 * the selected tab's range, redraws the matching chart and refreshes the summary box above it.
 * Tapping a chart point replaces that summary with the selected value, placed over the point.
 * Clearing the selection restores the period average.
 */
package com.ixrevo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment

import com.github.mikephil.charting.utils.MPPointD
import com.google.android.material.tabs.TabLayout
import com.ixrevo.dialogs.statistics.StatisticsListDialog
import com.ixrevo.extensions.toDateUntilHourAmPmStr
import com.ixrevo.extensions.toDateUntilMinuteAmPmStr
import com.ixrevo.flavorMethods.getPatientCreationTime
import com.ixrevo.flavorMethods.setGlucometerChartToolbar
import com.ixrevo.services.model.MedicationDetectionColor
import com.ixrevo.services.model.StatisticsMenuConfig.StatType
import com.ixrevo.smokebeat.databinding.ActivityStatisticsChartFragmentBinding
import com.ixrevo.ui.components.MedicationCandleEntry
import com.ixrevo.ui.components.SBPeriodChart
import com.ixrevo.utils.EMEventCenter.EMEventCenter
import com.ixrevo.utils.EMEventCenter.EMEventCenterDelegate
import com.ixrevo.utils.ProgressBarDialog
import com.ixrevo.utils.Resolving
import com.ixrevo.utils.extensions.addDays
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.extensions.minus
import com.ixrevo.utils.extensions.setGone
import com.ixrevo.utils.extensions.subtractDays
import com.ixrevo.utils.extensions.subtractMonths
import com.ixrevo.utils.extensions.title
import com.ixrevo.viewModels.StatisticsChartViewModel
import com.ixrevo.viewModels.StatisticsChartViewModel.Tab
import com.ixrevo.watcher.R

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import ixrevo.com.comutils.extensions.formattedDate

import timber.log.Timber

/**
 * Registers itself as an EMEventCenterDelegate so thirdPartySessionCreated can trigger a reload.
 * It stays registered from setup until onDestroy.
 */
class StatisticsChartActivityFragment: Fragment(), EMEventCenterDelegate {

    /**
     * Created lazily because requireContext only works once the fragment is attached. The first
     * show or hide from observeLoading creates it.
     */
    private val progressBarDialog: ProgressBarDialog by lazy { ProgressBarDialog(requireContext()) }

    val viewModel: StatisticsChartViewModel by Resolving(StatisticsChartViewModel::class.java)
    /**
     * Assigned in onCreateView. Every view method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: ActivityStatisticsChartFragmentBinding
    /**
     * Keeps the dialog opened by the last medication tap, so the next tap can dismiss it first and
     * only one such dialog is open at a time.
     */
    private var lastMedicationDialog: AlertDialog? = null

    /**
     * Picks which tab list setSegmentedControl builds and how Tab.init turns a tab position into a
     * Tab. A null type falls back to SHORT. No type maps to EXTRA_LONG here, so that branch of
     * setSegmentedControl is not reached through this getter.
     */
    val currentModePeriod: Tab.Mode
        get() = when(viewModel.statisticsType) {
            StatType.LIQUIDS,
            StatType.SLEEP,
            StatType.STEPS,
            StatType.MEDICATION -> Tab.Mode.SHORT
            StatType.WEIGHT,
            StatType.SLEEP_QUALITY -> Tab.Mode.LONG
            StatType.SPO2,
            StatType.PULSE,
            StatType.HEARTRATE,
            StatType.BLOOD_PRESSURE,
            StatType.GLUCOMETER -> Tab.Mode.MIDDLE_SHORT
            StatType.SMOKING -> Tab.Mode.DAY_WEEK_MONTH
            null -> Tab.Mode.SHORT
        }

    /**
     * When true, the next tab selection fetches fresh data through viewModel.getChartData and
     * resets this flag to false. When false, the charts are only redrawn from data the view model
     * already holds.
     */
    var isDataNeedToBeReloadFromDB = false
    /**
     * Called from setToolbar with the type's title, which may be null, and the inner Toolbar. It
     * must be assigned before onViewCreated or it is never invoked.
     */
    var viewReadyToSetToolbar: ((title: String?, toolbar: Toolbar) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the Fragment attaches the returned root itself.
        binding = ActivityStatisticsChartFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is configured before setup, so the title is in place before any data
        // arrives.
        setToolbar()
        setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with addObserver in setup; without this the event center would keep calling a
        // destroyed fragment.
        EMEventCenter.shared.removeObserver(this)
    }

    private fun setToolbar() {
        val toolbar = binding.toolbar
        viewReadyToSetToolbar?.invoke(viewModel.statisticsType?.title(requireContext()), toolbar.toolbar)
        toolbar.titleText.text = viewModel.statisticsType?.title(requireContext())
        toolbar.titleText.isVisible = true
        // The plain title text is shown and the separate label is hidden. Glucometer statistics
        // then get extra toolbar setup.
        toolbar.toolbarLabel.setGone(true)

        if (viewModel.isGlucometerStats) {
            setGlucometerChartToolbar(toolbar)
        }
    }

    private fun setup() {
        // Order matters. The observers are attached before getData so its emissions reach the
        // chart updaters. setUI selects the first tab before setListeners adds the tab listener,
        // so that first selection does not trigger a redraw or a reload.
        EMEventCenter.shared.addObserver(this)
        setObservers()
        setUI()
        setListeners()
        getData()
    }

    private fun setUI() {
        setSegmentedControl()
        clearAverageLbl()
        // Until data arrives, the summary shows "0.0" with no unit and the date range of the first
        // tab.
        dailyAverage("0.0", null, Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod))
        setLineChart()
        setCandleChart()
        setGroupedChart()
        setCandleMedicationChart()
    }

    /**
     * The grouped chart is set gone for the listed types. That leaves it for LIQUIDS, SLEEP,
     * STEPS, SMOKING and a null type, which mirrors the lists used by the line, candle and
     * medication charts.
     */
    private fun setGroupedChart() {
        binding.groupedChart.setGone(
            viewModel.statisticsType == StatType.BLOOD_PRESSURE ||
                viewModel.statisticsType == StatType.WEIGHT ||
                viewModel.statisticsType == StatType.GLUCOMETER ||
                viewModel.statisticsType == StatType.PULSE ||
                viewModel.statisticsType == StatType.SLEEP_QUALITY ||
                viewModel.statisticsType == StatType.SPO2 ||
                viewModel.statisticsType == StatType.HEARTRATE ||
                viewModel.statisticsType == StatType.MEDICATION
        )
        // Deselecting a bar redraws the chart, and that also resets the summary box to the period
        // average.
        binding.groupedChart.setNothingSelectedHandler {
            updateGroupedChart()
        }

        // Empty date lists are ignored. The value shown is the largest in the bar, for example
        // 12.34 becomes "12" when the rounded format is on and "12.3" otherwise.
        binding.groupedChart.setValueSelectedHandler { values, dates, point, legend, isRoundedValueFormat ->
            if (dates.isEmpty()) return@setValueSelectedHandler
            val tab = Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod)
            val groupedValue = values.maxOrNull()
            val calendar = Calendar.getInstance()
            calendar.time = dates[0]
            val date = calendar.time
            if (tab == Tab.LAST_6_MONTH) {
                date.addDays(6)
            }
            val formattedValue = String.format(if (isRoundedValueFormat) "%.0f" else "%.1f", groupedValue)
            // Two dates are passed, so setSelectedChartValue takes its multi-date branch. Because
            // they fall on the same day, that branch shows a single date or a same-day time range
            // under a TOTAL title.
            setSelectedValueFor(
                binding.groupedChart,
                point,
                formattedValue,
                legend,
                listOf(dates[0], date),
                isMoreThanOneValue = false
            )
            // On the last-day tab for smoking, tapping a bar also opens a list of that bar's
            // timestamps, newest first, titled with the hour of the bar's first date.
            if (viewModel.statisticsType == StatType.SMOKING && (tab == Tab.LAST_DAY)) {
                val formattedDates = dates.map { it.toDateUntilMinuteAmPmStr(true) }
                val datesReverse = dates.asReversed().map { it.toDateUntilMinuteAmPmStr(false) }
                StatisticsListDialog.getInstance(statistics = ArrayList(datesReverse), title = dates.first().toDateUntilHourAmPmStr(false))
                    .show(childFragmentManager, null)
            }
        }
    }

    private fun setCandleChart() {
        // The candle chart is set gone unless the type is BLOOD_PRESSURE.
        binding.candleChart.setGone(viewModel.statisticsType != StatType.BLOOD_PRESSURE)
        binding.candleChart.setNothingSelectedHandler {
            updateCandleChart()
        }

        // A single reading shows "up/down", for example "120.0/80.0". Several readings show the
        // highest upper over the lowest lower value and are marked as a range: ups 120 and 135
        // with downs 80 and 75 give "135.0/75.0".
        binding.candleChart.setValueSelectedHandler { values, dates, point, legend ->
            if(values.size == 1 && dates.size == 1) {
                setSelectedValueFor(binding.candleChart,
                    point, "${"%.1f".format(values[0].up)}/" +
                    "${"%.1f".format(values[0].down)}",
                    legend, listOf(dates[0]), isMoreThanOneValue = false)
            } else {
                val minDown = "%.1f".format(values.map { it.down }.minOrNull())
                val maxUp = "%.1f".format(values.map { it.up }.maxOrNull())
                setSelectedValueFor(binding.candleChart,
                    point, "${maxUp}/$minDown", legend, dates, isMoreThanOneValue = true)
            }
        }
    }

    /**
     * The detection color decides the dialog. RED offers "mark as taken", which hands the intake
     * to viewModel.setManualMedicationSession. YELLOW and GREEN only show the update or detection
     * time with a close button. GREY opens nothing. Every color except GREY dismisses the previous
     * dialog first.
     */
    private fun createMedicationDialog(entry: MedicationCandleEntry) {
        when (entry.medicationDetectionColor) {
            MedicationDetectionColor.RED -> {
                lastMedicationDialog?.dismiss()
                Timber.i("StatisticsChartActivityFragment createMedicationDialog ${entry.medicationIntake.date}")
                // The activity is cast with as, so hosting this fragment in an activity that is
                // not a BaseActivity throws ClassCastException on tap.
                lastMedicationDialog = (activity as BaseActivity).showDialog(
                    entry.medicationIntake.medicationName,
                    "${entry.medicationIntake.from}-${entry.medicationIntake.to}, ${formattedDate("d MMM yyyy", entry.medicationIntake.date)}",
                    onPositiveClick = { _, _ ->
                        viewModel.setManualMedicationSession(medicationIntake = entry.medicationIntake)
                    },
                    onNegativeClick = { _, _ -> },
                    positiveText = getString(R.string.mark_as_taken),
                    negativeText = getString(R.string.close),
                    showNegative = true
                )
            }
            MedicationDetectionColor.YELLOW -> {
                lastMedicationDialog?.dismiss()
                lastMedicationDialog = (activity as BaseActivity).showDialog(
                    entry.medicationIntake.medicationName,
                    "${getString(R.string.update_at)} ${entry.medicationIntake.detectedAt?.let{ formattedDate("HH:mm, d MMM yyyy", it) }}",
                    onPositiveClick = { _, _ ->
                    },
                    onNegativeClick = { _, _ -> },
                    positiveText = getString(R.string.close),
                    negativeText = "",
                    showNegative = false
                )
            }
            MedicationDetectionColor.GREEN -> {
                lastMedicationDialog?.dismiss()
                lastMedicationDialog = (activity as BaseActivity).showDialog(
                    entry.medicationIntake.medicationName,
                    "${getString(R.string.detected_at)} ${entry.medicationIntake.detectedAt?.let{ formattedDate("HH:mm, d MMM yyyy", it) }}",
                    onPositiveClick = { _, _ -> },
                    onNegativeClick = { _, _ -> },
                    positiveText = getString(R.string.close),
                    negativeText = "",
                    showNegative = false
                )
            }
            MedicationDetectionColor.GREY -> Unit
        }
    }

    /**
     * With the defaults, the title and value are visible and the box uses the fixed
     * average_container_height. The medication chart passes all true, so the box wraps its content
     * and both parts are hidden.
     */
    private fun setAverageContainer(isWrapContent: Boolean = false,
                                    isContainerTitleGone: Boolean = false,
                                    isContainerValueGone: Boolean = false) {
        binding.averageTitleTxt.setGone(isContainerTitleGone)
        binding.containerAverageValue.setGone(isContainerValueGone)
        binding.averageContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (isWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT
            else resources.getDimension(R.dimen.average_container_height).roundToInt()
        }
    }

    private fun setCandleMedicationChart() {
        // The medication chart is set gone for every other type. Only for MEDICATION does the
        // summary box collapse.
        binding.candleMedicationChart.setGone(viewModel.statisticsType != StatType.MEDICATION)
        if (viewModel.statisticsType != StatType.MEDICATION) {
            setAverageContainer()
        } else {
            setAverageContainer(true, true, true)
        }
        // Each tapped candle is routed to createMedicationDialog, which picks the dialog from the
        // candle's detection color.
        binding.candleMedicationChart.setMedicationCandleChartClickCallback { entry ->
            createMedicationDialog(entry)
        }
    }

    private fun setLineChart() {
        // The line chart is set gone unless the type is WEIGHT, GLUCOMETER, PULSE, SLEEP_QUALITY,
        // SPO2 or HEARTRATE.
        binding.lineChart.setGone(viewModel.statisticsType != StatType.WEIGHT &&
            viewModel.statisticsType != StatType.GLUCOMETER &&
            viewModel.statisticsType != StatType.PULSE &&
            viewModel.statisticsType != StatType.SLEEP_QUALITY &&
            viewModel.statisticsType != StatType.SPO2 &&
            viewModel.statisticsType != StatType.HEARTRATE
        )
        binding.lineChart.setNothingSelectedHandler {
            updateLineChart()
        }
        binding.lineChart.setValueSelectedHandler {
                values, dates, point, legend ->
            if(values.size == 1 && dates.size == 1) {
                binding.lineChart.let {
                    setSelectedValueFor(it,
                        point, "%.1f".format(values[0]), legend, listOf(dates[0]), isMoreThanOneValue = false)
                }
            } else {
                binding.lineChart.let{
                    setSelectedValueFor(it,
                        point, "${"%.1f".format(values.minOrNull())}" +
                        "-${"%.1f".format(values.maxOrNull())}",
                        legend, dates, isMoreThanOneValue = true)
                }
            }
        }
    }

    /**
     * Fills the summary box with the selected value and dates and switches it to the highlighted
     * background. It then centres the box horizontally over the touched point, kept within the
     * chart's width.
     */
    private fun setSelectedValueFor(chartView: View, toPoint: MPPointD, selectedValue: String,
                                    legend: String?, dates: List<Date>,
                                    isMoreThanOneValue: Boolean) {
        binding.periodAverage.setGone(false)

        setSelectedChartValue(selectedValue, legend, dates, isMoreThanOneValue)

        binding.averageContainer.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.rounded_corner_selected_chart_value
        )
        // Uses the box width from before the new text is laid out. For example, point x 300 and
        // width 200 give 200.
        val xPoint = (toPoint.x - binding.averageContainer.width / 2).toFloat()
        Timber.i("StatisticsChartActivityFragment xPoint $xPoint")
        Timber.i("StatisticsChartActivityFragment binding.averageContainer.width ${binding.averageContainer.width}")
        Timber.i("StatisticsChartActivityFragment chartView.width ${chartView.width}")
        // Once laid out, keep the value box inside the chart's horizontal bounds
        binding.averageContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Clamping example, with the chart 1000 wide after layout and the box 200
                    // wide: xPoint 900 would overflow, so x becomes 800. xPoint -50 becomes 0. A
                    // zero duration makes the box jump with no visible animation.
                    if (xPoint + binding.averageContainer.width > chartView.width) {
                        binding.averageContainer.animate()
                            .x((chartView.width - binding.averageContainer.width).toFloat())
                            .setDuration(0).start()
                    } else if (xPoint < 0) {
                        binding.averageContainer.animate()
                            .x(0F).setDuration(0).start()
                    } else {
                        binding.averageContainer.animate()
                            .x(xPoint).setDuration(0).start()
                    }
                    // Removing the listener makes the placement run once per selection; otherwise
                    // every later layout pass would move the box again.
                    binding.averageContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
    }

    /**
     * Includes SLEEP_QUALITY as well. These types are shown with date-only formats rather than
     * date and time.
     */
    private fun isSleepStepsDrinks(): Boolean {
        return setOf(StatType.STEPS, StatType.LIQUIDS, StatType.SLEEP, StatType.SLEEP_QUALITY)
            .contains(viewModel.statisticsType)
    }

    private fun setSelectedChartValue(string: String,
                                      legend: String?,
                                      dates: List<Date>,
                                      isMoreThanOneValue: Boolean) {
        averageValue(string, legend)

        // At first the title is shown only for multi-value selections. The branches below may show
        // it with TOTAL, and the end of this method switches it to RANGE.
        binding.averageTitleTxt.setGone(!isMoreThanOneValue)

        if (dates.size == 1) {
            // A single date is shown date-only when the value is a range string or the type is a
            // sleep, steps or drinks type; otherwise it includes the time.
            binding.periodAverage.text =
                dates[0].formatted(if (string.contains("-")) getString(R.string.date_m_d_y)
                else if (isSleepStepsDrinks()) getString(R.string.date_m_d_y)
                else getString(R.string.date_m_d_y_h_m_a))
        } else {
            // With an empty date list the method returns here. The date label and title keep
            // whatever they showed before.
            val firstDate = dates.minOrNull() ?: return
            val lastDate = dates.maxOrNull() ?: return
            // The two dates are compared on the short date format, so different times on the same
            // day count as one day. Equal instants show one date. Different times show the full
            // first date and time followed by only the time of the last.
            if (firstDate.formatted(getString(R.string.date_m_d_y_short)) ==
                lastDate.formatted(getString(R.string.date_m_d_y_short))) {
                binding.periodAverage.text =
                    if (firstDate == lastDate) {
                        if (isSleepStepsDrinks()) {
                            firstDate.formatted(getString(R.string.date_m_d_y))
                        } else {
                            firstDate.formatted(getString(R.string.date_m_d_y_h_m_a))
                        }
                    } else {
                        "${firstDate.formatted(getString(R.string.date_m_d_y_h_m_a))}, ${lastDate.formatted(getString(R.string.date_h_mm_a))}"
                    }
                binding.averageTitleTxt.text = getString(R.string.total).uppercase(Locale.ROOT)
                binding.averageTitleTxt.setGone(false)
            } else {
                // Dates spanning several days are shown as a range. The TOTAL title is only forced
                // for single-value selections.
                binding.periodAverage.text =
                    getFormattedDateRange(firstDate, lastDate)
                if (!isMoreThanOneValue) {
                    binding.averageTitleTxt.text = getString(R.string.total).uppercase(Locale.ROOT)
                    binding.averageTitleTxt.setGone(false)
                }
            }
        }

        // For multi-value selections this runs last and overrides any TOTAL set above, so such
        // selections always end titled RANGE unless the early return was taken.
        if (isMoreThanOneValue) {
            binding.averageTitleTxt.text = getString(R.string.range).uppercase(Locale.ROOT)
        }
    }

    /**
     * Builds one tab per entry in the list for currentModePeriod and selects the first tab. The
     * tab listener is not attached yet, so this selection triggers nothing.
     */
    private fun setSegmentedControl() {
        when(currentModePeriod) {
            Tab.Mode.SHORT -> Tab.shortPeriod
            Tab.Mode.MIDDLE_SHORT -> Tab.middleShortPeriod
            Tab.Mode.LONG -> Tab.longPeriod
            Tab.Mode.EXTRA_LONG -> Tab.extraLongPeriod
            Tab.Mode.DAY_WEEK_MONTH -> Tab.dayWeekMonth
        }.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.title(requireContext())))
        }

        val tab = binding.tabLayout.getTabAt(0)
        tab?.select()
    }

    private fun setListeners() {
        // isChecked is not used. updateGroupedChart reads the switch itself and redraws in the
        // other unit.
        binding.unitSwitch.setOnCheckedChangeListener { _, isChecked -> updateGroupedChart() }

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {

            // Each selection resets the labels and shows "0.0" for the new period. It then either
            // reloads from the view model or redraws all four charts from the data the view model
            // already holds. All four updaters run whatever the type; each draws only what the
            // view model returns.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                clearAverageLbl()
                tab?.position?.let {
                    val tab = Tab.init(it, currentModePeriod)
                    dailyAverage("0.0", null, tab)
                    if(isDataNeedToBeReloadFromDB) {
                        viewModel.getChartData()
                        isDataNeedToBeReloadFromDB = false
                    } else {
                        updateGroupedChart()
                        updateLineChart()
                        updateCandleChart()
                        updateMedicationCandleChart()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {} }
        )
    }

    /**
     * Asks the view model for cumulative data from tab.period days ago until now. The unit row is
     * shown only when both units exist, and a checked switch selects the second unit, rounding and
     * value list. LAST_TWO_WEEK reuses the LAST_MONTH layout. Tabs without a mapping leave the
     * chart as it is but still update the average.
     */
    fun updateGroupedChart() {
        val tab = Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod)
        val data = viewModel.reloadCumultativeData(Date().subtractDays(tab.period), Date(), tab)
        data?.let {
            binding.containerUnit.setGone(it.unit.first == null || it.unit.second == null)
            binding.unitLeftLbl.text = it.unit.first?.title(requireContext())
            binding.unitRightLbl.text = it.unit.second?.title(requireContext())
            val isSwitched = binding.unitSwitch.isChecked
            binding.groupedChart.setRoundedFormat(
                if (isSwitched) it.isRoundedFormat.second else it.isRoundedFormat.first)
            val currentMeasurement = if (isSwitched) it.unit.second else it.unit.first
            val currentMeasurementTitle = currentMeasurement?.title(requireContext())
            val chartPeriod = when (tab) {
                Tab.LAST_DAY -> SBPeriodChart.DAILY
                Tab.LAST_WEEK -> SBPeriodChart.LAST_WEEK
                Tab.LAST_TWO_WEEK,
                Tab.LAST_MONTH -> SBPeriodChart.LAST_MONTH
                Tab.LAST_6_MONTH -> SBPeriodChart.LAST_6_MONTH
                else -> null
            }
            chartPeriod?.let { period ->
                binding.groupedChart.setData(it, period, currentMeasurementTitle, isSwitched)
            }
            (if (isSwitched) it.values.second else it.values.first).let { values ->
                if (!values.isEmpty()) {
                    // The day count starts at midnight of the patient creation time, or 24 months
                    // ago when there is none. The first part of the date difference, plus one,
                    // counts days since then.
                    val calendar = Calendar.getInstance()
                    calendar.time = getPatientCreationTime(viewModel) ?: Date().subtractMonths(24)
                    calendar.apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                    }
                    val patientCreationTime = calendar.time
                    val time = Date()
                    val daysCount = (time - patientCreationTime).first.toLong() + 1
                    val average: Number
                    // A patient newer than the tab's period is averaged over the days it has
                    // existed; otherwise the average is over the number of values. For example, a
                    // first part of 3 gives daysCount 4. On a 7-day tab, values summing to 20 then
                    // average 5.0. An older patient with 7 values summing to 21 averages 3.0.
                    if (daysCount < tab.period) {
                        average = daysCount
                    } else {
                        average = values.size
                    }
                    // Smoking shows a whole-number total of the first value list, whatever the
                    // switch says. For example, 4.0 and 6.0 give "10".
                    if (viewModel.statisticsType == StatType.SMOKING) {
                        val value = it.values.first.sum().toInt()
                        dailyAverage(value.toString(), currentMeasurementTitle, tab)
                    } else {
                        val formatted = String.format(
                            if (if (isSwitched) it.isRoundedFormat.second else it.isRoundedFormat.first) "%.0f" else "%.1f",
                            values.sum() / average.toInt()
                        )
                        dailyAverage(formatted, currentMeasurementTitle, tab)
                    }
                }
            }
        }
    }

    /**
     * Asks the view model for non-cumulative data over the tab's range and draws it with the chart
     * period for that tab. The flag passed for SLEEP_QUALITY and SPO2 changes how the Y axis is
     * set up. The average is a plain mean with one decimal, and the data's legends serve as the
     * unit.
     */
    fun updateLineChart() {
        val tab = Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod)
        val data = viewModel.reloadNoCumultativeDataPerPeriod(Date().subtractDays(tab.period),
            Date(), tab)
        data?.let {
            val isYaxisToBe20Percent = viewModel.statisticsType == StatType.SLEEP_QUALITY
                || viewModel.statisticsType == StatType.SPO2
            when(tab) {
                Tab.LAST_DAY -> binding.lineChart.setData(it, period = SBPeriodChart.DAILY, isYaxisToBe20Percent)
                Tab.LAST_WEEK -> binding.lineChart.setData(it, period = SBPeriodChart.LAST_WEEK, isYaxisToBe20Percent)
                Tab.LAST_TWO_WEEK -> binding.lineChart.setData(it, period = SBPeriodChart.LAST_MONTH, isYaxisToBe20Percent)
                Tab.LAST_MONTH -> binding.lineChart.setData(it, period = SBPeriodChart.LAST_MONTH, isYaxisToBe20Percent)
                Tab.LAST_6_MONTH -> binding.lineChart.setData(it, period = SBPeriodChart.LAST_6_MONTH, isYaxisToBe20Percent)
                Tab.LAST_YEAR -> binding.lineChart.setData(it, period = SBPeriodChart.LAST_12_MONTH, isYaxisToBe20Percent)
            }
            // The average is only shown for line-chart types; the listed types get their summary
            // from the other updaters.
            if (viewModel.statisticsType != StatType.SMOKING
                && viewModel.statisticsType != StatType.SLEEP
                && viewModel.statisticsType != StatType.STEPS
                && viewModel.statisticsType != StatType.LIQUIDS
                && viewModel.statisticsType != StatType.MEDICATION
                && viewModel.statisticsType != StatType.BLOOD_PRESSURE) {
                if (it.values.isNotEmpty()) {
                    val formatted = "%.1f".format(it.values.sum() / it.values.size)
                    dailyAverage(formatted, it.legends, tab)
                }
            }
        }
    }

    /**
     * Draws blood pressure candles for the tab's range. The upper and lower values are averaged
     * separately, for example ups 120 and 130 with downs 80 and 90 give "125.0/85.0", and the
     * third part of the data serves as the unit. With no readings it returns before any average is
     * set.
     */
    fun updateCandleChart() {
        val tab: Tab? = Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod)
        tab?.let {
            val data = viewModel.reloadBPDataPerPeriod(Date().subtractDays(tab.period), Date(), tab)
            data?.let {
                when(tab) {
                    Tab.LAST_DAY -> binding.candleChart.setData(it, period = SBPeriodChart.DAILY)
                    Tab.LAST_WEEK -> binding.candleChart.setData(it, period = SBPeriodChart.LAST_WEEK)
                    Tab.LAST_TWO_WEEK -> binding.candleChart.setData(it, period = SBPeriodChart.LAST_MONTH)
                    Tab.LAST_MONTH -> binding.candleChart.setData(it, period = SBPeriodChart.LAST_MONTH)
                    Tab.LAST_6_MONTH -> binding.candleChart.setData(it, period = SBPeriodChart.LAST_6_MONTH)
                    Tab.LAST_YEAR -> binding.candleChart.setData(it, period = SBPeriodChart.LAST_12_MONTH)
                }
                if (viewModel.statisticsType == StatType.BLOOD_PRESSURE) {
                    if (it.first.isEmpty()) return
                    val topValues = it.first
                    val upperValue = "%.1f".format(topValues.map { it.up }
                            .sum() / topValues.map { it.up }.size)
                    val lowerValue = "%.1f".format(topValues.map { it.down }.sum() /
                            topValues.map { it.down }.size)
                    dailyAverage("$upperValue/$lowerValue", it.third, tab)
                }
            }
        }
    }

    /**
     * The view model picks the range from the tab alone. Only the week, month and six-month tabs
     * redraw this chart; any other tab leaves it unchanged.
     */
    fun updateMedicationCandleChart() {
        val tab: Tab? = Tab.init(binding.tabLayout.selectedTabPosition, currentModePeriod)
        tab?.let {
            val data = viewModel.reloadMedicationDataPerPeriod(tab)
            data?.let {
                when(tab) {
                    Tab.LAST_WEEK -> binding.candleMedicationChart.setData(it, period = SBPeriodChart.LAST_WEEK)
                    Tab.LAST_MONTH -> binding.candleMedicationChart.setData(it, period = SBPeriodChart.LAST_MONTH)
                    Tab.LAST_6_MONTH -> binding.candleMedicationChart.setData(it, period = SBPeriodChart.LAST_6_MONTH)
                    else -> Unit
                }
            }
        }
    }

    private fun getData() {
        viewModel.getChartData()
    }

    /**
     * "--" is the placeholder while the new data is not yet in.
     */
    private fun clearAverageLbl() {
        binding.averageTxt.text = "--"
        binding.periodAverage.text = "--"
    }

    /**
     * A unit in parentheses is reduced to its content, for example "Weight (kg)" shows "kg". A
     * unit without parentheses is shown as it is, and a null unit shows "--".
     */
    private fun averageValue(value: String, unit: String?) {
        binding.averageTxt.text = value
        if (unit?.contains("(") == true) {
            binding.averageUnit.text = unit.substringAfter("(").substringBefore(")")
        } else {
            binding.averageUnit.text = unit ?: "--"
        }
    }

    /**
     * Resets the box to the left edge and the plain background, which undoes the highlight from
     * setSelectedValueFor. The title reads TOTAL for smoking and AVERAGE otherwise, and it is
     * hidden for medication.
     */
    private fun dailyAverage(value: String, unit: String?, tab: Tab) {
        binding.averageContainer.animate().x(0F).setDuration(0).start()
        binding.averageTitleTxt.setGone(viewModel.statisticsType ==
                StatType.MEDICATION)
        binding.averageContainer.background = null
        binding.averageTitleTxt.text =
            if (viewModel.statisticsType == StatType.SMOKING) {
                getString(R.string.total).uppercase(Locale.getDefault())
            } else {
                getString(R.string.average).uppercase(Locale.getDefault())
            }
        averageValue(value, unit)

        binding.periodAverage.setGone(false)
        if(tab == Tab.LAST_DAY) {
            binding.periodAverage.text = getString(R.string.today)
        } else {
            // The range covers tab.period days including today. For example, a period of 7 starts
            // 6 days ago.
            binding.periodAverage.text = getFormattedDateRange(Date().subtractDays(tab.period - 1),
                Date())
        }
    }

    /**
     * Formats a range by comparing only years and months. Different years print both ends in full.
     * Different months print "MMM d" before the full end date. The same month prints only the
     * start day, for example "3-" followed by the full end date. minimalDaysInFirstWeek affects
     * only week fields, which are not read here.
     */
    fun getFormattedDateRange(fromDate: Date, toDate: Date): String {
        val cal = Calendar.getInstance().also { it.minimalDaysInFirstWeek = 1 }
        cal.time = fromDate
        val fromYear = cal[Calendar.YEAR]
        val fromMonth = cal[Calendar.MONTH]
        cal.time = toDate
        val toYear = cal[Calendar.YEAR]
        val toMonth = cal[Calendar.MONTH]
        return if (fromYear != toYear) {
            fromDate.formatted("MMM d, yyy") + "-" + toDate.formatted("MMM d, yyy")
        } else if (fromMonth != toMonth) {
            fromDate.formatted("MMM d") + "-" + toDate.formatted("MMM d, yyy")
        } else {
            fromDate.formatted("d") + "-" + toDate.formatted("MMM d, yyy")
        }
    }

    /**
     * All five observers use viewLifecycleOwner, so they stop when the view is destroyed and do
     * not pile up if it is recreated.
     */
    private fun setObservers() {
        observerCumultativeData()
        observeNoCumultativeData()
        observeBPData()
        observeMedicationData()
        observeLoading()
    }

    private fun observerCumultativeData() {
        // The emitted value is ignored; the updater reads the current data from the view model
        // again for the selected tab.
        viewModel.cumultativeData.observe(viewLifecycleOwner, {
            updateGroupedChart()
        })
    }

    private fun observeNoCumultativeData(){
        viewModel.noCumultativeData.observe(viewLifecycleOwner) {
            updateLineChart()
        }
    }

    private fun observeBPData() {
        viewModel.bpData.observe(viewLifecycleOwner) {
            updateCandleChart()
        }
    }

    private fun observeMedicationData() {
        viewModel.medicationLiveData.observe(viewLifecycleOwner) {
            updateMedicationCandleChart()
        }
    }

    /**
     * The event center calls this when a third-party session is created. The fragment then fetches
     * the chart data again, and the observers redraw.
     */
    override fun thirdPartySessionCreated() {
        getData()
    }

    /**
     * true shows the progress dialog. false or null hides it.
     */
    private fun observeLoading() {
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading == true) {
                progressBarDialog.showDialog()
            } else {
                progressBarDialog.hideDialog()
            }
        })
    }

}
