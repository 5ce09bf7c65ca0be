/*
 * RecyclerView adapter that turns a list of InfoViewPagerItem into pages, each showing the item's
 * text and, when the item has a URL, a button that opens HelpActivity for that URL. The adapter
 * keeps a reference to the list it was given, so later changes to that list show only after the
 * adapter is notified.
 */
package com.fenverex.tour.ui.viewelements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.ui.preference.HelpActivity;

import java.util.List;
import java.util.Objects;

public final class HorizontalInfoViewPagerAdapter extends RecyclerView.Adapter<HorizontalInfoViewPagerAdapter.ViewHolder> {

    private final Context context;
    private final List<InfoViewPagerItem> data;

    public HorizontalInfoViewPagerAdapter(Context context, List<InfoViewPagerItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_info_page, parent, false);
        Objects.requireNonNull(itemView);
        return new HorizontalInfoViewPagerAdapter.ViewHolder(itemView);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final Button btn;


        public ViewHolder(View view) {
            super(view);
            View textViewView = view.findViewById(R.id.tv_info);
            this.textView = (TextView) textViewView;
            View buttonView = view.findViewById(R.id.buttonInfo);
            this.btn = (Button) buttonView;
        }

        public final void bind(InfoViewPagerItem item) {
            this.textView.setText(item.getText());
            // Visibility is set in both branches because holders are recycled; a button hidden for
            // an earlier item would otherwise stay hidden.
            if (item.getUrl() == null) {
                this.btn.setVisibility(View.GONE);
            } else {
                this.btn.setVisibility(View.VISIBLE);
            }

            ViewHolder holder = this;
            // The listener is replaced on every bind, so a recycled holder opens the URL of the
            // item it currently shows.
            this.btn.setOnClickListener(view -> openHelp(holder, item, view));
        }

        /**
         * Builds the HelpActivity intent from the item's URL and starts it from the item view's
         * context.
         */
        private static void openHelp(ViewHolder holder, InfoViewPagerItem item, View view) {
            Context context = holder.itemView.getContext();
            HelpActivity.Companion companion = HelpActivity.Companion;
            Context intentContext = holder.itemView.getContext();
            context.startActivity(companion.getIntent(intentContext, item.getUrl()));
        }

    }
}
