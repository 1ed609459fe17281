/*
 * Shows customer support contact options from a CustomerSupportState passed as a serialized
 * argument. getInstance stores the state, and onCreateView reads it back and either fills the
 * phone and email rows with tap handlers or hides them. Tapping the phone opens the dialer, and
 * tapping the email opens a mailto compose intent and closes the dialog. A missing handler app is
 * ignored. The window is sized to its content height instead of the full height.
 */
package com.ixrevo.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ixrevo.configuration.CustomerSupportState
import com.ixrevo.smokebeat.databinding.DialogCustomerSupportBinding
import com.ixrevo.watcher.R

class CustomerSupportDialog : BaseDialogFragment() {

    private lateinit var binding: DialogCustomerSupportBinding

    companion object {

        const val DETAILS = "DETAILS"

        fun getInstance(supportDetails: CustomerSupportState): CustomerSupportDialog {
            val fragment = CustomerSupportDialog()
            Bundle().run {
                putSerializable(DETAILS, supportDetails)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_customer_support, container, false)

        val customerSupportState = requireArguments().getSerializable(DETAILS) as CustomerSupportState

        // The run block sets the phone text only when showPhone is true and returns that flag, so
        // the row is hidden when it is false.
        if (customerSupportState.showPhone.run {
                if (this) binding.tvPhone.text = customerSupportState.phone
                this
            }) {
            // The dial handler is attached only when a phone number is present; the number is read
            // again when the row is tapped.
            customerSupportState.phone?.let { _ ->
                binding.tvPhone.setOnClickListener {
                    Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", customerSupportState.phone, null))
                        .run { try { startActivity(this) } catch (e: ActivityNotFoundException) { } }
                }
            }
        } else binding.tvPhone.visibility = View.GONE

        if (customerSupportState.showEmail) {
            binding.tvEmail.text = customerSupportState.email
            binding.tvEmail.setOnClickListener {
                customerSupportState.email?.let {
                    sendEmailSingleRecipient(it)
                }
                // The dialog closes on an email tap even when no address was set.
                dismiss()
            }
        } else binding.tvEmail.visibility = View.GONE

        binding.tvCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    private fun sendEmailSingleRecipient(recipient: String) {
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$recipient")
        }
            .run { try { startActivity(this) } catch (e: ActivityNotFoundException) { } }
    }

    /**
     * Same width as the base, but WRAP_CONTENT height so the dialog fits its rows.
     */
    override fun setDialogParameters(size: Point, dialogWidthCoefficient: Float) {
        val newWidth = (size.x * dialogWidthCoefficient).toInt()
        setDialogParameters(newWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }
}
