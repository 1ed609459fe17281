/*
 * Fetches one kind of patient statistics over a fixed past window (a year for most types, six
 * months for valid medication), reshapes each response into chart-ready values with matching dates
 * and a legend, and posts the result to one of four LiveData holders. statisticsType must be set
 * before getChartData is called, since it picks which request runs. Every request sets isLoading
 * to true and both callbacks set it back to false. The reload methods later cut the cached
 * LiveData down to the dates of a chosen Tab without a new request, and Tab maps UI segment
 * positions to periods, labels and date patterns.
 */
package com.ixrevo.viewModels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixrevo.configuration.UserConfig
import com.ixrevo.constants.Localizations
import com.ixrevo.constants.PrefsHelper
import com.ixrevo.data.MedicationIntakeSetModel
import com.ixrevo.extensions.groupAndSumDatesByHourGivenListOfOrderedDates
import com.ixrevo.flavorMethods.getPatientID
import com.ixrevo.network.NetworkManager
import com.ixrevo.services.model.BloodPressureUnits
import com.ixrevo.services.model.DrinkStatisticsListRes
import com.ixrevo.services.model.GlucometerUnits
import com.ixrevo.services.model.MeasurementStatisticsListRes
import com.ixrevo.services.model.MeasurementType
import com.ixrevo.services.model.MeasurementTypeReq
import com.ixrevo.services.model.MeasurementUnits
import com.ixrevo.services.model.MedicationDetectionColor
import com.ixrevo.services.model.MedicationStatisticsListRes
import com.ixrevo.services.model.SleepStatisticsListRes
import com.ixrevo.services.model.SpO2Units
import com.ixrevo.services.model.StatisticsListRes
import com.ixrevo.services.model.StatisticsMenuConfig
import com.ixrevo.services.model.WeightUnits
import com.ixrevo.ui.components.CandleValue
import com.ixrevo.ui.components.NoCumultativeData
import com.ixrevo.ui.components.SBBarData
import com.ixrevo.ui.components.SBChartUnit
import com.ixrevo.utils.extensions.getFormattedValue
import com.ixrevo.utils.extensions.convertedGlucoMeasurement
import com.ixrevo.utils.extensions.convertedWeightMeasurement
import com.ixrevo.utils.extensions.formatted
import com.ixrevo.utils.extensions.subtractDays
import com.ixrevo.utils.extensions.toUtc
import com.ixrevo.utils.extensions.isBetween
import com.ixrevo.utils.extensions.startOfDay
import com.ixrevo.utils.extensions.endOfDay
import com.ixrevo.utils.extensions.minus
import com.ixrevo.watcher.R
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Every fetch goes through networkManager.patientApiWrapper, except the manual medication post,
 * which uses NetworkManager.getInstance() instead.
 */
class StatisticsChartViewModel (private val networkManager: NetworkManager, internal val userConfig: UserConfig) {

    //MARK: Vars
    var statisticsType: StatisticsMenuConfig.StatType? = null

    //MARK: Data
    var cumultativeData: MutableLiveData<SBBarData?> = MutableLiveData()
    /**
     * Filled by the pulse/heart rate, SPO2, glucometer, weight and sleep quality fetches. values
     * and dates are read by index together, and legends is the chart title with its unit.
     */
    var noCumultativeData: MutableLiveData<NoCumultativeData?> = MutableLiveData()
    /**
     * Holds candles, their dates in the same order, and a legend. Only getBP sets it, and
     * reloadBPDataPerPeriod slices it.
     */
    var bpData: MutableLiveData<Triple<List<CandleValue>, List<Date>, String>?> = MutableLiveData()
    /**
     * Only a non-null response body replaces this value, so a failed refresh leaves the previous
     * statistics in place.
     */
    var medicationLiveData: MutableLiveData<MedicationStatisticsListRes?> = MutableLiveData()

    /**
     * Each request sets this to true, and its callback sets it to false on either outcome. With
     * two requests in flight, whichever finishes first sets it to false.
     */
    var isLoading: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * value is the tab's own index, used by init(rawValue). It is not the segment position that
     * init(rawValue, mode) takes.
     */
    enum class Tab(val value: Int) {
        LAST_DAY(0),
        LAST_WEEK(1),
        LAST_TWO_WEEK(2),
        LAST_MONTH(3),
        LAST_6_MONTH(4),
        LAST_YEAR(5);

        // Used as the day count passed to subtractDays. The first four are fixed. The last two are
        // computed at each read from midnight today moved back 6 or 12 months, then taken from the
        // first element of minus(now, that date).
        val period: Int
            get() {
                return when (this) {
                    LAST_DAY -> 1
                    LAST_WEEK -> 7
                    LAST_TWO_WEEK -> 14
                    LAST_MONTH -> 31
                    LAST_6_MONTH -> {
                        val c = Calendar.getInstance()
                        c.time = Date()
                        c[Calendar.HOUR_OF_DAY] = 0
                        c[Calendar.MINUTE] = 0
                        c[Calendar.SECOND] = 0
                        // Setting MONTH below zero relies on Calendar's lenient default, which
                        // rolls into the previous year. For example, March (index 2) minus 6 gives
                        // -4, which becomes September of the year before.
                        c[Calendar.MONTH] = c[Calendar.MONTH] - 6
                        minus(Date(), c.time).first.toInt()
                    }
                    LAST_YEAR -> {
                        val c = Calendar.getInstance()
                        c.time = Date()
                        c[Calendar.HOUR_OF_DAY] = 0
                        c[Calendar.MINUTE] = 0
                        c[Calendar.SECOND] = 0
                        c[Calendar.MONTH] = c[Calendar.MONTH] - 12
                        minus(Date(), c.time).first.toInt()
                    }
                }
            }


        // Returns the localized label for each tab from string resources.
        fun title(context: Context): String {
            return when (this) {
                LAST_DAY -> context.getString(R.string.lasr_day)
                LAST_WEEK -> context.getString(R.string.last_week)
                LAST_TWO_WEEK -> context.getString(R.string.last_two_weeks)
                LAST_MONTH -> context.getString(R.string.last_month)
                LAST_6_MONTH -> context.getString(R.string.last_6_month)
                LAST_YEAR -> context.getString(R.string.last_year)
            }
        }

        // Date pattern letters for axis labels: hour and minute for a single day, the weekday for
        // a week, and month plus day for anything longer.
        val dateFormat: String
            get() = when (this) {
                LAST_DAY -> "HH:mm"
                LAST_WEEK -> "E"
                LAST_TWO_WEEK, LAST_MONTH, LAST_6_MONTH, LAST_YEAR -> "MMM d"
            }

        // Each list gives the tabs shown for one Mode, in order. Position i of a list is exactly
        // what init(i, mode) returns, so the two must change together. LAST_TWO_WEEK is in no list
        // and is reachable only through init(rawValue).
        companion object {
            val shortPeriod: List<Tab> = listOf(LAST_WEEK, LAST_MONTH, LAST_6_MONTH)

            val middleShortPeriod: List<Tab> = listOf(LAST_DAY, LAST_WEEK, LAST_MONTH, LAST_6_MONTH)

            val longPeriod: List<Tab> = listOf(LAST_WEEK, LAST_MONTH, LAST_6_MONTH, LAST_YEAR)

            val extraLongPeriod: List<Tab> = listOf(LAST_DAY, LAST_WEEK, LAST_MONTH, LAST_6_MONTH, LAST_YEAR)

            val dayWeekMonth: List<Tab> = listOf(LAST_DAY, LAST_WEEK, LAST_MONTH)

            /**
             * Linear search on Tab.value. A value with no match, such as 6 or -1, returns null.
             */
            fun init(rawValue: Int): Tab? {
                for (tab in values()) {
                    if (tab.value == rawValue) return tab
                }
                return null
            }

            /**
             * rawValue is a position within the mode's list, and any position past the known ones,
             * including negatives, falls to that mode's last tab. For example, init(2, Mode.SHORT)
             * gives LAST_6_MONTH, while init(2) gives LAST_TWO_WEEK.
             */
            fun init(rawValue: Int, mode: Mode): Tab {
                return when (mode) {
                    Mode.SHORT -> when (rawValue) {
                        0 -> LAST_WEEK
                        1 -> LAST_MONTH
                        else -> LAST_6_MONTH
                    }
                    Mode.MIDDLE_SHORT -> when (rawValue) {
                        0 -> LAST_DAY
                        1 -> LAST_WEEK
                        2 -> LAST_MONTH
                        else -> LAST_6_MONTH
                    }
                    Mode.LONG -> when (rawValue) {
                        0 -> LAST_WEEK
                        1 -> LAST_MONTH
                        2 -> LAST_6_MONTH
                        else -> LAST_YEAR
                    }
                    Mode.EXTRA_LONG -> when (rawValue) {
                        0 -> LAST_DAY
                        1 -> LAST_WEEK
                        2 -> LAST_MONTH
                        3 -> LAST_6_MONTH
                        else -> LAST_YEAR
                    }
                    Mode.DAY_WEEK_MONTH -> when (rawValue) {
                        0 -> LAST_DAY
                        1 -> LAST_WEEK
                        else -> LAST_MONTH
                    }
                }
            }
        }

        enum class Mode {
            SHORT, MIDDLE_SHORT, LONG, EXTRA_LONG, DAY_WEEK_MONTH
        }
    }

    val isGlucometerStats
        get() = statisticsType == StatisticsMenuConfig.StatType.GLUCOMETER


    /**
     * Starts the asynchronous request for the current type, and results arrive later in the
     * LiveData that type feeds. PULSE and HEARTRATE share one request. MEDICATION fills
     * medicationLiveData rather than cumultativeData. A null type returns before isLoading is
     * touched.
     */
    fun getChartData () {
        when (statisticsType ?: return) {
            StatisticsMenuConfig.StatType.SMOKING -> getSmoking()
            StatisticsMenuConfig.StatType.LIQUIDS -> getLiquids()
            StatisticsMenuConfig.StatType.SLEEP -> getSleeps()
            StatisticsMenuConfig.StatType.MEDICATION -> getPatientValidMedicationStat()
            StatisticsMenuConfig.StatType.STEPS -> getSteps()
            StatisticsMenuConfig.StatType.PULSE, StatisticsMenuConfig.StatType.HEARTRATE -> getHeartrate()
            StatisticsMenuConfig.StatType.WEIGHT -> getWS()
            StatisticsMenuConfig.StatType.SLEEP_QUALITY -> getSleepQuality()
            StatisticsMenuConfig.StatType.BLOOD_PRESSURE -> getBP()
            StatisticsMenuConfig.StatType.SPO2 -> getSPO2()
            StatisticsMenuConfig.StatType.GLUCOMETER -> getGlucometer()
        }
    }

    /**
     * Requests a year of smoking counts, from today minus LAST_YEAR.period days to today, both as
     * date_Y_M_D strings. Both bar series hold the same counts. This is the only fetch that sets
     * statisticsResList, which fillDailySmoking needs for the hourly day view.
     */
    private fun getSmoking() {
        isLoading.value = true
        networkManager.patientApiWrapper.getPatientSmokingStats(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<StatisticsListRes> {
                override fun onResponse(call: Call<StatisticsListRes>, response: Response<StatisticsListRes>) {
                    isLoading.value = false
                    // Retrofit gives a null body for unsuccessful responses. Every list then falls
                    // back to empty, and an empty chart is still posted.
                    val res = response.body()

                    Timber.i("StatisticsChartViewModel getPatientSmokingStats $res")
                    cumultativeData.value = SBBarData(
                        values = Pair(
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList(),
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList()
                        ),
                        dates = res?.statistics?.mapNotNull { it.date?.toUtc() }.also {
                            Timber.i("wwwww $it")
                        } ?: emptyList(),
                        unit = Pair(SBChartUnit.CIGARETTE, null),
                        isRoundedFormat = Pair(true, true),
                        statisticsResList = res?.statistics?.mapNotNull {it}
                    )
                }

                override fun onFailure(call: Call<StatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * The first series is the volume in ML and the second is the cup count. Only the volume series
     * uses the rounded format.
     */
    private fun getLiquids() {
        isLoading.value = true
        networkManager.patientApiWrapper.getPatientLiquidsStats(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<DrinkStatisticsListRes> {
                override fun onResponse(call: Call<DrinkStatisticsListRes>, response: Response<DrinkStatisticsListRes>) {
                    isLoading.value = false
                    val res = response.body()

                    cumultativeData.value = SBBarData(
                        values = Pair(
                            res?.statistics?.map { it.sessionVolMl!!.toFloat() } ?: emptyList(),
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList()
                        ),
                        dates = res?.statistics?.mapNotNull { it.date?.toUtc() } ?: emptyList(),
                        unit = Pair(SBChartUnit.ML, SBChartUnit.CUP),
                        isRoundedFormat = Pair(true, false)
                    )
                }

                override fun onFailure(call: Call<DrinkStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Each count is divided by 3600 to chart it in HOUR units, so 27000 becomes 7.5. A null count
     * becomes 0. Rounding is off for both series so that fractions of an hour stay visible.
     */
    private fun getSleeps() {
        isLoading.value = true
        networkManager.patientApiWrapper.getSleepStat(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<SleepStatisticsListRes> {
                override fun onResponse(call: Call<SleepStatisticsListRes>, response: Response<SleepStatisticsListRes>) {
                    isLoading.value = false
                    val res = response.body()

                    cumultativeData.value = SBBarData(
                        values = Pair(
                            res?.statistics?.map { (it.count ?: 0).toFloat() / (60f * 60f) } ?: emptyList(),
                            res?.statistics?.map { (it.count ?: 0).toFloat() / (60f * 60f) } ?: emptyList()
                        ),
                        dates = res?.statistics?.mapNotNull { it.date?.toUtc() } ?: emptyList(),
                        unit = Pair(SBChartUnit.HOUR, null),
                        isRoundedFormat = Pair(false, false)
                    )
                }

                override fun onFailure(call: Call<SleepStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Posts a manual intake session at the intake's date, with the hour taken from bottom
     * truncated to Int and the time fixed at minute 29. For example, a bottom of 8 gives
     * 08:29:00.000 on that day.
     */
    fun setManualMedicationSession(medicationIntake: MedicationIntakeSetModel.MedicationIntake) {
        isLoading.value = true

        val calendar = Calendar.getInstance()
        calendar.time = medicationIntake.date

        calendar[Calendar.HOUR_OF_DAY] = medicationIntake.bottom.toInt()
        calendar[Calendar.MINUTE] = 29
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        Timber.i("StatisticsChartViewModel setManualMedicationSession ${calendar.time}")

        NetworkManager.getInstance().getSessionApiWrapper().postManualMedicationSession(getPatientID(), calendar.time,
            object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    isLoading.value = false
                    // A non-success status only logs the code and returns. The medication
                    // statistics are not refetched, so the screen keeps its old data.
                    if (!response.isSuccessful) {
                        Timber.i("setManualMedicationSession Failure ${response.code()}")
                        return
                    }
                    Timber.i("getPatientValidMedicationStat response success")
                    // Refetching here makes medicationLiveData include the session just posted.
                    // The refetch sets isLoading back to true.
                    getPatientValidMedicationStat()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Timber.i("setManualMedicationSession Failure")
                    isLoading.value = false
                }
            })
    }

    /**
     * Uses the LAST_6_MONTH period rather than a year, so reloadMedicationDataPerPeriod can cover
     * at most about six months.
     */
    private fun getPatientValidMedicationStat() {
        isLoading.value = true
        networkManager.patientApiWrapper.getPatientValidMedicationStat(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_6_MONTH.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<MedicationStatisticsListRes> {
                override fun onResponse(call: Call<MedicationStatisticsListRes>, response: Response<MedicationStatisticsListRes>) {
                    isLoading.value = false

                    Timber.i("getPatientValidMedicationStat response ")
                    val res = response.body()

                    if (res != null) {
                        medicationLiveData.value = res
                    }
                }

                override fun onFailure(call: Call<MedicationStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Same shape as getSteps, but builds medication-count bars with the MEDICATION unit and a year
     * window. getChartData routes MEDICATION to getPatientValidMedicationStat instead.
     */
    private fun getMedications() {
        isLoading.value = true

        networkManager.patientApiWrapper.getPatientMedicationStats(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<StatisticsListRes> {
                override fun onResponse(call: Call<StatisticsListRes>, response: Response<StatisticsListRes>) {
                    isLoading.value = false
                    val res = response.body()

                    cumultativeData.value = SBBarData(
                        values = Pair(
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList(),
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList()
                        ),
                        dates = res?.statistics?.mapNotNull { it.date?.toUtc() } ?: emptyList(),
                        unit = Pair(SBChartUnit.MEDICATION, null),
                        isRoundedFormat = Pair(true, true)
                    )
                }

                override fun onFailure(call: Call<StatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Requests a year of step counts and posts the same counts as both bar series, using the STEP
     * unit and the rounded format.
     */
    private fun getSteps() {
        isLoading.value = true

        networkManager.patientApiWrapper.getPatientStepsStat(
            getPatientID(),
            subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D),
            Date().formatted(Localizations.date_Y_M_D),
            object : Callback<StatisticsListRes> {
                override fun onResponse(call: Call<StatisticsListRes>, response: Response<StatisticsListRes>) {
                    isLoading.value = false
                    val res = response.body()

                    cumultativeData.value = SBBarData(
                        values = Pair(
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList(),
                            res?.statistics?.map { it.count!!.toFloat() } ?: emptyList()
                        ),
                        dates = res?.statistics?.mapNotNull { it.date?.toUtc() } ?: emptyList(),
                        unit = Pair(SBChartUnit.STEP, null),
                        isRoundedFormat = Pair(true, true)
                    )
                }

                override fun onFailure(call: Call<StatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Requests a year of BLOODPRESSURE third-party measurements and turns each one into a candle.
     */
    private fun getBP() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)

        isLoading.value = true
        networkManager.patientApiWrapper.getThirdPartyStats(
            getPatientID(),
            fromDate,
            toDate,
            MeasurementTypeReq().also { it.setType(MeasurementType.BLOODPRESSURE) },
            object : Callback<MeasurementStatisticsListRes> {
                override fun onResponse(
                    call: Call<MeasurementStatisticsListRes>,
                    response: Response<MeasurementStatisticsListRes>
                ) {
                    isLoading.value = false
                    // A null body, or null statistics below, ends without posting, so bpData keeps
                    // what it held before. The bar fetches post an empty chart in that case
                    // instead.
                    val res = response.body() ?: return

                    // only measurements with an id are charted
                    val fitbitMeasurements = res.statistics?.filter { it.measurementId != null}
                        ?: return

                    // A measurement yields a candle only when both value1 and value2 are present
                    // and it has measuredAt. Text that doesn't parse becomes 0. Each candle keeps
                    // the date of its own measurement.
                    val candles = fitbitMeasurements.mapNotNull { measurement ->
                        measurement.value2?.let { v2 ->
                            measurement.value1?.let { v1 ->
                                measurement.measuredAt?.toUtc()?.let { date ->
                                    Pair(CandleValue(
                                        up = v1.toFloatOrNull() ?: 0f,
                                        down = v2.toFloatOrNull() ?: 0f
                                    ), date)
                                }
                            }
                        }
                    }
                    // The legend's unit comes from the first kept measurement, even when that
                    // measurement produced no candle. If that unit1 is null, MMHG is used.
                    bpData.value = Triple(candles.map { it.first },
                        candles.map { it.second },
                        "Blood pressure (${ fitbitMeasurements.firstOrNull()?.unit1?.let {
                            getFormattedValue(
                                it
                            )
                        }
                            ?: getFormattedValue(BloodPressureUnits.MMHG)
                        })")

                }

                override fun onFailure(call: Call<MeasurementStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })


    }

    /**
     * Serves both PULSE and HEARTRATE with one HEARTRATE request. The legend says Pulse either
     * way.
     */
    private fun getHeartrate() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)

        isLoading.value = true
        networkManager.patientApiWrapper.getThirdPartyStats(
            getPatientID(),
            fromDate,
            toDate,
            MeasurementTypeReq().also { it.setType(MeasurementType.HEARTRATE) },
            object : Callback<MeasurementStatisticsListRes> {
                override fun onResponse(
                    call: Call<MeasurementStatisticsListRes>,
                    response: Response<MeasurementStatisticsListRes>
                ) {
                    isLoading.value = false
                    val res = response.body() ?: return

                    // only measurements with an id are charted
                    val fitbitMeasurements = res.statistics?.filter { it.measurementId != null}
                        ?: return

                    // A point is kept only when value1 parses as a float and measuredAt converts
                    // to a date. Unlike blood pressure, text that doesn't parse drops the point
                    // rather than becoming 0, so "72" is kept and "--" is skipped.
                    val points = fitbitMeasurements.mapNotNull { m ->
                        m.value1.toFloatOrNull()?.let { v -> m.measuredAt?.toUtc()?.let { d -> Pair(v, d) } } }
                    // The unit comes from the first kept measurement's unit1, falling back to BPM.
                    noCumultativeData.value = NoCumultativeData(points.map { it.first },
                        points.map { it.second },
                        "Pulse (${fitbitMeasurements.firstOrNull()?.unit1?.let {
                            getFormattedValue(
                                it
                            )
                        }
                            ?: getFormattedValue(MeasurementUnits.BPM)
                        })")
                        // These logs read noCumultativeData.value straight after setting it on
                        // this callback's thread.
                        Timber.i(fitbitMeasurements.joinToString())
                        Timber.i(noCumultativeData.value!!.values.joinToString())
                        Timber.i(noCumultativeData.value!!.dates.joinToString())
                }

                override fun onFailure(call: Call<MeasurementStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })


    }

    /**
     * Same filtering and point building as getHeartrate, for SPO2 measurements, with PERCENT as
     * the fallback unit.
     */
    private fun getSPO2() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)

        isLoading.value = true
        networkManager.patientApiWrapper.getThirdPartyStats(
            getPatientID(),
            fromDate,
            toDate,
            MeasurementTypeReq().also { it.setType(MeasurementType.SPO2) },
            object : Callback<MeasurementStatisticsListRes> {
                override fun onResponse(
                    call: Call<MeasurementStatisticsListRes>,
                    response: Response<MeasurementStatisticsListRes>
                ) {
                    isLoading.value = false

                    val res = response.body() ?: return

                    // only measurements with an id are charted
                    val fitbitMeasurements = res.statistics?.filter { it.measurementId != null}
                        ?: return

                    val points = fitbitMeasurements.mapNotNull { m ->
                        m.value1.toFloatOrNull()?.let { v -> m.measuredAt?.toUtc()?.let { d -> Pair(v, d) } }
                    }
                    noCumultativeData.value = NoCumultativeData(
                        points.map { it.first },
                        points.map { it.second },
                        "SPO2 (${
                            fitbitMeasurements.firstOrNull()?.unit1?.let {
                                getFormattedValue(
                                    it
                                )
                            }
                                ?: getFormattedValue(SpO2Units.PERCENT)
                        })")
                }

                override fun onFailure(call: Call<MeasurementStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Converts each glucose reading to the user's unit, read once from PrefsHelper when the
     * request starts. MG_DL is the default when no preference is stored.
     */
    private fun getGlucometer() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)
        val userUnit = PrefsHelper.getGlucometerUnit() ?: GlucometerUnits.MG_DL

        isLoading.value = true
        networkManager.patientApiWrapper.getThirdPartyStats(
            getPatientID(),
            fromDate,
            toDate,
            MeasurementTypeReq().also { it.setType(MeasurementType.GLUCOMETER) },
            object : Callback<MeasurementStatisticsListRes> {
                override fun onResponse(
                    call: Call<MeasurementStatisticsListRes>,
                    response: Response<MeasurementStatisticsListRes>
                ) {
                    isLoading.value = false
                    val res = response.body() ?: return

                    // only measurements with an id are charted
                    val fitbitMeasurements = res.statistics?.filter { it.measurementId != null}
                        ?: return

                    // Each value is converted from its own unit1 to userUnit, so readings stored
                    // in different units share one scale. Points whose value doesn't parse or that
                    // have no measuredAt are dropped.
                    val points = fitbitMeasurements.mapNotNull {
                        val value = it.value1.toFloatOrNull()?.let { value ->
                            convertedGlucoMeasurement(
                                GlucometerUnits.fromValue(it.unit1.value),
                                userUnit,
                                value
                            )
                        }

                        value?.let { v -> it.measuredAt?.toUtc()?.let { d -> Pair(v, d) } }
                    }
                    // The legend always shows userUnit, whatever units the server returned.
                    noCumultativeData.value = NoCumultativeData(points.map { it.first },
                        points.map { it.second },
                        "Glucometer (${getFormattedValue(userUnit)})")
                }

                override fun onFailure(call: Call<MeasurementStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Uses the same sleep endpoint as getSleeps but charts quality as single points rather than
     * bars.
     */
    private fun getSleepQuality() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)

        isLoading.value = true

        networkManager.patientApiWrapper.getSleepStat(
            getPatientID(),
            fromDate,
            toDate,
            object : Callback<SleepStatisticsListRes> {
                override fun onResponse(
                    call: Call<SleepStatisticsListRes>,
                    response: Response<SleepStatisticsListRes>
                ) {
                    isLoading.value = false
                    val res = response.body() ?: return
                    // Entries with no quality value or a quality of exactly 0.0 are left out. Each
                    // remaining quality is scaled by 100, so 0.85 becomes 85 to fit the percent
                    // legend.
                    res.statistics?.filter {
                        it.sleepQualityValue != null && it.sleepQualityValue != 0.0
                    }?.let { sleepQualityList ->
                        noCumultativeData.value = NoCumultativeData(
                            sleepQualityList.map { (it.sleepQualityValue!!.toFloat()) * 100 },
                            sleepQualityList.mapNotNull { it.date?.toUtc() },
                            "Sleep quality (%)")
                    }
                }

                override fun onFailure(call: Call<SleepStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })
    }

    /**
     * Same pattern as getGlucometer for weight. Each measurement is converted from its own unit1
     * to the stored weight unit, with LBS as the default.
     */
    private fun getWS() {
        val fromDate = subtractDays(Date(), Tab.LAST_YEAR.period).formatted(Localizations.date_Y_M_D)
        val toDate = Date().formatted(Localizations.date_Y_M_D)
        val userUnit = PrefsHelper.getWeightUnit() ?: WeightUnits.LBS

        isLoading.value = true
        networkManager.patientApiWrapper.getThirdPartyStats(
            getPatientID(),
            fromDate,
            toDate,
            MeasurementTypeReq().also { it.setType(MeasurementType.WEIGHT) },
            object : Callback<MeasurementStatisticsListRes> {
                override fun onResponse(
                    call: Call<MeasurementStatisticsListRes>,
                    response: Response<MeasurementStatisticsListRes>
                ) {
                    isLoading.value = false
                    val res = response.body() ?: return

                    // only measurements with an id are charted
                    val fitbitMeasurements = res.statistics?.filter { it.measurementId != null}
                        ?: return

                    val points = fitbitMeasurements.mapNotNull {
                        val value = it.value1.toFloatOrNull()?.let { value ->
                            convertedWeightMeasurement(
                                WeightUnits.fromValue(it.unit1.value),
                                userUnit,
                                value
                            )
                        }

                        value?.let { v -> it.measuredAt?.toUtc()?.let { d -> Pair(v, d) } }
                    }
                    noCumultativeData.value = NoCumultativeData(points.map { it.first },
                        points.map { it.second },
                        "Weight (${getFormattedValue(userUnit)})")
                }

                override fun onFailure(call: Call<MeasurementStatisticsListRes>, t: Throwable) {
                    isLoading.value = false
                }
            })

    }


    //MARK: Helper Methods
    fun reloadCumultativeData(fromDate: Date, toDate: Date, tab: Tab): SBBarData? {
        // Slices the cached year of bars to the tab's window and returns a new SBBarData, leaving
        // cumultativeData untouched so every call starts from the full data. It returns null when
        // nothing is cached yet.
        val allData = cumultativeData.value ?: return null

        val values1 = mutableListOf<Float>()
        val values2 = mutableListOf<Float>()
        val dates: MutableList<Date> = mutableListOf()

        // For LAST_DAY the window runs from today's midnight to now, and fromDate and toDate are
        // ignored. For other tabs it runs from midnight of fromDate to 23:59:59 of toDate.
        val from = if (tab == Tab.LAST_DAY) Calendar.getInstance().also {
            it.time = Date()
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }.time else Calendar.getInstance().also {
            it.time = fromDate
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }.time

        val to = if (tab == Tab.LAST_DAY) Date() else Calendar.getInstance().also {
            it.time = toDate
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }.time

        // Smoking on the day tab charts hourly event counts from the raw statistics instead of
        // daily bars, which hold only one bar per day.
        if(statisticsType == StatisticsMenuConfig.StatType.SMOKING && tab == Tab.LAST_DAY) {
            fillDailySmoking(from, to, allData, values1, values2, dates)
        }else {
            // Loops over the first series' indices and reads dates and the second series at the
            // same index, so all three lists must be the same length.
            for (i in allData.values.first.indices) {
                val date = allData.dates[i]

                if (date.isBetween(from, to)) {
                    // The long tabs add up each week into one bar, while shorter tabs keep one bar
                    // per entry.
                    if (tab == Tab.LAST_6_MONTH || tab == Tab.LAST_YEAR) {
                        // sum values of the same week into one bar
                        val c = Calendar.getInstance()
                        c.time = allData.dates[i]
                        // DAY_OF_WEEK 1 is Calendar.SUNDAY, so the date moves to the Sunday of its
                        // own week as the Calendar's locale defines it. This gives one key per
                        // week.
                        c[Calendar.DAY_OF_WEEK] = 1

                        // An existing bar is matched by the start date of its week. Matching entries add
                        // onto it, and the bar keeps the date of the first entry seen, e.g. 3 on a
                        // Monday and 2 on the Wednesday of that week give one bar of 5 dated
                        // Monday.
                        val dateF = dates.find {
                            val calendar = Calendar.getInstance()
                            calendar.time = it
                            calendar[Calendar.DAY_OF_WEEK] = 1
                            calendar[Calendar.YEAR] == c[Calendar.YEAR] &&
                                calendar[Calendar.DAY_OF_YEAR] == c[Calendar.DAY_OF_YEAR]
                        }

                        if (dateF != null) {
                            val index = dates.indexOf(dateF)
                            values1[index] = values1[index] + allData.values.first[i]
                            values2[index] = values2[index] + allData.values.second[i]
                        } else {
                            values1.add(allData.values.first[i])
                            values2.add(allData.values.second[i])
                            dates.add(allData.dates[i])
                        }
                    } else {
                        values1.add(allData.values.first[i])
                        values2.add(allData.values.second[i])
                        dates.add(allData.dates[i])
                    }
                }
            }
        }

        // statisticsResList isn't carried over, so fillDailySmoking can only work from the cached
        // cumultativeData, never from a sliced result.
        return SBBarData(
            values = Pair(values1, values2),
            dates = dates,
            unit = allData.unit,
            isRoundedFormat = allData.isRoundedFormat
        ).also {
            Timber.i("StatisticsChartViewModel reloadCumultativeData $it")
        }
    }

    /**
     * Appends hourly smoking counts to the caller's lists, with the two value lists kept
     * identical.
     */
    private fun fillDailySmoking(
        fromDate: Date,
        toDate: Date,
        data: SBBarData,
        values1: MutableList<Float>,
        values2: MutableList<Float>,
        dates: MutableList<Date>) {

        // Only the last statistics entry is charted. If the list is empty, or that entry's date
        // falls outside the window, nothing is added and the day chart stays empty.
        if (data.statisticsResList.isNullOrEmpty()) return
        val lastStat = data.statisticsResList[data.statisticsResList.size - 1]
        val statDate = lastStat.date
        if (!statDate.isBetween(fromDate, toDate)) return
        val events = lastStat.events
        // Each pair from the grouping supplies the hourly count first and its hour's date second.
        // The date is then converted to UTC like every other chart date.
        val datesByHour = (events!!.groupAndSumDatesByHourGivenListOfOrderedDates()).map {
            val utcDate = it.second.toUtc()
            Pair(it.first, utcDate)
        }
        Timber.i("sssss ${datesByHour.joinToString()}")

        values1.addAll(datesByHour.map { values -> values.first.toFloat() })
        values2.addAll(datesByHour.map { values -> values.first.toFloat() })
        dates.addAll(datesByHour.map { values -> values.second })
    }

    /**
     * Filters the cached points to the tab's window, using the same window rules as
     * reloadCumultativeData, and keeps the legend. Returns null when nothing is cached.
     */
    fun reloadNoCumultativeDataPerPeriod(fromDate: Date, toDate: Date, tab: Tab): NoCumultativeData? {
        val allData = noCumultativeData.value ?: return null

        val values = mutableListOf<Float>()
        val dates: MutableList<Date> = mutableListOf()

        val from = if (tab == Tab.LAST_DAY) Calendar.getInstance().also {
            it.time = Date()
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }.time else Calendar.getInstance().also {
            it.time = fromDate
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }.time

        val to = if (tab == Tab.LAST_DAY) Date() else Calendar.getInstance().also {
            it.time = toDate
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }.time

        // zip stops at the shorter of the two lists. The map runs only for its side effect of
        // filling values and dates, and the toList at the end is what forces the lazy sequence to
        // run at all.
        allData.values.asSequence()
            .zip(allData.dates.asSequence())
            .map { Pair(it.first, it.second) }
            .map {
                val value = it.first
                val date = it.second

                if (date.isBetween(from, to)) {
                    values.add(value)
                    dates.add(date)
                }
            }.toList()

        return NoCumultativeData(
            values = values,
            dates = dates,
            legends = allData.legends,
        )
    }

    /**
     * Same windowing as reloadNoCumultativeDataPerPeriod, applied to candles. Each candle stays
     * paired with its own date.
     */
    fun reloadBPDataPerPeriod(fromDate: Date, toDate: Date, tab: Tab): Triple<List<CandleValue>, List<Date>, String>? {
        val allData = bpData.value ?: return null

        val values = mutableListOf<CandleValue>()
        val dates: MutableList<Date> = mutableListOf()

        val from = if (tab == Tab.LAST_DAY) Calendar.getInstance().also {
            it.time = Date()
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }.time else Calendar.getInstance().also {
            it.time = fromDate
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
        }.time

        val to = if (tab == Tab.LAST_DAY) Date() else Calendar.getInstance().also {
            it.time = toDate
            it[Calendar.HOUR_OF_DAY] = 23
            it[Calendar.MINUTE] = 59
            it[Calendar.SECOND] = 59
        }.time

        // As in the other reload, the toList at the end is what runs the lazy map that fills
        // values and dates.
        allData.first.asSequence()
            .zip(allData.second.asSequence())
            .map { Pair(it.first, it.second) }
            .map {
                val value = it.first
                val date = it.second

                if (date.isBetween(from, to)) {
                    values.add(value)
                    dates.add(date)
                }
            }.toList()

        // The legend is passed through unchanged, so the unit text from the original fetch still
        // applies.
        return Triple(values, dates, allData.third)
    }

    /**
     * Picks a window ending at the end of today: 7 days for a week (today plus 6 before it), 31
     * for a month and 181 for six months. Every other tab gets a window from now to now.
     */
    fun reloadMedicationDataPerPeriod(tab: Tab): EnumMap<MedicationDetectionColor, MedicationIntakeSetModel>? {
        val allData = medicationLiveData.value ?: return null

        val datesPeriod = when(tab) {
            Tab.LAST_WEEK -> Pair(subtractDays( Date().startOfDay(), 6), Date().endOfDay())
            Tab.LAST_MONTH -> Pair(subtractDays( Date().startOfDay(),30), Date().endOfDay())
            Tab.LAST_6_MONTH -> Pair(subtractDays( Date().startOfDay(), 180), Date().endOfDay())
            else -> {
                Pair(Date(), Date())
            }
        }

        Timber.i("reloadMedicationDataPerPeriod $datesPeriod")

        // The full cached response is passed along with the window, and the per-colour grouping is
        // built by MedicationIntakeSetModel.
        return MedicationIntakeSetModel.fromSafeMedicationWindowsListRes(allData, datesPeriod.first, datesPeriod.second)
    }
}
