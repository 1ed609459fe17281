/*
 * Shows a list of settings entries in a RecyclerView and picks one of nine row layouts for each
 * entry from its SettingsParameter subtype. getItemViewType turns each subtype into an integer,
 * onCreateViewHolder inflates the matching binding and wraps it in a holder, and onBindViewHolder
 * casts the holder back and connects its widgets to the entry. User changes go to the entry's
 * onValueSelected, or to store for action rows. Several completion lambdas call notifyItemChanged
 * on dependedSetting so that a dependent row rebinds. After the per-type binding, every direct
 * child of the row is enabled or disabled from the entry's enabled flag.
 */
package com.ixrevo.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixrevo.MyApp
import com.ixrevo.constants.Localizations
import com.ixrevo.smokebeat.databinding.SettingsActionDrawableBinding
import com.ixrevo.smokebeat.databinding.SettingsLineActionBinding
import com.ixrevo.smokebeat.databinding.SettingsLineCheckBoxBinding
import com.ixrevo.smokebeat.databinding.SettingsLineNumberInputBinding
import com.ixrevo.smokebeat.databinding.SettingsLineSectionInputBinding
import com.ixrevo.smokebeat.databinding.SettingsLineSliderInputBinding
import com.ixrevo.smokebeat.databinding.SettingsLineSpinnerBinding
import com.ixrevo.smokebeat.databinding.SettingsLineSwitchBinding
import com.ixrevo.smokebeat.databinding.SettingsLineTwoChoiseBinding
import com.ixrevo.watcher.R
import ixrevo.com.comutils.extensions.hasAllPermissions
import ixrevo.com.comutils.extensions.hideSoftKeyboard
import timber.log.Timber

/**
 * Rows follow settingsParameters by index, and dependedSetting is used as an adapter position into
 * this same list. Reordering or changing the list therefore also changes which row a
 * dependedSetting value points at, and it needs a matching notify call before the view follows.
 */
class SettingsAdapter(
    private val settingsParameters: ArrayList<SettingsParameter>,
    val activity: AppCompatActivity
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * Request code passed to ActivityCompat.requestPermissions when a switch needs permissions.
     * The grant result is delivered to the activity's onRequestPermissionsResult with this code;
     * nothing in this adapter receives or handles that result.
     */
    private val REQ_PERM = 5555

    // Define the different view types as constants
    private val SWITCH_VIEW_TYPE = 1
    /**
     * These integers are only compared with each other. getItemViewType returns them and
     * onCreateViewHolder switches on them, so each must be distinct, and any value outside the set
     * makes onCreateViewHolder throw.
     */
    private val CHECKBOX_VIEW_TYPE = 2
    private val TWOCHOICE_VIEW_TYPE = 3
    private val SPINNER_VIEW_TYPE = 4
    private val NUMBERINPUT_VIEW_TYPE = 5
    private val ACTIONSETTINGS_VIEW_TYPE = 6
    private val SLIDER_VIEW_TYPE = 7
    private val SECTION_VIEW_TYPE = 8
    private val ACTIONSETTINGSDRAWABLE_VIEW_TYPE = 9

    // ViewHolder for the SwitchSettings layout (settings_line_switch.xml)
    inner class SwitchViewHolder(view: SettingsLineSwitchBinding) : ViewHolder(view.root) {
        /**
         * The switch carries both the entry's title, as its own text, and its checked state, so
         * this layout has no separate label view.
         */
        val switchField: SwitchCompat = view.settingsLineSwitch
    }

    // ViewHolder for the CheckBoxSettings layout
    inner class CheckBoxSettingsViewHolder(view: SettingsLineCheckBoxBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.checkboxSettingsLabel
        val checkBox: CheckBox = view.settingsLineCheckBox
    }

    // ViewHolder for the TwoChoicesSettings layout
    inner class TwoChoicesSettingsViewHolder(view: SettingsLineTwoChoiseBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsLineTwoValuesLabel
        /**
         * value1 and value2 are the two tappable options. The chosen one is styled red and bold in
         * onBindViewHolder, and the separator colour tracks the entry's enabled flag.
         */
        val value1: TextView = view.settingsLineValue1
        val value2: TextView = view.settingsLineValue2
        val separator: View = view.settingsLineSeparator
    }

    // ViewHolder for the SpinnerSettings layout
    inner class SpinnerSettingsViewHolder(view: SettingsLineSpinnerBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsLineSpinnerLabel
        val spinnerField: Spinner = view.settingsLineSpinner

        /**
         * Builds a new ArrayAdapter on every bind, so a recycled spinner never keeps the values of
         * the entry it showed before. The preselection comes from the index of answer within
         * values.
         */
        fun initSpinner(settingsParameter: SettingsParameter.SpinnerSettings) {
            // Create adapter with an override to change dropdown view text color to black
            val adapter =
                object : ArrayAdapter<String>(
                    spinnerField.context,
                    android.R.layout.simple_spinner_item,
                    settingsParameter.values
                ) {
                    // The cast to TextView holds because the dropdown resource set below is a
                    // single text view. Only the dropdown rows are forced to black; the closed
                    // spinner keeps simple_spinner_item's styling.
                    override fun getDropDownView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        val view = super.getDropDownView(position, convertView, parent)
                        (view as TextView).setTextColor(Color.BLACK)
                        return view
                    }
                }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerField.adapter = adapter

            // The prompt is the title shown when the spinner opens its choices in dialog mode.
            spinnerField.prompt = settingsParameter.title

            settingsParameter.answer?.let { ans ->
                spinnerField.setSelection(settingsParameter.values.indexOf(ans))
            }

            // Returning false leaves the touch unconsumed, so the spinner still opens its list;
            // the listener only hides the soft keyboard first.
            spinnerField.setOnTouchListener { _, _ ->
                activity.hideSoftKeyboard()
                false
            }

            spinnerField.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The position is mapped back to its string, so values ["A", "B"] and
                        // position 1 forward "B". The completion rebinds the dependent row only
                        // when dependedSetting is zero or more.
                        settingsParameter.onValueSelected(settingsParameter.values[position]) {
                            if (settingsParameter.dependedSetting > -1) {
                                notifyItemChanged(settingsParameter.dependedSetting)
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    // ViewHolder for the NumberInputSettings layout
    inner class NumberInputSettingsViewHolder(view: SettingsLineNumberInputBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsLineNumberTextLabel
        val numberCategory: TextView = view.settingsLineNumberCategory
        val numberEditText: EditText = view.settingsLineEditText
        /**
         * The watcher currently attached to numberEditText, kept so the next bind can remove it.
         * Without this, a recycled EditText would keep the previous entry's watcher and report
         * edits to the wrong parameter.
         */
        var textWatcher: TextWatcher? = null
    }

    inner class ActionSettingsViewHolder(view: SettingsLineActionBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsLineActionLabel
        val actionBtn: AppCompatButton = view.settingsLineActionButton
        /**
         * Captured from the freshly inflated button, so the original colours can be restored when
         * a row that was greyed out while disabled is bound again as enabled.
         */
        val actionBtnTextColors = actionBtn.textColors
    }

    inner class ActionSettingsDrawableViewHolder(view: SettingsActionDrawableBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsLineActionLabel
        /**
         * Clicks are handled on the whole row through itemView, not on this image.
         */
        val actionImage: ImageView = view.settingsLineActionButton
    }

    // ViewHolder for the SliderSettings layout
    inner class SliderSettingsViewHolder(view: SettingsLineSliderInputBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsSliderLabel
        val slider: SeekBar = view.settingsSliderSlider
        val answerText: TextView = view.settingsSliderValue
    }

    // ViewHolder for the Section layout
    inner class SectionSettingsViewHolder(view: SettingsLineSectionInputBinding) :
        ViewHolder(view.root) {
        val labelText: TextView = view.settingsSliderLabel
    }

    // inflate the layout based on view type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every branch inflates with attachToParent false because RecyclerView attaches the row
        // itself. Each binding must be paired with its own holder type, because onBindViewHolder
        // casts by entry type.
        return when (viewType) {
            SWITCH_VIEW_TYPE -> {
                val view = SettingsLineSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                 SwitchViewHolder(view)
            }
            CHECKBOX_VIEW_TYPE -> {
                val view = SettingsLineCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CheckBoxSettingsViewHolder(view)
            }
            TWOCHOICE_VIEW_TYPE -> {
                val view = SettingsLineTwoChoiseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TwoChoicesSettingsViewHolder(view)
            }
            SPINNER_VIEW_TYPE -> {
                val view= SettingsLineSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpinnerSettingsViewHolder(view)
            }
            NUMBERINPUT_VIEW_TYPE -> {
                val view = SettingsLineNumberInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                NumberInputSettingsViewHolder(view)
            }

            ACTIONSETTINGS_VIEW_TYPE -> {
                val view = SettingsLineActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActionSettingsViewHolder(view)
            }

            SLIDER_VIEW_TYPE -> {
                val view= SettingsLineSliderInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SliderSettingsViewHolder(view)
            }

            SECTION_VIEW_TYPE -> {
                val view = SettingsLineSectionInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionSettingsViewHolder(view)
            }

            ACTIONSETTINGSDRAWABLE_VIEW_TYPE -> {
                val view = SettingsActionDrawableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActionSettingsDrawableViewHolder(view)
            }
            else -> {
                // Only reached if a view type outside the constants above is requested.
                throw IllegalArgumentException("wrong view type")
            }
        }
    }

    override fun getItemCount(): Int = settingsParameters.size

    /**
     * The casts in each branch rely on getItemViewType and onCreateViewHolder agreeing for this
     * position; if they disagree, a ClassCastException is thrown here.
     */
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val settingsParameter = settingsParameters[pos]

        // SWITCH VIEW HOLDER
        if (settingsParameter is SettingsParameter.SwitchSettings) {
            Timber.i("SettingsAdapter onBindViewHolder settingsParameters:" + settingsParameters.size + " position: " + pos)
            var switchViewHolder = holder as SwitchViewHolder
            // The old listener is removed before isChecked is restored, so putting a recycled row
            // into the entry's state is not reported as a user toggle.
            switchViewHolder.switchField.setOnCheckedChangeListener(null)

            switchViewHolder.switchField.text = settingsParameter.title

            // toBoolean gives true only for "true", ignoring case. A null answer skips the
            // assignment, so the switch keeps the checked state the view already has.
            var switchAnswer = settingsParameter.answer?.toBoolean()
            if (switchAnswer != null) {
                switchViewHolder.switchField.isChecked = switchAnswer
            }
            // When the switch is turned on, requires permissions and they are not all granted, it
            // is set back to unchecked and the permissions are requested. Setting isChecked to
            // false inside this listener runs the listener again with false, which goes through
            // the else branch and reports "false"; "true" is reported only on a later toggle once
            // the permissions are held.
            switchViewHolder.switchField.setOnCheckedChangeListener() { buttonView, isChecked ->

                if (isChecked && settingsParameter.requiresPermission != null) {
                    if (!(settingsParameter.requiresPermission).hasAllPermissions(MyApp.instance)) {
                        switchViewHolder.switchField.isChecked = false
                        ActivityCompat.requestPermissions(
                            activity,
                            settingsParameter.requiresPermission,
                            REQ_PERM
                        )
                    } else {
                        settingsParameter.onValueSelected(isChecked.toString()) {
                            if (settingsParameter.dependedSetting > -1) {
                                notifyItemChanged(settingsParameter.dependedSetting)
                            }
                        }
                    }
                } else {
                    // This branch covers turning the switch off, and turning it on when no
                    // permission is required.
                    settingsParameter.onValueSelected(isChecked.toString()) {
                        if (settingsParameter.dependedSetting > -1) {
                            notifyItemChanged(settingsParameter.dependedSetting)
                        }
                    }
                }
            }

            // The click listener only hides the keyboard; the value still arrives through the
            // checked-change listener above.
            switchViewHolder.switchField.setOnClickListener {
                activity.hideSoftKeyboard()
            }

            // CHECKBOX VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.CheckBoxSettings) {
            var checkBoxViewHolder = holder as CheckBoxSettingsViewHolder
            checkBoxViewHolder.labelText.text = settingsParameter.title

            // Cleared for the same reason as the switch: restoring isChecked must not reach the
            // previous binding's listener.
            checkBoxViewHolder.checkBox.setOnCheckedChangeListener(null)
            var checkBoxAnswer = settingsParameter.answer?.toBoolean()
            if (checkBoxAnswer != null) {
                checkBoxViewHolder.checkBox.isChecked = checkBoxAnswer
            }

            // Each toggle forwards "true" or "false" and rebinds the dependent row if
            // dependedSetting is zero or more.
            checkBoxViewHolder.checkBox.setOnCheckedChangeListener() { buttonView, isChecked ->
                settingsParameter.onValueSelected(isChecked.toString()) {
                    if (settingsParameter.dependedSetting > -1) {
                        notifyItemChanged(settingsParameter.dependedSetting)
                    }
                }
            }

            checkBoxViewHolder.checkBox.setOnClickListener {
                activity.hideSoftKeyboard()
            }

            // SPINNER VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.SpinnerSettings) {
            var spinnerViewHolder = holder as SpinnerSettingsViewHolder
            spinnerViewHolder.labelText.text = settingsParameter.title
            spinnerViewHolder.initSpinner(settingsParameter)

            // TWO CHOICES VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.TwoChoices) {
            var twoChoicesViewHolder = holder as TwoChoicesSettingsViewHolder
            twoChoicesViewHolder.labelText.text = settingsParameter.title

            // Both colour lists are resolved from the application context on every bind and
            // captured by updateTwoChoiceUI and the click completions.
            val redColor = ContextCompat.getColorStateList(MyApp.instance, R.color.text_color_red)
            val blackColor = ContextCompat.getColorStateList(MyApp.instance, R.color.text_color)
            twoChoicesViewHolder.value1.text = settingsParameter.value1description
            twoChoicesViewHolder.value2.text = settingsParameter.value2description

            // Restyles the pair from parameter.answer. With answer equal to value2, value2 turns
            // red and bold and value1 turns black and normal, and the content descriptions swap
            // between the selected and unselected strings. An answer matching neither value leaves
            // the styling as it was and updates only the label's description.
            fun updateTwoChoiceUI(
                viewHolder: TwoChoicesSettingsViewHolder,
                parameter: SettingsParameter.TwoChoices
            ) {
                if (parameter.answer == parameter.value1) {
                    viewHolder.value1.setTextColor(redColor)
                    // Passing the current typeface keeps its family while adding bold; the other
                    // option is reset with null, which means the default family.
                    viewHolder.value1.setTypeface(viewHolder.value1.typeface, Typeface.BOLD)
                    viewHolder.value2.setTypeface(null, Typeface.NORMAL)
                    viewHolder.value2.setTextColor(blackColor)
                    viewHolder.value1.contentDescription = "${parameter.title} ${Localizations.leftBtnSel}"
                    viewHolder.value2.contentDescription = "${parameter.title} ${Localizations.rightBtnOf}"

                } else if (parameter.answer == parameter.value2) {
                    viewHolder.value2.setTextColor(redColor)
                    viewHolder.value2.setTypeface(
                        viewHolder.value2.typeface, Typeface.BOLD)
                    viewHolder.value1.setTypeface(null, Typeface.NORMAL)
                    viewHolder.value1.setTextColor(blackColor)
                    viewHolder.value1.contentDescription = "${parameter.title} ${Localizations.leftBtnOf}"
                    viewHolder.value2.contentDescription = "${parameter.title} ${Localizations.rightBtnSel}"
                }
                viewHolder.labelText.contentDescription =
                    String.format(Localizations.wearingHandSide, parameter.answer)
            }
            updateTwoChoiceUI(twoChoicesViewHolder, settingsParameter)

            twoChoicesViewHolder.value1.setOnClickListener {
                // The completion restyles the pair after the answer has been updated and rebinds
                // the dependent row. The keyboard is hidden after onValueSelected returns.
                settingsParameter.onValueSelected(settingsParameter.value1) {
                    updateTwoChoiceUI(twoChoicesViewHolder, settingsParameter)
                    if(settingsParameter.dependedSetting > -1) {
                        notifyItemChanged(settingsParameter.dependedSetting)
                    }
                }
                activity.hideSoftKeyboard()
            }
            twoChoicesViewHolder.value2.setOnClickListener {
                // Here the keyboard is hidden inside the completion, so it happens only when that
                // completion is invoked.
                settingsParameter.onValueSelected(settingsParameter.value2) {
                    updateTwoChoiceUI(twoChoicesViewHolder, settingsParameter)
                    if(settingsParameter.dependedSetting > -1) {
                        notifyItemChanged(settingsParameter.dependedSetting)
                    }
                    activity.hideSoftKeyboard()
                }
            }
            // The separator is drawn in the normal or disabled text colour, depending on the
            // entry's enabled flag.
            twoChoicesViewHolder.separator.setBackgroundColor(
                ContextCompat.getColor(activity, if(settingsParameter.enabled) R.color.primaryTextColor else R.color.primaryTextColorDisabled)
            )

            // NUMNER INPUT VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.NumberTextInput) {
            var numberInputViewHolder = holder as NumberInputSettingsViewHolder
            numberInputViewHolder.labelText.text = settingsParameter.title

            // The previous watcher is removed before setText, so restoring the stored answer is
            // not reported as a user edit.
            numberInputViewHolder.textWatcher?.let { numberInputViewHolder.numberEditText.removeTextChangedListener(it) }
            numberInputViewHolder.textWatcher = null
            numberInputViewHolder.numberEditText.setText(settingsParameter.answer)

            // desc is used as a format string filled with the current text. For example, desc "%s
            // units" and text "12" give title + ", 12 units"; with a null desc the label reads
            // just the title.
            numberInputViewHolder.labelText.contentDescription = settingsParameter.title + (settingsParameter.desc?.let {
                ", " + String.format(
                    it,
                    numberInputViewHolder.numberEditText.text.toString())
            } ?: "")
            // The node text is built each time accessibility queries the field, so it reflects the
            // live text. A null desc sets the node text to null.
            numberInputViewHolder.numberEditText.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.text = settingsParameter.desc?.let {
                        String.format(
                            it,
                            numberInputViewHolder.numberEditText.text.toString())
                    }
                }
            }

            numberInputViewHolder.numberCategory.text = settingsParameter.numCategory
            // A single-space description is set in place of the category text, so screen readers
            // get a blank description for this view.
            numberInputViewHolder.numberCategory.contentDescription = " "


            // The watcher is attached only for enabled entries; disabled rows leave textWatcher
            // null and report nothing.
            if (settingsParameter.enabled){
                numberInputViewHolder.numberEditText.selectAll()
                numberInputViewHolder.numberEditText.clearFocus()

                numberInputViewHolder.numberEditText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // A snapshot of the text before each change, used to roll back a rejected
                        // edit.
                        before = p0.toString()
                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        p0?.let {
                            // Only text with exactly one dot is checked. For "12.34", the length
                            // is 5 and the dot index is 2, and 5 - 2 = 3 > 2, so it is rejected.
                            // For "12.3", 4 - 2 = 2, so it is accepted. Text with two dots, such
                            // as "1.2.3", splits into three parts and passes.
                            val split = it.split(".")
                            // Reject more than one digit after the decimal point
                            if (split.size == 2 && it.length - it.indexOf(".") > 2) {
                                // This setText re-enters the watcher: the nested pass sees the
                                // restored text as a change and reports it through its own
                                // afterTextChanged. Setting changed to false afterwards stops the
                                // outer afterTextChanged from reporting it a second time.
                                numberInputViewHolder.numberEditText.setText(before)
                                // The cursor is moved to the end, because setText would otherwise
                                // leave it at the start.
                                numberInputViewHolder.numberEditText.setSelection(numberInputViewHolder.numberEditText.text.length)
                                changed = false
                            } else changed = before != it.toString()
                        }
                    }

                    // The new text is forwarded without a completion, so no dependent row is
                    // rebound. A focus accessibility event follows 500 ms later on the main
                    // looper, prompting services to pick up the field again, whose node text the
                    // delegate above builds.
                    override fun afterTextChanged(p0: Editable?) {
                        if (changed) {
                            settingsParameter.onValueSelected(p0.toString())
                            Handler(Looper.getMainLooper()).postDelayed({
                                numberInputViewHolder.numberEditText.sendAccessibilityEvent(
                                    AccessibilityEvent.TYPE_VIEW_FOCUSED
                                )
                            }, 500)
                        }
                    }

                    var before: String? = null
                    private var changed = false
                }.also { numberInputViewHolder.textWatcher = it })
            }
            // ACTION VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.ActionSettings) {
            var actionViewHolder = holder as ActionSettingsViewHolder
            actionViewHolder.labelText.text = settingsParameter.title

            // The button shows actonName, while its spoken description combines the title and
            // btnDesc.
            actionViewHolder.actionBtn.text = settingsParameter.actonName
            actionViewHolder.actionBtn.contentDescription = "${settingsParameter.title}, ${settingsParameter.btnDesc}"
            actionViewHolder.actionBtn.setOnClickListener {
                // Action rows never call onValueSelected; a tap only calls store.
                settingsParameter.store()
            }
            actionViewHolder.labelText.contentDescription = "${settingsParameter.title}, ${settingsParameter.btnDesc}"
            // ACTION DRAWABLE VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.ActionSettingsDrawable) {
            var actionViewHolder = holder as ActionSettingsDrawableViewHolder
            actionViewHolder.labelText.text = settingsParameter.title

            actionViewHolder.actionImage.setImageResource(settingsParameter.drawableRes)
            // The whole row is the click target, so tapping the label or the image both call
            // store.
            actionViewHolder.itemView.setOnClickListener {
                settingsParameter.store()
            }
            actionViewHolder.labelText.contentDescription = "${settingsParameter.title}"
            // SLIDER VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.SliderSettings) {
            var sliderViewHolder = holder as SliderSettingsViewHolder
            sliderViewHolder.labelText.text = settingsParameter.title

            // A null answer is shown as "0" in the text and its description.
            sliderViewHolder.answerText.text = settingsParameter.answer ?: "0"
            sliderViewHolder.answerText.setContentDescription(
                String.format(
                    Localizations.nbCigarettes,
                    settingsParameter.answer ?: "0"
                )
            )

            // max is set before progress because SeekBar clamps progress to the current max; the
            // other order would clamp against the previous entry's max.
            sliderViewHolder.slider.max = settingsParameter.maxValue
            // An answer that is null or not an integer puts the slider at 0.
            sliderViewHolder.slider.progress = settingsParameter.answer?.toIntOrNull() ?: 0
            sliderViewHolder.slider.contentDescription= String.format(Localizations.nbCigarettes, sliderViewHolder.slider.progress)

            sliderViewHolder.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Programmatic progress changes, such as the one made during binding, are not
                    // reported; only drags by the user are.
                    if(fromUser) {
                        sliderViewHolder.answerText.text = progress.toString()
                        // The completion is empty, so slider changes never rebind a dependent row.
                        settingsParameter.onValueSelected(progress.toString()) {
                        }
                        sliderViewHolder.slider.setContentDescription(
                            String.format(
                                Localizations.nbCigarettes,
                                sliderViewHolder.slider.progress
                            )
                        )
                        sliderViewHolder.answerText.setContentDescription(
                            String.format(
                                Localizations.nbCigarettes,
                                sliderViewHolder.slider.progress
                            )
                        )
                    }
                }

                // Only per-step changes matter here; the start of a touch is ignored.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                // The end of a touch is ignored as well, because each step has already been
                // reported.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
            // SECTION VIEW HOLDER
        } else if (settingsParameter is SettingsParameter.Section) {
            var sectionViewHolder = holder as SectionSettingsViewHolder
            sectionViewHolder.labelText.text = settingsParameter.title
            // INVISIBLE keeps the row's height for an empty title, where GONE would collapse the
            // label.
            sectionViewHolder.labelText.visibility = if (settingsParameter.title.length > 0) View.VISIBLE else View.INVISIBLE
        }
        // Only direct children of the row are enabled or disabled; deeper descendants keep their
        // own state. A disabled AppCompatButton is greyed. The action button's captured colours
        // are restored when its row is enabled again; any other greyed button keeps light grey.
        if(holder.itemView is ViewGroup) {
            for(i in 0 until (holder.itemView as ViewGroup).childCount) {
                val child = (holder.itemView as ViewGroup).getChildAt(i)
                child.isEnabled = settingsParameter.enabled
                if (!child.isEnabled) {
                    // Change text color to gray when item is disabled
                    (child as? AppCompatButton)?.setTextColor(Color.LTGRAY)
                } else if (holder is ActionSettingsViewHolder && child === holder.actionBtn) {
                    holder.actionBtn.setTextColor(holder.actionBtnTextColors)
                }
            }
        } else {
            // A row whose root is not a ViewGroup has its enabled flag set on the root itself.
            holder.itemView.isEnabled = settingsParameter.enabled
        }
    }

    /**
     * This when has no else branch, so it compiles only while it covers every subtype. Adding a
     * subtype to SettingsParameter forces a new view type here, plus matching branches in
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val setting = settingsParameters[position]
        return when (setting) {
            is SettingsParameter.SwitchSettings -> SWITCH_VIEW_TYPE
            is SettingsParameter.CheckBoxSettings -> CHECKBOX_VIEW_TYPE
            is SettingsParameter.TwoChoices -> TWOCHOICE_VIEW_TYPE
            is SettingsParameter.SpinnerSettings -> SPINNER_VIEW_TYPE
            is SettingsParameter.NumberTextInput -> NUMBERINPUT_VIEW_TYPE
            is SettingsParameter.ActionSettings -> ACTIONSETTINGS_VIEW_TYPE
            is SettingsParameter.SliderSettings -> SLIDER_VIEW_TYPE
            is SettingsParameter.Section -> SECTION_VIEW_TYPE
            is SettingsParameter.ActionSettingsDrawable -> ACTIONSETTINGSDRAWABLE_VIEW_TYPE
        }
    }

    /**
     * All row holders derive from this type. Because rows are inflated without being attached,
     * rootView is the inflated view itself when the holder is built.
     */
    open inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView)
}
