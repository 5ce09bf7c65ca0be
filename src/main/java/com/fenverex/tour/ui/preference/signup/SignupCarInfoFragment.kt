/*
 * A signup page that collects a car's plate and name. validateAndPersist checks the plate first
 * and then the name. The first empty field gets an error and the focus. Only when both fields pass
 * is a one-car set written into the shared view model's registrationData. Pressing Next on the
 * name field runs the same check and, on success, calls viewModel.navigate(1).
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fenverex.tour.R
import com.fenverex.tour.api.timr.hessian.model.TourCar
import com.fenverex.tour.databinding.FragmentTimrSignupCarBinding
import com.fenverex.tour.ui.preference.ValidateAndPersist

/**
 * The car the new account starts with: licence plate and name.
 */
class SignupCarInfoFragment : Fragment(), ValidateAndPersist {

    /**
     * Scoped to the host activity, so registrationData outlives this fragment and its view.
     */
    private val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Cleared in onDestroyView so the fragment does not hold a destroyed view.
     */
    private var _binding: FragmentTimrSignupCarBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        _binding = FragmentTimrSignupCarBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Posted so focus and keyboard are requested after the view is attached.
        binding.editTextCarPlate.post {
            // The plate field gets the focus first, since it is the first one validated.
            binding.editTextCarPlate.requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.editTextCarPlate, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name is the last field, so its Next action acts as submit.
        binding.editTextCarName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (validateAndPersist(requireContext())) {
                    viewModel.navigate(1)
                }
                // Consumed whether or not validation passed. On failure, the focus stays on the
                // field that shows the error.
                true
            } else {
                // Other actions fall through to the editor's default handling.
                false
            }
        }
    }

    override fun validateAndPersist(context: Context): Boolean {
        // Trimmed, so a plate of only spaces becomes "" and fails the empty check.
        val carPlate = binding.editTextCarPlate.text.toString().trim()
        val carName = binding.editTextCarName.text.toString().trim()
        // Old errors are cleared first, so only the current failure shows.
        binding.textInputLayoutCarPlate.error = null
        binding.textInputLayoutCarName.error = null

        // The plate is checked before the name. If both are empty, only the plate error appears.
        if (carPlate.isEmpty()) {
            binding.textInputLayoutCarPlate.error = context.getString(R.string.signup_car_plate_missing)
            binding.editTextCarPlate.requestFocus()
            return false
        }
        if (carName.isEmpty()) {
            binding.textInputLayoutCarName.error = context.getString(R.string.signup_car_name_missing)
            binding.editTextCarName.requestFocus()
            return false
        }

        // Replaces any earlier set, so validating again after coming back still leaves one car.
        viewModel.registrationData.cars = setOf(TourCar().apply {
            plate = carPlate
            name = carName
        })
        return true
    }
}
