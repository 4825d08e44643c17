/*
 * Verifies the code sent to a phone number. It reads the number and the message from the
 * navigation arguments and shows them. On a tap it sends the typed code with the number through
 * the view model. The view model's state is set to LOADING before the call and to DONE when a
 * response arrives. A body whose status is true is saved and the main page replaces this activity.
 * Any other response shows a toast and restores the button.
 */
package com.telmero.tenthclass.fragments.accountnew

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.activities.MainPage_Activity
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.utils.Helpers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the message of the login or sign-up, takes the code the server sent to the number and
 * verifies it; a verified user is stored and the main page opens.
 */
class FragmentVerificationNew : Fragment() {
    private val mViewModel: AccountNewViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_verification_new, container, false)
        val args = FragmentVerificationNewArgs.fromBundle(requireArguments())
        root.findViewById<TextView>(R.id.txt_response_message).text = args.responseMessage
        root.findViewById<TextView>(R.id.txt_mob_number).text = args.mobNumber
        val codeField = root.findViewById<EditText>(R.id.edt_code)
        val btnVerify = root.findViewById<Button>(R.id.btn_verify)

        btnVerify.setOnClickListener {
            // Trimmed first, so input of only spaces counts as empty and is refused with a field
            // error.
            val typed = codeField.text.toString().trim()
            if (typed.isEmpty()) {
                codeField.error = "Field is required"
                return@setOnClickListener
            }
            Helpers.makeProgressButton(btnVerify, R.string.loading)
            mViewModel.setSate(RequestState.LOADING)
            // Observed with the view's lifecycle, so the callback stops once the view is
            // destroyed. Each tap makes a new call with its own observer.
            mViewModel.verify(args.mobNumber, typed.toInt()).observe(viewLifecycleOwner, Observer {
                mViewModel.setSate(RequestState.DONE)
                val user = it.body
                if (user != null && user.status) {
                    saveLoginAndNext(user)
                } else {
                    // The elvis operator binds looser than +, so the server's message is shown
                    // when there is a body. Otherwise the error's message is shown, which reads
                    // "null" when that is absent too.
                    Toast.makeText(requireContext(), user?.message ?: "" + it.error?.message, Toast.LENGTH_SHORT).show()
                    Helpers.makeProgressButtonHide(btnVerify, getString(R.string.label_verify))
                }
            })
        }
        return root
    }

    private fun saveLoginAndNext(user: User) {
        mViewModel.saveUser(user)
        startActivity(Intent(activity, MainPage_Activity::class.java))
        // Finishing the hosting activity takes the login flow off the back stack, so Back from the
        // main page does not come back here.
        activity?.finish()
    }
}
