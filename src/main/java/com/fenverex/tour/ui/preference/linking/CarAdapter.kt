/*
 * Shows cars as single-choice rows and remembers the chosen one by carId. updateList replaces the
 * whole list. A row tap reaches onItemClick through the holder's click listener, which stores that
 * car's carId and rebinds every row so that only matching radios are checked. selectedCar resolves
 * the stored carId against the current list.
 */
package com.fenverex.tour.ui.preference.linking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenverex.timr.api.model.Car;
import com.fenverex.tour.databinding.ListitemTimrCarBinding;
import com.fenverex.tour.ui.OnItemClickListener;

/**
 * selectedCarId may start null or hold an id absent from the list; then no radio is checked and
 * selectedCar is null.
 */
class CarAdapter(private var selectedCarId: String?) : RecyclerView.Adapter<CarAdapter.CarViewHolder>(),
    OnItemClickListener {
    private val cars = ArrayList<Car>()

    init {
        // Stable ids come from getItemId, which uses each car's id rather than carId.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return cars.size
    }

    override fun getItemId(position: Int): Long {
        return cars[position].id.toLong()
    }

    /**
     * Linear scan; if two cars share a carId, the first in list order is returned.
     */
    val selectedCar: Car?
        get() {
            for (car in cars) {
                if (car.carId == selectedCarId) {
                    return car
                }
            }
            return null
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarViewHolder {
        val binding = ListitemTimrCarBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CarViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        holder.bind(cars[position], selectedCarId)
    }

    override fun onItemClick(position: Int) {
        selectedCarId = cars[position].carId
        // A full refresh, since both the previously and newly checked rows must be rebound.
        notifyDataSetChanged()
    }

    fun updateList(cars: List<Car>) {
        this.cars.clear()
        this.cars.addAll(cars)
        notifyDataSetChanged()
    }

    class CarViewHolder(
        private val binding: ListitemTimrCarBinding,
        private val onItemClickListener: OnItemClickListener?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Skips taps that arrive while the row has no adapter position, such as during
                // removal.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.onItemClick(position)
                }
            }
        }

        fun bind(car: Car, selectedCarId: String?) {
            binding.textName.text = car.name
            binding.textPlate.text = car.plate
            binding.radio.isChecked = car.carId == selectedCarId
        }
    }
}
