/*
 * Sends a password-recovery request for the entered email through the shared LoginViewModel. A
 * click on the button runs form validation, then switches the button to a progress state, marks
 * the view model LOADING and observes the LiveData the request returns. When the response has a
 * body, its note is shown and the app navigates back to login; otherwise the error message is
 * shown. The state returns to DONE in both cases.
 */
package com.telmero.tenthclass.account.recoverPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import br.com.ilhasoft.support.validation.Validator
import com.github.razir.progressbutton.bindProgressButton
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.account.login.LoginViewModel
import com.telmero.tenthclass.databinding.FragmentRecoverPasswordBinding
import com.telmero.tenthclass.utils.Helpers
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(message = "This class has been Deprecated")
class RecoverPasswordFragment : Fragment() {
    private lateinit var binding: FragmentRecoverPasswordBinding
    private val mViewModel: LoginViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecoverPasswordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Ties the button's progress drawable to the view lifecycle, so Helpers.makeProgressButton
        // can draw on it later.
        viewLifecycleOwner.bindProgressButton(binding.btnRecoverPassword)

        binding.btnRecoverPassword.setOnClickListener {
            recoverPassword()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The viewModel binding variable is set here, after onCreateView has created binding.
        binding.viewModel = mViewModel
    }

    private fun recoverPassword() {
        // Validator checks the rules declared on the bound views; if any check fails, no request
        // is sent.
        val validator = Validator(binding)
        if (validator.validate())
        {
            Helpers.makeProgressButton(binding.btnRecoverPassword,R.string.sending_email)
            mViewModel.setSate(RequestState.LOADING)
            val responseBodyCall = mViewModel.recoverPassword(binding.email.text.toString())
            // Each valid click adds a new observer, and each one is removed when the view
            // lifecycle ends.
            responseBodyCall.observe(viewLifecycleOwner, Observer {
                if (it.body != null)
                {
                    // Concatenating with "" turns a null note into the text "null" rather than
                    // throwing.
                    Toast.makeText(context,""+it.body!!.note,Toast.LENGTH_LONG).show()
                    val directions =
                        RecoverPasswordFragmentDirections.actionRecoverPassToLoginFragment()
                    binding.root.findNavController().navigate(directions)
                }
                else {
                    Toast.makeText(context,""+it.error?.message,Toast.LENGTH_SHORT).show()
                }
                // Runs after both the success and the error branch, so the view model always
                // leaves LOADING once a result arrives.
                mViewModel.setSate(RequestState.DONE)
            })
        }
    }
}
