/*
 * RecyclerView adapter for FAQ entries that expand on tap. Tapping a row flips the question's
 * answered flag, and notifyItemChanged rebinds that row. bindQuestion then shows or hides the
 * answer from the flag. The list is used as given, so the flags change the caller's Question
 * objects directly.
 */
package com.galnorix.vmp.ui.dialog.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Question;
import com.galnorix.vmp.utils.AppHelper;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    public List<Question> items;
    public LayoutInflater inflater;

    public FAQAdapter(Context context, List<Question> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = items.get(position);
        holder.bindQuestion(question);
        // The click handler captures this bind's question and position. Each rebind replaces the
        // previous handler.
        holder.itemView.setOnClickListener(v -> onItemClick(question, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tapping a collapsed row sets answered to true. The rebind makes the answer VISIBLE, and a
     * second tap hides it again.
     */
    public final void onItemClick(Question item, int position, View view) {
        item.setAnswered(!item.isAnswered());
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, answerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.text_title);
            answerView = itemView.findViewById(R.id.text_answer);
            // Set once per holder so links inside the HTML answers can be tapped in every row this
            // holder binds.
            answerView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public final void bindQuestion(Question question) {
            boolean selected = question.isAnswered();
            // The answer text is set even while hidden, so a recycled holder never keeps the
            // previous row's answer.
            answerView.setVisibility(selected ? View.VISIBLE : View.GONE);
            titleView.setText(question.getText());
            answerView.setText(AppHelper.fromHtml(question.getAnswer()));
        }

    }
}
