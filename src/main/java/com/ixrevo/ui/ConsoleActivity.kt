/*
 * Shows a live, newest-first log from the shared BLE auto-scan manager. onCreate gives the
 * RecyclerView a generic adapter with a single row layout, then sets a log handler on the manager.
 * That handler timestamps each message, puts it at the front of messages on the UI thread and
 * passes the whole list back to the adapter. onDestroy replaces the handler with an empty lambda
 * so the long-lived manager stops holding this activity.
 */
package com.ixrevo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrevo.services.bluetoothManager.HUBAutoScanBLEManager
import com.ixrevo.smokebeat.databinding.ActivityConsoleBinding
import com.ixrevo.smokebeat.databinding.LiConsoleMessageAdapterBinding
import com.ixrevo.utils.GenericAdapter
import com.ixrevo.watcher.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ConsoleActivity : BaseActivity() {
    lateinit var binding: ActivityConsoleBinding
    /**
     * Index 0 is always the latest entry. Nothing removes entries while the activity lives, and
     * the same list instance goes to setItems on every update.
     */
    val messages: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_console)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = object : GenericAdapter<String>() {
                override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return LiConsoleMessageAdapterBinding.inflate(LayoutInflater.from(this@run.context), parent, false).run {
                        ConsoleMessageViewHolder(this, context)
                    }
                }

                override fun getLayoutId(position: Int, obj: String): Int {
                    return R.layout.li_console_message_adapter
                }
            }
        }

        // Entries look like "[day/month hours:minutes:seconds] message" with no year. The time is
        // taken when the handler runs, before the switch to the UI thread.
        HUBAutoScanBLEManager.shared(this).logHandler = {
            val entry = "[" + SimpleDateFormat("dd/MM HH:mm:ss").format(Date()) + "] " + it
            // The handler may be called off the main thread, so the list and the adapter are only
            // touched inside runOnUiThread.
            runOnUiThread {
                messages.add(0, entry)
                binding.recyclerView.adapter?.let {
                    when (it) {
                        is GenericAdapter<*> -> (it as GenericAdapter<String>).setItems(messages)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Swapping in an empty lambda drops the captured activity and binding from the shared
        // manager.
        HUBAutoScanBLEManager.shared(this).logHandler = {}
        super.onDestroy()
    }

    /**
     * ViewHolder displaying a single console log message.
     */
    class ConsoleMessageViewHolder(private val binding: LiConsoleMessageAdapterBinding, val context: Context) : RecyclerView.ViewHolder(binding.root),
        GenericAdapter.Binder<String> {

        override fun bind(data: String, searchedText: String) {
            with(itemView) {
                with(binding) {
                    message.text = data
                }
            }
        }
    }
}
