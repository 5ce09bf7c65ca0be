/*
 * List adapter that shows nearby Bluetooth devices as single-choice rows. Each row shows the
 * device name, a type icon, a radio button and a not-paired warning. Tapping a row makes its
 * ViewHolder report its adapter position to a SelectionListener, which stores that item as the
 * current selection and redraws every row so that only the matching radio button is checked.
 * Callers replace the whole list through updateList and read the choice back through
 * getCurrentlySelectedDevice.
 */
package com.fenverex.tour.ui.cardetection;

import com.fenverex.tour.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.tour.bluetooth.BluetoothDeviceWrapper;
import com.fenverex.tour.databinding.ListitemBluetoothDeviceBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {
    /**
     * Holds the adapter's own mutable copy of the list, replaced wholesale on each update.
     */
    private List<CarDetectionViewModel.BluetoothDeviceWithState> data = new ArrayList<>();
    /**
     * Null means nothing is selected. Rows compare this value by equals, so it does not have to be
     * the same instance as a list item.
     */
    private CarDetectionViewModel.BluetoothDeviceWithState currentlySelectedDevice;

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(data.get(position), currentlySelectedDevice);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ListitemBluetoothDeviceBinding inflate = ListitemBluetoothDeviceBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Each new holder gets its own listener object, but every listener writes to this same
        // adapter's selection.
        return new DeviceViewHolder(inflate, new SelectionListener());
    }

    public final CarDetectionViewModel.BluetoothDeviceWithState getCurrentlySelectedDevice() {
        return currentlySelectedDevice;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Selects the device at the clicked adapter position
    final class SelectionListener extends Lambda implements Function1 {
        /**
         * The arity of one matches the single position argument the holder passes in.
         */
        SelectionListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            // The holder passes a boxed Integer, which is unboxed here and sent to the typed
            // overload.
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int position) {
            BluetoothDeviceAdapter adapter = BluetoothDeviceAdapter.this;
            // Looks up the item at the tapped position in the current list. For example, tapping
            // the third row selects data.get(2).
            adapter.setCurrentlySelectedDevice((CarDetectionViewModel.BluetoothDeviceWithState) adapter.data.get(position));
        }
    }

    public final void setCurrentlySelectedDevice(CarDetectionViewModel.BluetoothDeviceWithState value) {
        currentlySelectedDevice = value;
        // The whole list is redrawn, not just one row, so the row that was checked before loses
        // its check mark.
        notifyDataSetChanged();
    }

    public final void updateList(List<CarDetectionViewModel.BluetoothDeviceWithState> newDevices) {
        Intrinsics.checkNotNullParameter(newDevices, "newDevices");
        // The selection is not cleared here. If the selected device is no longer in the new list,
        // no row shows as checked, but getCurrentlySelectedDevice still returns it.
        data = CollectionsKt.toMutableList(newDevices);
        notifyDataSetChanged();
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final ListitemBluetoothDeviceBinding binding;
        private final Function1 onItemClickListener;

        public DeviceViewHolder(ListitemBluetoothDeviceBinding binding, Function1 onItemClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.onItemClickListener = onItemClickListener;

            // The position is read when the click happens, not when the row is bound. A
            // NO_POSITION result, which occurs while the holder is being removed or the list is
            // still being laid out, is ignored.
            itemView.setOnClickListener(v -> {
                Intrinsics.checkNotNullParameter(DeviceViewHolder.this, "this$0");
                Function1 listener = DeviceViewHolder.this.onItemClickListener;
                int position = DeviceViewHolder.this.getAbsoluteAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.invoke(position);
                }
            });
        }

        @SuppressLint({"MissingPermission"})
        public final void bind(CarDetectionViewModel.BluetoothDeviceWithState item, CarDetectionViewModel.BluetoothDeviceWithState currentlySelectedDevice) {
            Intrinsics.checkNotNullParameter(item, "item");

            binding.bluetoothDeviceName.setText(item.getBluetoothDeviceWrapper().getName());

            View view = binding.deviceIcon;
            // A null type falls back to the same generic icon as OTHER. An enum value with no case
            // here throws instead of drawing a wrong icon.
            BluetoothDeviceWrapper.BluetoothDeviceType type = item.getBluetoothDeviceWrapper().getType();
            Drawable drawable;
            if (type == null) {
                drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_other);
            } else {
                switch (type) {
                    case OTHER:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_other);
                        break;
                    case PHONE:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_phone);
                        break;
                    case COMPUTER:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_computer);
                        break;
                    case AUDIO_VIDEO:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_audio_video);
                        break;
                    case HEALTH:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_health);
                        break;
                    case TOY:
                        drawable = ContextCompat.getDrawable(binding.deviceIcon.getContext(), R.drawable.ic_bluetooth_device_toy);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            view.setBackground(drawable);

            // The null-safe equality check leaves every radio button unchecked while nothing is
            // selected.
            binding.radio.setChecked(Intrinsics.areEqual(currentlySelectedDevice, item));

            // Unpaired devices still appear and can be selected. They only show the warning icon
            // and text.
            if (item.getPaired()) {
                binding.bluetoothDeviceNotPairedError.setVisibility(View.GONE);
                binding.bluetoothDeviceNotPairedText.setVisibility(View.GONE);
            } else {
                binding.bluetoothDeviceNotPairedError.setVisibility(View.VISIBLE);
                binding.bluetoothDeviceNotPairedText.setVisibility(View.VISIBLE);
            }
        }
    }
}
