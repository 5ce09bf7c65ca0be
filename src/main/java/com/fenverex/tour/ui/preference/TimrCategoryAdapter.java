/*
 * Lists drive log categories as single-choice radio rows, for picking one category or none. The
 * rows are the categories in list order, then one "do not sync" row, then an optional "add" row.
 * DO_NOT_SYNC_POSITION and ADD_POSITION hold the indices of those two rows, and update recomputes
 * them while it replaces the list. Clicks on category or do-not-sync rows return through
 * onItemClick, which stores the chosen category id (null meaning do not sync), notifies the
 * selection listener and redraws every row. The add row only calls the add listener.
 */
package com.fenverex.tour.ui.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.api.model.DriveLogCategory;
import com.fenverex.tour.databinding.ListitemTimrCategoryAddBinding;
import com.fenverex.tour.databinding.ListitemTimrCategoryBinding;
import com.fenverex.tour.databinding.ListitemTimrCategoryDontSyncBinding;
import com.fenverex.tour.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimrCategoryAdapter extends RecyclerView.Adapter implements OnItemClickListener {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final ArrayList<DriveLogCategory> driveLogCategories;
    /**
     * Null means the do-not-sync row is selected. A non-null id that matches no loaded category
     * leaves every radio unchecked.
     */
    @Nullable
    private String selectedCategoryId;
    @NotNull
    private final OnAddClickListener onAddClickListener;
    @NotNull
    private final OnCategorySelectedListener onCategorySelectedListener;
    private boolean showAddItem;

    /**
     * The index of the do-not-sync row equals the category count. With 3 categories it is 3, and
     * ADD_POSITION is 4.
     */
    private int DO_NOT_SYNC_POSITION;
    private int ADD_POSITION;

    public TimrCategoryAdapter(@Nullable String selectedCategoryId,
                               @NonNull OnAddClickListener onAddClickListener,
                               @NonNull OnCategorySelectedListener onCategorySelectedListener) {
        Intrinsics.checkNotNullParameter(onAddClickListener, "onAddClickListener");
        Intrinsics.checkNotNullParameter(onCategorySelectedListener, "onCategorySelectedListener");
        this.selectedCategoryId = selectedCategoryId;
        this.onAddClickListener = onAddClickListener;
        this.onCategorySelectedListener = onCategorySelectedListener;
        driveLogCategories = new ArrayList<>();
        // Both indices are 0 and 1 for the empty list here; they only match loaded data after
        // update runs.
        DO_NOT_SYNC_POSITION = driveLogCategories.size();
        ADD_POSITION = driveLogCategories.size() + 1;

        // Stable ids depend on getItemId giving each row a fixed id: category rows hash their id
        // string, and the two fixed rows use -1 and -2.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Example: 3 categories give 4 rows, or 5 with the add row. With showAddItem false,
        // ADD_POSITION lies one past the last row and is never bound.
        return showAddItem ? driveLogCategories.size() + 2 : driveLogCategories.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            // For standard items, use the categoryId as stable identifier
            return driveLogCategories.get(position).getCategoryId().hashCode();
        } else if (viewType == 1) {
            // Use a unique identifier for the "Do Not Sync" item
            return -1L;
        } else if (viewType == 2) {
            // Use a unique identifier for the "Add" item
            return -2L;
        }

        // This line is reached only for a view type outside 0 to 2, which getItemViewType never
        // returns.
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == ADD_POSITION) {
            return 2;
        } else if (position == DO_NOT_SYNC_POSITION) {
            return 1;
        } else {
            return 0;
        }
    }

    @Nullable
    public final DriveLogCategory getSelectedDriveLogCategory() {
        // Returns null when the id is null or is not in the loaded list. If ids repeat, the first
        // match wins.
        return  driveLogCategories.stream().filter(category -> Objects.equals(category.getCategoryId(), selectedCategoryId)).findFirst().orElse(null);
    }

    /**
     * A null selection maps to the do-not-sync index and a known id maps to its list index. An id
     * not in the list falls back to 0, the first category row, rather than -1.
     */
    public final int getSelectedItemPosition() {
        if (selectedCategoryId == null) {
            return DO_NOT_SYNC_POSITION;
        }
        int position = IntStream.range(0, driveLogCategories.size())
                .filter(i -> driveLogCategories.get(i).getCategoryId().equals(selectedCategoryId))
                .findFirst()
                .orElse(-1);
        return position != -1 ? position : 0;
    }

    public final boolean isDoNotSyncChecked() {
        return selectedCategoryId == null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The add row's holder matches neither branch, so binding it changes nothing.
        if (holder instanceof CategoryViewHolder) {
            DriveLogCategory category = driveLogCategories.get(position);
            Intrinsics.checkNotNullExpressionValue(category, "get(...)");
            DriveLogCategory category_ = category;
            ((CategoryViewHolder) holder).getBinding().radio.setChecked(Intrinsics.areEqual(category_.getCategoryId(), selectedCategoryId));
            ((CategoryViewHolder) holder).getBinding().textName.setText(category_.getName());
            ((CategoryViewHolder) holder).getBinding().imageBusiness.setVisibility(category_.getBusiness() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof DoNotSyncViewHolder) {
            ((DoNotSyncViewHolder) holder).getBinding().radio.setChecked(selectedCategoryId == null ? true : false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        if (viewType == 0) {
            ListitemTimrCategoryBinding binding = ListitemTimrCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new CategoryViewHolder(binding, this);
        }

        if (viewType == 1) {
            ListitemTimrCategoryDontSyncBinding binding = ListitemTimrCategoryDontSyncBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new DoNotSyncViewHolder(binding, this);
        }

        if (viewType == 2) {
            ListitemTimrCategoryAddBinding binding = ListitemTimrCategoryAddBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new AddViewHolder(binding, onAddClickListener);
        }

        // Any view type other than 0, 1 or 2 is rejected, with the type as the message.
        throw new IllegalArgumentException(String.valueOf(viewType));
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the holder's getAdapterPosition and can be NO_POSITION. In that
        // case no selection changes, but the rows are still redrawn.
        if (position == DO_NOT_SYNC_POSITION) {
            selectedCategoryId = null;
            onCategorySelectedListener.onCategorySelected(null);
        } else if (position != RecyclerView.NO_POSITION) {
            DriveLogCategory category = driveLogCategories.get(position);
            Intrinsics.checkNotNullExpressionValue(category, "get(...)");
            selectedCategoryId = category.getCategoryId();
            onCategorySelectedListener.onCategorySelected(category);
        }
        // Every row is redrawn because selecting one row must also uncheck the radio of the
        // previously selected row.
        notifyDataSetChanged();
    }

    public final void update(@NonNull List<DriveLogCategory> driveLogCategories, boolean showAddItem) {
        Intrinsics.checkNotNullParameter(driveLogCategories, "driveLogCategories");
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.driveLogCategories.clear();
        this.driveLogCategories.addAll(driveLogCategories);
        this.showAddItem  = showAddItem;
        // The indices come from the new list size. With an empty list, the do-not-sync row becomes
        // row 0 and the add row becomes row 1.
        DO_NOT_SYNC_POSITION = driveLogCategories.size();
        ADD_POSITION = driveLogCategories.size() + 1;
        notifyDataSetChanged();
    }

    /**
     * Holds no state. The public constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Holder for the do-not-sync row. A click reports the holder's current adapter position to the
     * listener, which the adapter sets to itself.
     */
    public static final class DoNotSyncViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ListitemTimrCategoryDontSyncBinding binding;
        @Nullable
        private final OnItemClickListener onItemClickListener;

        public DoNotSyncViewHolder(@NonNull ListitemTimrCategoryDontSyncBinding binding, @Nullable OnItemClickListener onItemClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.onItemClickListener = onItemClickListener;
            binding.getRoot().setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                OnItemClickListener listener = this.onItemClickListener;
                if (listener != null) {
                    // The position is read at click time rather than at bind time, so it stays
                    // correct after rows move.
                    listener.onItemClick(this.getAdapterPosition());
                }
            });
        }

        @NonNull
        public final ListitemTimrCategoryDontSyncBinding getBinding() {
            return binding;
        }
    }

    /**
     * Called when the add row is clicked.
     */
    public interface OnAddClickListener{
        void onAddClick();
    }

    /**
     * Holder for the add row. Its clicks call the add listener directly and never reach
     * onItemClick, so the selection does not change. Nothing is bound to this row.
     */
    public static final class AddViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ListitemTimrCategoryAddBinding binding;
        @Nullable
        private final OnAddClickListener onAddClickListener;

        public AddViewHolder(@NonNull ListitemTimrCategoryAddBinding binding,
                             @Nullable OnAddClickListener onAddClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.onAddClickListener = onAddClickListener;
            binding.getRoot().setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                if (this.onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            });
        }
    }

    /**
     * Holder for one category row. Like the do-not-sync holder, it reports the adapter position at
     * click time to onItemClick.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ListitemTimrCategoryBinding binding;
        @Nullable
        private final OnItemClickListener onItemClickListener;

        public CategoryViewHolder(@NonNull ListitemTimrCategoryBinding binding, @Nullable OnItemClickListener onItemClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.onItemClickListener = onItemClickListener;
            binding.getRoot().setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(this, "this$0");
                OnItemClickListener listener = this.onItemClickListener;
                if (listener != null) {
                    listener.onItemClick(this.getAdapterPosition());
                }
            });
        }

        @NonNull
        public final ListitemTimrCategoryBinding getBinding() {
            return binding;
        }
    }

    /**
     * Called with null when do-not-sync is chosen, and otherwise with the clicked category.
     */
    public interface OnCategorySelectedListener {
        void onCategorySelected(@Nullable DriveLogCategory driveLogCategory);
    }
}
