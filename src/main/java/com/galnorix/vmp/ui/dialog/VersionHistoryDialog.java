package com.galnorix.vmp.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.VersionHistoryItem;
import com.galnorix.vmp.ui.dialog.adapter.VersionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen list of past versions, opened from the What's new menu. Entries are
 * "version|date|changes" lines of R.array.version_history.
 */
public class VersionHistoryDialog extends FullScreenDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_faq;
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = requireContext();
        List<VersionHistoryItem> items = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.version_history)) {
            String[] parts = entry.split("\\|", 3);
            items.add(new VersionHistoryItem(parts[0], parts[1], parts[2]));
        }
        RecyclerView recyclerView = getContainer().findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new VersionHistoryAdapter(items));
    }
}
