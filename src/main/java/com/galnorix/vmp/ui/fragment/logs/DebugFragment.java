/*
 * Shows a one-time dump of the device log in a TextView. When the view is created, it runs logcat,
 * numbers each line starting from 1, and draws lines containing "E/" in red. The whole dump is
 * read synchronously inside onViewCreated. The finally block closes the reader and destroys the
 * process whether the loop ends normally or with an exception.
 */
package com.galnorix.vmp.ui.fragment.logs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnorix.vmp.R;
import com.galnorix.vmp.common.navigation.screen.MainPageFragment;
import com.galnorix.vmp.ui.fragment.BaseFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DebugFragment extends BaseFragment implements MainPageFragment {

    public TextView logView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logView = view.findViewById(R.id.log_view);

        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("logcat -d *:I -v tag row");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            int i = 1;
            while((line = bufferedReader.readLine()) != null) {
                logView.append(i + ".   ");

                // The check matches "E/" anywhere in the line, so a lower-priority message whose
                // text contains it is also coloured red.
                if (line.contains("E/")) {
                    Spannable spannable = new SpannableString(line);

                    // The span covers the whole line, from 0 to its length, but not the number
                    // prefix appended before it.
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, line.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    logView.append(spannable);
                }
                else
                    logView.append(line);

                logView.append("\n");
                i++;
            }
        } catch (IOException e) {
            // On failure, the view keeps whatever lines were appended before the error.
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // destroy() ends the logcat process if it is still running after an early exit
                // from the loop.
                process.destroy();
            }
        }
    }

    @Override
    public Page getPage() {
        return Page.DEBUG;
    }
}
