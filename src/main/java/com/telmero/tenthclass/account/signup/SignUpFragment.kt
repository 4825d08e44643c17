/*
 * Registration screen that reads the form into a SignUpModel, validates it and checks that the
 * password is confirmed before submitting through SignUpViewModel. The layout sends clicks to
 * onClick, which starts registerUser for the sign-up button. The returned LiveData is observed
 * while the view exists. A response whose message exactly matches the success text has the user
 * saved, opens MainPage_Activity and finishes the hosting activity; any other result only shows a
 * toast. The view model state goes to LOADING before the request and back to DONE when it
 * resolves.
 */
package com.telmero.tenthclass.account.signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import br.com.ilhasoft.support.validation.Validator
import com.github.razir.progressbutton.bindProgressButton
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.activities.MainPage_Activity
import com.telmero.tenthclass.dataStructures.City
import com.telmero.tenthclass.dataStructures.SignUpModel
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.databinding.FragmentSignUpBinding
import com.telmero.tenthclass.utils.Helpers
import com.evreren.ilamkidunya.css.ui.account.signup.SignUpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(message = "This class has been Deprecated. Now use FragmentSignUpNew")
class SignUpFragment : Fragment(), View.OnClickListener{
    private lateinit var binding: FragmentSignUpBinding
    private val mViewModel by viewModel<SignUpViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater,container,false)
        binding.lifecycleOwner = this
        // The layout sends view clicks to this fragment's onClick.
        binding.onViewClick = this

        viewLifecycleOwner.bindProgressButton(binding.signUp)


        return binding.root
    }


    private fun registerUser() {
        val validator = Validator(binding)
        // The model is built before validation. Phone joins the code and the number with no
        // separator, for example "+90" and "5551234567" give "+905551234567". A null device token
        // becomes an empty string.
        val newUser = SignUpModel(
           /*fullName = */binding.fullName.text.toString(),
          /* email = */binding.email.text.toString(),
           /*gender = */0 ,
          /* password = */binding.password.text.toString(),
           /*phone = */binding.phoneCode.text.toString()+binding.phone.text.toString(),
           /*cityId = */(binding.spCity.selectedItem as City).id,
           /*profileImage = */"",
           /*language = */82,
           /*deviceToken = */mViewModel.deviceToken?:""
        )

        if (validator.validate())
        {
            // Exact string comparison. On a mismatch, only an error is shown on the confirm field
            // and no request is sent.
            if(newUser.password == binding.confirmPassword.text.toString())
            {
                Helpers.makeProgressButton(binding.signUp,R.string.loading)
                mViewModel.setSate(RequestState.LOADING)
                val call = mViewModel.registerNewUser(newUser)
                call.observe(viewLifecycleOwner, Observer {
                    if(it.body != null)
                    {
                        Toast.makeText(context,""+it.body?.message,Toast.LENGTH_SHORT).show()
                        // Only this exact message counts as success. Any other non-null body just
                        // shows its message.
                        if(it.body?.message == "Account Created Succesfully")
                            saveLoginAndNext(it.body!!)
                    }
                    else
                        Toast.makeText(context,""+it.error?.message,Toast.LENGTH_SHORT).show()
                    mViewModel.setSate(RequestState.DONE)

                })
            }
            else
            {
                binding.confirmPassword.error = "Passwords must match"
            }
        }
    }

    /**
     * Saves the user first, then starts the main page and finishes the host activity, so pressing
     * Back does not return to sign-up.
     */
    private fun saveLoginAndNext(user: User) {
        saveLogin(user)
        startActivity(Intent(activity, MainPage_Activity::class.java))
        activity?.finish()
    }

    private fun saveLogin(user: User) {
         mViewModel.saveUser(user)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = mViewModel
    }

    /**
     * Only the signUp id is handled. Other ids, or a null view, do nothing.
     */
    override fun onClick(view: View?) {
        when(view?.id)
        {
            R.id.signUp -> registerUser()
        }
    }


}
