/*
 * Feeds a RecyclerView with one card per category, followed by a trailing add card, and highlights
 * the card whose category id matches selectedCategoryId. updateCategories replaces the list and
 * the selection together and then redraws every card. Clicks leave through OnItemClickListener: a
 * category card reports its id, read back from the stable item id, and the add card reports an add
 * request. The add card always sits at position categories.size(), and getItemId, getItemViewType
 * and onBindViewHolder all test that position.
 */
package com.fenverex.tour.ui.details;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.R;
import com.fenverex.tour.data.model.Category;
import com.fenverex.tour.databinding.ItemCategoryBinding;
import com.fenverex.tour.extensions.android.ContextKt;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_CATEGORY = 1;
    private static final int VIEW_TYPE_ADD = 2;
    /**
     * Starts at 0 until set. If no category has this id, no card is highlighted and
     * getSelectedItemPosition returns -1.
     */
    private int selectedCategoryId;

    /**
     * Both holders check it for null before calling, so a null listener just ignores clicks.
     */
    public interface OnItemClickListener {
        void onCategorySelected(int id);

        void onAddClicked();
    }

    private final OnItemClickListener onItemClickListener;

    /**
     * The adapter's own list; updateCategories copies the caller's items into it, so later changes
     * to the caller's list do not show until the next update.
     */
    private final List<Category> categories = new ArrayList<>();

    public CategoryAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Stable ids let RecyclerView match views across notifyDataSetChanged. The add card uses
        // -1 and each category uses its own id, so category ids need to be unique and different
        // from -1.
        setHasStableIds(true);
    }

    public void setSelectedCategoryId(final int categoryId) {
        this.selectedCategoryId = categoryId;
        // Redraws everything, because the previously selected card and the newly selected one both
        // change colours and their positions are not tracked.
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        // Example: ids [4, 7, 9] with 7 selected gives position 1. With 3 selected, the lookup
        // yields null and indexOf returns -1.
        return categories.indexOf(getSelectedCategory());
    }

    private Category getSelectedCategory() {
        // Linear scan; if two categories share an id, the first one wins.
        for (Category category : categories) {
            if (category.getId() == selectedCategoryId) {
                return category;
            }
        }
        return null;
    }

    public void updateCategories(final List<Category> categories, final int selectedCategoryId) {
        this.categories.clear();
        this.categories.addAll(categories);
        // The selection is set after the list is refilled, so its single notifyDataSetChanged
        // covers both changes.
        setSelectedCategoryId(selectedCategoryId);
    }

    @Override
    public int getItemCount() {
        // Example: 3 categories give 4 items, positions 0 to 2 for categories and 3 for the add
        // card; an empty list shows only the add card.
        return categories.size() + 1;
    }

    /**
     * CategoryViewHolder reads this id back as the clicked category's id, so for categories it
     * must be the int id widened to long.
     */
    @Override
    public long getItemId(int position) {
        // stable id for add button
        return position == categories.size() ? -1 : categories.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == categories.size()) ? VIEW_TYPE_ADD : VIEW_TYPE_CATEGORY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same item layout; only the holder's click handling and the
        // binding step differ.
        if (viewType == VIEW_TYPE_CATEGORY) {
            ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(binding, onItemClickListener);
        } else if (viewType == VIEW_TYPE_ADD) {
            ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AddViewHolder(binding, onItemClickListener);
        } else {
            // Only reached for a view type other than the two this adapter returns.
            throw new IllegalArgumentException(String.valueOf(viewType));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            Category category = categories.get(position);
            int color = category.getColor();
            // Keeps the RGB of the category colour, sets its alpha to 0x50 (80 of 255), and
            // composites it over white. The result is an opaque, pale tint of the same hue.
            int transparentColor = ColorUtils.compositeColors((color & 0xffffff) | 0x50000000, Color.WHITE);
            boolean isSelected = category.getId() == selectedCategoryId;
            // Selected: full colour card with a tinted backing behind the icon. Unselected: pale
            // tint card with no icon backing.
            categoryViewHolder.getBinding().cardView.setCardBackgroundColor(isSelected ? color : transparentColor);
            categoryViewHolder.getBinding().imageviewTag.setBackgroundColor(isSelected ? transparentColor : Color.TRANSPARENT);
            categoryViewHolder.getBinding().imageviewTag.setColorFilter(color);
            categoryViewHolder.getBinding().textCategoryTitle.setText(category.getName());
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // The add card uses fixed colours and a pen icon and is never shown as selected.
            addViewHolder.getBinding().cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_200_dark));
            addViewHolder.getBinding().imageviewTag.setImageDrawable(ContextKt.getTintedDrawable(holder.itemView.getContext(), R.drawable.ic_fa_pen, R.color.grey_500_dark));
            addViewHolder.getBinding().textCategoryTitle.setText(holder.itemView.getResources().getString(R.string.add));
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryBinding binding;

        CategoryViewHolder(ItemCategoryBinding binding, final OnItemClickListener onItemClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    // getItemId gives the stable id of the bound position, which is the category
                    // id; it is narrowed back to int here.
                    onItemClickListener.onCategorySelected((int) getItemId());
                }
            });
        }

        public ItemCategoryBinding getBinding() {
            return binding;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryBinding binding;

        AddViewHolder(ItemCategoryBinding binding, final OnItemClickListener onItemClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddClicked();
                }
            });
        }

        public ItemCategoryBinding getBinding() {
            return binding;
        }
    }
}
