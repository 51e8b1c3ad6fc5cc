/*
 * Binds a list of cards to a RecyclerView as one plain RadioButton per row, built in code with no
 * layout file. The list is kept by reference, so the owner changes it and must notify the adapter
 * itself.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.models.datamodels.Card;

import java.util.List;

/**
 * Shows each card as a row marked when it is the selected one; the subclass decides which that is.
 */
public abstract class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Card> cards;

    protected CardAdapter(Context context, List<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    protected abstract boolean isSelected(Card card);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The class is anonymous because RecyclerView.ViewHolder is abstract, and the row view is
        // the button itself.
        return new RecyclerView.ViewHolder(new RadioButton(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = cards.get(position);
        RadioButton row = (RadioButton) holder.itemView;
        // For last four digits 4242, the row reads "**** 4242".
        row.setText("**** " + card.getLastFour());
        row.setChecked(isSelected(card));
        // Rows ignore taps, so touching one never toggles it. The mark changes only when the row
        // is bound again.
        row.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
