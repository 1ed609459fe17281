/*
 * Shows the final result of a firmware update: green text with the server firmware version on
 * success, red text on failure. Two argument keys drive it. One is a success flag that defaults to
 * true. The other is an optional message that replaces the generic failure explanation when it is
 * not empty. All views are looked up and filled once in onCreateView.
 */
package com.ixrevo.firmwareupdate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrevo.MyApp;
import com.ixrevo.watcher.R;

public class UpdateCompleteFragment extends Fragment {


    public static final String OTA_MESSAGE = "ota_message";
    public static final String OTA_SUCCESS = "ota_success";
    TextView tvBottomText;
    TextView tvTopText;
    ImageView ivCircle, ivIcon;
    /**
     * This stays null when there are no arguments. That does no harm, because success then stays
     * true and the failure branch, the only place that reads it, is never reached.
     */
    String message;

    public UpdateCompleteFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        boolean success=true;
        Bundle bundle = getArguments();

        if(bundle!=null){
            // A missing key counts as success, and a missing message becomes an empty string
            // rather than null.
            success = bundle.getBoolean(OTA_SUCCESS,true);
            message = bundle.getString(OTA_MESSAGE,"");
        }


        View rootView = inflater.inflate(R.layout.update_complete, container, false);

        tvBottomText = rootView.findViewById(R.id.bottom_text);
        tvTopText =rootView.findViewById(R.id.top_text);
        ivCircle = rootView.findViewById(R.id.circle);
        ivIcon =rootView.findViewById(R.id.circle_icon);

        if(success) {
            // Uses the same stored server firmware value as the instructions screen, empty if
            // absent.
            tvTopText.setText(getString(R.string.firmware_update_success_text, MyApp.instance.getSharedPreferences("safebeing", Context.MODE_PRIVATE).getString("server_firmware", "")));
            tvTopText.setTextColor(Color.parseColor("#80af41"));

            tvBottomText.setText(R.string.firmware_update_success_text_bottom);
            tvBottomText.setTextColor(Color.parseColor("#80af41"));
            ivCircle.setImageResource(R.drawable.ellipse_ok);
            ivIcon.setImageResource(R.drawable.v);
        }else{
            tvTopText.setText(R.string.firmware_update_fail_text);

            tvTopText.setTextColor(Color.parseColor("#e22630"));

            // An empty message means no detail was given, so the generic failure text is shown
            // instead.
            if(message.isEmpty()){
                tvBottomText.setText(R.string.firmware_update_fail_text_bottom) ;
            }else{
                tvBottomText.setText(message) ;
            }
            tvBottomText.setTextColor(Color.parseColor("#e22630"));
            ivCircle.setImageResource(R.drawable.ellipse_fail);
            ivIcon.setImageResource(R.drawable.x);
        }

        return rootView;
    }





}
