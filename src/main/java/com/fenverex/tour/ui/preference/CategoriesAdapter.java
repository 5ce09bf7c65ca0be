package com.fenverex.tour.ui.preference;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.databinding.ItemCategoryBinding;
import com.fenverex.tour.extensions.android.ContextKt;
import com.fenverex.tour.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Lists all categories, archived ones included, optionally followed by one "add" row. Positions
 * reported to the listeners index the categories; the add row reports categories.size().
 */
public final class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_CATEGORY = 1;
    private static final int VIEW_TYPE_ADD = 2;

    @Nullable
    private final OnItemClickListener onItemLongClickListener;
    @NonNull
    private final OnItemClickListener onItemClickListener;
    /**
     * Adds the name of the linked timr category to each row title.
     */
    private final boolean showTimrCategory;
    private final boolean showAddItem;

    private final List<Category> categories = new ArrayList<>();

    public CategoriesAdapter(@Nullable OnItemClickListener onItemLongClickListener,
                             @NonNull OnItemClickListener onItemClickListener,
                             boolean showTimrCategory,
                             boolean showAddItem) {
        this.onItemLongClickListener = onItemLongClickListener;
        this.onItemClickListener = onItemClickListener;
        this.showTimrCategory = showTimrCategory;
        this.showAddItem = showAddItem;
    }

    /**
     * Copies the items, so later changes to the caller's list don't reach the adapter.
     */
    public void updateCategories(@NonNull List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * @throws NoSuchElementException if no listed category has this id
     */
    @NonNull
    public Category getCategory(int id) {
        for (Category category : categories) {
            if (category.getId() == id) {
                return category;
            }
        }
        throw new NoSuchElementException("No category with id " + id);
    }

    @NonNull
    public Category getItem(int position) {
        return categories.get(position);
    }

    public boolean isAddItem(int position) {
        return showAddItem && position == categories.size();
    }

    @Override
    public int getItemCount() {
        return showAddItem ? categories.size() + 1 : categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? VIEW_TYPE_ADD : VIEW_TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The add row has its own view type, so its pen icon is never recycled into a category row.
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding, onItemClickListener, onItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemCategoryBinding binding = ((CategoryViewHolder) holder).getBinding();
        Context context = holder.itemView.getContext();
        if (isAddItem(position)) {
            // Same look as the add item of the tour screens: grey card, pen icon, "add" label.
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey_200_dark));
            binding.imageviewTag.setImageDrawable(ContextKt.getTintedDrawable(context, R.drawable.ic_fa_pen, R.color.grey_500_dark));
            binding.textCategoryTitle.setText(context.getString(R.string.add));
            return;
        }
        Category category = categories.get(position);
        int color = category.getColor();
        // Active categories get a pastel of their colour (alpha 0x50 over white), archived ones
        // the grey card; the tag icon always shows the full colour.
        int transparentColor = ColorUtils.compositeColors((color & 0xffffff) | 0x50000000, Color.WHITE);
        binding.cardView.setCardBackgroundColor(category.getArchived()
                ? ContextCompat.getColor(context, R.color.grey_200_dark) : transparentColor);
        binding.imageviewTag.setColorFilter(color);

        String title = category.getName();
        if (showTimrCategory && category.getTimrName() != null) {
            title = context.getString(R.string.category_title_timr, title, category.getTimrName());
        }
        if (category.getArchived()) {
            title = context.getString(R.string.category_title_archived, title);
        }
        binding.textCategoryTitle.setText(title);
    }

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryBinding binding;

        CategoryViewHolder(ItemCategoryBinding binding,
                           @NonNull OnItemClickListener onItemClickListener,
                           @Nullable OnItemClickListener onItemLongClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at click time, so it stays right after updates shift rows.
            binding.itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(getAdapterPosition());
                }
            });
            binding.itemView.setOnLongClickListener(view -> {
                if (onItemLongClickListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return false;
                }
                onItemLongClickListener.onItemClick(getAdapterPosition());
                return true;
            });
        }

        ItemCategoryBinding getBinding() {
            return binding;
        }
    }
}
