/*
 * Holds a statistic row's view binding for the adapter and forwards clicks on the row, by adapter
 * position, to the listener given at construction.
 */
package com.fenverex.tour.ui.statistics;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.databinding.ListitemStatisticBinding;

class StatisticsItemViewHolder extends RecyclerView.ViewHolder {

    private final ListitemStatisticBinding binding;

    private final StatisticItemClickListener listener;

    StatisticsItemViewHolder(ListitemStatisticBinding binding, StatisticItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        binding.itemView.setOnClickListener(v -> {
            // A click while the row has no adapter position, such as during a layout change, is
            // dropped; a null listener also drops it.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onStatisticItemClicked(getAdapterPosition());
            }
        });
    }

    public ListitemStatisticBinding getBinding() {
        return binding;
    }
}
