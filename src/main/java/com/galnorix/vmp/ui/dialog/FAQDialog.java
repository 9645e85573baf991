/*
 * Full-screen dialog that lists numbered FAQ entries whose answers expand when tapped. Questions
 * and answers come from two string-array resources that are paired by index. They are loaded into
 * a list that the adapter shares. onStart builds the list UI again each time it runs but keeps the
 * loaded questions.
 */
package com.galnorix.vmp.ui.dialog;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Question;
import com.galnorix.vmp.ui.dialog.adapter.FAQAdapter;

import java.util.ArrayList;
import java.util.List;

public class FAQDialog extends FullScreenDialog {

    public RecyclerView recyclerView;
    public FAQAdapter adapter;
    /**
     * Kept across onStart calls. FAQAdapter toggles the answered flag on these same objects.
     */
    public List<Question> questions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_faq;
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = requireContext();
        // onStart can run more than once, so questions are loaded only while the list is empty.
        // This keeps entries from being added twice.
        if (questions.isEmpty()) loadQuestions(context);

        recyclerView = getContainer().findViewById(R.id.list);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_faq));
        // The check stops a second divider from being added when onStart runs again on the same
        // view.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(itemDecoration);

        adapter = new FAQAdapter(context, questions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Entry i becomes "(i + 1). question" paired with answer i, so index 0 is shown with the
     * prefix "1. ". The answers array must have at least as many entries as the questions array.
     */
    public final void loadQuestions(Context context) {
        String[] questionString = context.getResources().getStringArray(R.array.faq_questions);
        String[] answerString = context.getResources().getStringArray(R.array.faq_answers);
        for (int i = 0; i < questionString.length; i++) {
            questions.add(new Question((i + 1) + ". " + questionString[i], answerString[i]));
        }
    }

}
