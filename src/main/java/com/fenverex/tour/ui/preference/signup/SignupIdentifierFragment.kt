/*
 * Signup step where the user enters an identifier that is checked locally and then on the server.
 * Each edit clears the current validity and tests the text against IDENTIFIER_PATTERN. Valid text,
 * when a network is available, schedules validationTask through a Handler 500 ms later, and a
 * newer edit replaces any earlier schedule. The server result sets identifierValid, which
 * validateAndPersist needs before it stores the trimmed identifier in the shared view model.
 * validateCall is first assigned in onViewCreated, which must therefore run before validationTask
 * or onPause touch it.
 */
package com.fenverex.tour.ui.preference.signup

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import com.fenverex.tour.R
import com.fenverex.tour.api.timr.SimpleTimrCallback
import com.fenverex.tour.api.timr.TimrService
import com.fenverex.tour.api.timr.hessian.IdentifierValidationApi
import com.fenverex.tour.api.timr.hessian.model.JSONResponse
import com.fenverex.tour.databinding.FragmentTimrSignupIdentifierBinding
import com.fenverex.tour.ui.preference.ValidateAndPersist
import com.fenverex.tour.util.NetworkUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Response

@AndroidEntryPoint
class SignupIdentifierFragment : Hilt_SignupIdentifierFragment(), ValidateAndPersist {
    private var _binding: FragmentTimrSignupIdentifierBinding? = null
    private val binding: FragmentTimrSignupIdentifierBinding
        get() = checkNotNull(_binding)
    private val viewModel: SignUpViewModel by activityViewModels()
    /**
     * True only after the server accepted the exact text now in the field. Every text change
     * resets it to false.
     */
    private var identifierValid = false
    /**
     * Holds the most recent request so it can be cancelled. It starts as an unsent call so that
     * the isExecuted checks work before any validation has run.
     */
    private lateinit var validateCall: Call<JSONResponse>

    @Inject
    internal lateinit var timrService: TimrService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimrSignupIdentifierBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Delayed runnables posted here run on the looper of the thread that constructs the fragment,
     * and validationTask touches views there.
     */
    private val identifierValidationHandler = Handler()

    /**
     * Runs 500 ms after the last valid edit. It cancels the previous request if it was sent, then
     * sends the field's current text.
     */
    private val validationTask = Runnable {
        binding.progressIndicator.visibility = View.VISIBLE
        // isExecuted turns true once a call is enqueued, so the initial unsent call is never
        // cancelled.
        if (validateCall.isExecuted) {
            validateCall.cancel()
        }
        // Captured so onSuccess can compare it with the field when the response arrives.
        val identifier = binding.editTextIdentifier.text.toString()
        val call = timrService.identifierValidationApi.validateIdentifier(identifier)
        validateCall = call
        call.enqueue(object : SimpleTimrCallback<JSONResponse>() {
            // Any server error is shown as "not available", and identifierValid stays false.
            override fun onServerError(call: Call<JSONResponse>, response: Response<JSONResponse>) {
                super.onServerError(call, response)
                identifierValid = false
                binding.progressIndicator.visibility = View.GONE
                // activity?.let skips the message if the fragment is no longer attached.
                activity?.let { setDescription(it, R.string.signup_identifier_not_available, R.color.colorError) }
            }

            override fun onSuccess(call: Call<JSONResponse>, response: Response<JSONResponse>) {
                super.onSuccess(call, response)
                // The response applies only to the text that was sent, so it is ignored once that
                // text has changed.
                if (binding.editTextIdentifier.text.toString() != identifier) return
                identifierValid = true
                binding.progressIndicator.visibility = View.GONE
                binding.imageValidationStatus.visibility = View.VISIBLE
                activity?.let { setDescription(it, R.string.signup_identifier_available, R.color.colorGreen) }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Removing the pending task and cancelling the in-flight call keeps callbacks from
        // touching the binding after the view may be destroyed, where the getter would throw.
        identifierValidationHandler.removeCallbacks(validationTask)
        if (validateCall.isExecuted) {
            validateCall.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers focus and the keyboard request until the view is attached, and
        // SHOW_FORCED asks for the keyboard even without a user tap.
        binding.editTextIdentifier.post {
            binding.editTextIdentifier.requestFocus()
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.editTextIdentifier, InputMethodManager.SHOW_FORCED)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created but not enqueued, only so that validateCall is initialised.
        validateCall = timrService.identifierValidationApi.validateIdentifier(binding.editTextIdentifier.text.toString())
        binding.editTextIdentifier.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // For example, "ab!" (if the pattern rejects it) shows the invalid message and sends
            // no request. A matching text while offline shows the no-network message instead.
            override fun onTextChanged(identifier: CharSequence, start: Int, before: Int, count: Int) {
                val context = requireContext()
                binding.imageValidationStatus.visibility = View.GONE
                identifierValid = false
                binding.editTextIdentifier.hint = if (identifier.isNotEmpty()) "" else getString(R.string.signup_identifier_hint)
                if (identifier.isNotEmpty()) {
                    val identifierString = identifier.toString()
                    if (with(IdentifierValidationApi.Companion) { getIDENTIFIER_PATTERN() }.matcher(identifierString).matches()) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            identifierValidationHandler.removeCallbacks(validationTask)
                            // Debounce: typing five characters 100 ms apart sends one request, 500
                            // ms after the last character.
                            identifierValidationHandler.postDelayed(validationTask, 500)
                        } else {
                            setDescription(context, R.string.no_network, R.color.colorError)
                        }
                    } else {
                        setDescription(context, R.string.signup_identifier_invalid, R.color.colorError)
                    }
                } else {
                    // An empty field cancels the pending task and shows the neutral message in the
                    // disabled colour. A request already in flight is not cancelled here.
                    identifierValidationHandler.removeCallbacks(validationTask)
                    setDescription(context, R.string.signup_identifier_available, R.color.colorDisabled)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editTextIdentifier.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_NEXT) {
                val context = requireContext()
                if (validateAndPersist(context)) {
                    // Moves on only when validateAndPersist succeeded.
                    viewModel.navigate(1)
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Both arguments are resource ids: a string id and a colour id resolved through ContextCompat.
     */
    private fun setDescription(context: Context, message: Int, color: Int) {
        binding.textMessage.text = context.getString(message)
        binding.textMessage.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Depends entirely on identifierValid from the last server success. It stores the trimmed
     * text, although the pattern and the server saw the untrimmed text.
     */
    override fun validateAndPersist(context: Context): Boolean {
        if (!identifierValid) {
            setDescription(context, R.string.signup_identifier_invalid, R.color.colorError)
            return false
        }
        viewModel.registrationData.identifier = binding.editTextIdentifier.text.toString().trim()
        return true
    }
}
