/*
 * Logs a user in by phone number, Facebook or Google, and hands each result to
 * AccountNewViewModel. For the phone path, the picked dialing code and the typed number are joined
 * and passed to logIn, and a usable reply leads to the verification screen. For Facebook, btnFb is
 * driven from fbLogin, its result is passed to the view model's callbackManager, and
 * facebookLoginLiveData, observed in initViewModel, saves the user and opens MainPage_Activity.
 * For Google, a sign-in intent is started and its result is unpacked in handleSignInResult before
 * socialLogin is called. The shared check flag must be set before either social flow starts, since
 * onActivityResult reads it to choose which handler receives the result.
 */
package com.telmero.tenthclass.fragments.accountnew

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.activities.MainPage_Activity
import com.telmero.tenthclass.dataStructures.Profile
import com.telmero.tenthclass.dataStructures.SocialResponse
import com.telmero.tenthclass.dataStructures.User
import com.telmero.tenthclass.databinding.FragmentLoginNewBinding
import com.telmero.tenthclass.utils.AppConstants
import com.telmero.tenthclass.utils.Helpers
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fields below are written by listeners and callbacks and read later by onActivityResult and
 * handleSignInResult, so they persist across those calls.
 */
class FragmentLoginNew : Fragment() {

    //view
    private lateinit var binding:FragmentLoginNewBinding

    //view model
    private val mViewModel:AccountNewViewModel by viewModel()

    //variables to get entered data
    private var code:String = ""
    /**
     * Assigned only in validateFields; the login handler reads it after validateFields returns
     * true, so it is always set by then.
     */
    private lateinit var phoneNo:String

    //1 for facebook login, 2 for gmail login
    var check = 1

    //social login info
    var first_name=""
    /**
     * Overwritten by handleSignInResult after each successful Google sign-in, with a fallback
     * whenever the account value is null or empty.
     */
    var last_name=""
    var email=""
    var gmailId=""
    var image_url=""

    //gmail sign in
    var RC_SIGN_IN = 0
    /**
     * Stays null until the Gmail button is first clicked, and a new client replaces it on every
     * click.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Passed to requestIdToken so the Google sign-in result carries an ID token issued for this
     * client ID.
     */
    var webClientid:String = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"


    /**
     * The suppression covers the spCode touch listener, which opens the dropdown without calling
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        binding= FragmentLoginNewBinding.inflate(inflater, container, false)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner=this

        // The same row layout serves the closed field and the dropdown rows.
        var adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, AppConstants.phoneNumbersList)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.spCode.setAdapter(adapter)
        // Returning false lets the view's normal touch handling continue after the dropdown has
        // been forced open.
        binding.spCode.setOnTouchListener { v, event ->
            binding.spCode.showDropDown()
            binding.spCode.requestFocus()
            return@setOnTouchListener false
        }
        // With no key listener, typing is blocked, so code can only come from a list pick.
        binding.spCode.keyListener = null
        binding.spCode.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // code keeps the picked item's text, and it stays empty until a pick is made,
                // which validateFields rejects.
                code = parent.getItemAtPosition(position).toString()
            }
        }

        //btn login now clicked action
        binding.btnLoginNew.setOnClickListener {

            //to check validaiton
            if(validateFields()) {

                // The code is joined as plain text, so code "+1" and phoneNo "5551234" give
                // "+15551234".
                val mobileNo = code + phoneNo

                //make loading
                Helpers.makeProgressButton(binding.btnLoginNew,R.string.loading)
                //set state of view model
                mViewModel.setSate(RequestState.LOADING)

                //performing login
                mViewModel.logIn(mobileNo).observe(viewLifecycleOwner, Observer{
                    if(it.body!=null){
                        // Only this exact server message is treated as an unknown user; any other
                        // message with a body counts as success.
                        if(it.body!!.message=="Invalid Email or Password"){
                            Toast.makeText(requireContext(), "User not exist", Toast.LENGTH_SHORT).show()
                            Helpers.makeProgressButtonHide(binding.btnLoginNew,"LOGIN")
                        }else{
                            // The double bang throws if the profile has no phone number; both the
                            // stored and the entered numbers go on to verification.
                            val mobileNumber = it.body!!.profile.phoneNumber!!
                            Toast.makeText(requireContext(), "Code send to given number", Toast.LENGTH_SHORT).show()
                            binding.root.findNavController().navigate(FragmentLoginNewDirections.actionLoginNewToVerficationNew(mobileNumber,mobileNo,"Sussessfully logged in"))
                        }
                    }
                    else{
                        // String concatenation turns a missing error into the text "null" rather
                        // than failing.
                        Toast.makeText(context, ""+it.error?.message, Toast.LENGTH_SHORT).show()
                        Helpers.makeProgressButtonHide(binding.btnLoginNew,"LOGIN")
                    }
                    mViewModel.setSate(RequestState.DONE)
                })

            }

        }

        //move to sign up
        binding.txtSignUp.setOnClickListener {
            binding.root.findNavController().navigate(FragmentLoginNewDirections.actionLoginNewToSignupNew())
        }


        //----------------------------------------------------------------------------------------------------
        //FACEBOOK
        //----------------------------------------------------------------------------------------------------

        //click on fb
        binding.fbLogin.setOnClickListener {

            // check=1 makes onActivityResult hand the result to the Facebook callbackManager.
            Helpers.makeProgressButton(binding.fbLogin,R.string.loading)
            check=1

            // btnFb gets this fragment and the email and public_profile permissions, then is
            // clicked in code so its result returns through this fragment.
            binding.btnFb.setFragment(this@FragmentLoginNew)
            binding.btnFb.setReadPermissions("email", "public_profile")
            binding.btnFb.callOnClick()
        }


        //----------------------------------------------------------------------------------------------------
        //GMAIL
        //----------------------------------------------------------------------------------------------------

        binding.btnGmailLogin.setOnClickListener {

                Helpers.makeProgressButton(binding.btnGmailLogin,R.string.loading)

                // check=2 makes onActivityResult treat the result as a Google sign-in.
                check=2
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(webClientid)
                    .requestEmail().build()

                mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

                val signInIntent: Intent = mGoogleSignInClient!!.getSignInIntent()
                // The result arrives in onActivityResult under RC_SIGN_IN, which is 0.
                @Suppress("DEPRECATION")
                startActivityForResult(signInIntent, RC_SIGN_IN)

        }

        return binding.root
    }


    /** Function to validate entered fields data
     * @return Boolean indicating status of validation check
     */
    private fun validateFields():Boolean{
        // The code is checked first, so with both empty only the "Select code" toast shows and the
        // phone error is not set.
        phoneNo = binding.phone.text.toString()

        //validations
        if(code==""){
            Toast.makeText(requireContext(), "Select code", Toast.LENGTH_SHORT).show()
            return false
        }
        else if(phoneNo==""){
            binding.phone.error="Field is required"
            return false
        }



        //all field validated
        return true
    }

    /**
     * This runs after onCreateView, so binding is already initialized when initViewModel uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    private fun initViewModel(){
        //to set view model at xml layout
        binding.viewModel=mViewModel
        //----------------------------------------------------------------------------------------------------
        //FACEBOOK CALL BACK
        //----------------------------------------------------------------------------------------------------
        mViewModel.facebookLoginLiveData.observe(viewLifecycleOwner, Observer {
            // The Profile is built by position, with zeros and empty strings in fields the social
            // response does not supply, and the photo is used in two slots.
            it?.let {response: SocialResponse? ->
                if(response!=null) {
                    // For example, "Ann" and "Lee" become "Ann Lee"; a null part becomes the text
                    // "null".
                    val full_name = response.firstName + " " + response.lastName
                    val profile = Profile(response.email, 0, "", response.photo, "", full_name, response.userId, "", response.photo, "", 0, 0, response.sourceID, response.membertypeID)
                    val user = User("", false, profile)
                    saveLoginAndNext(user)
                }
            }
        })
    }

    /**
     * Saves the user, then starts MainPage_Activity and finishes the host activity, so Back does
     * not return to login.
     */
    private fun saveLoginAndNext(user:User){
        mViewModel.saveUser(user)
        context?.startActivity(Intent(activity, MainPage_Activity::class.java))
        activity?.finish()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // check keeps the value set by the last social button clicked, so results are sent
        // according to that button.
        if(check==1){
            mViewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }

        // With check at 2, any request code other than RC_SIGN_IN only shows a toast.
        if(check==2){
            if(requestCode==RC_SIGN_IN){
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleSignInResult(task)
            }
            else{
                Toast.makeText(FacebookSdk.getApplicationContext(), "Something went wrong!!!", Toast.LENGTH_SHORT).show()
            }

        }

    }

    //------------------------------------------------------------------------------------------------
    //GMAIL
    //------------------------------------------------------------------------------------------------

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, and the first catch below handles
            // it.
            val account = completedTask.getResult(ApiException::class.java)!!


            val givenName = account.givenName
            // For example, a null or empty given name is stored as "Name", while a missing family
            // name becomes "".
            first_name = if (givenName.isNullOrEmpty()) {
                "Name"
            } else {
                givenName!!
            }

            val familyName = account.familyName
            last_name = if (familyName.isNullOrEmpty()) {
                ""
            } else {
                familyName!!
            }

            val accountEmail = account.email
            email = if (accountEmail.isNullOrEmpty()) {
                "user@gmail.com"
            } else {
                accountEmail!!
            }

            val accountId = account.id
            gmailId = if (accountId.isNullOrEmpty()) {
                ""
            } else {
                accountId!!
            }

            // A null photo URL becomes "", which selects the default picture URL below.
            val image: CharSequence = account.photoUrl?.toString() ?: ""
            image_url = if (image.isEmpty() && image == "") {
                "https://images.example/profilepic/default.png"
            } else {
                (account.photoUrl).toString()
            }

            //call api from login viewmodel
            mViewModel.socialLogin(first_name,last_name,email,image_url,1,1)

        } catch (e: ApiException) {
            Toast.makeText(requireContext(), "something went wrong", Toast.LENGTH_LONG).show()
            // Both catch blocks return the view model state to DONE.
            mViewModel.setSate(RequestState.DONE)
        }catch (e: Throwable){
            e.printStackTrace()
            mViewModel.setSate(RequestState.DONE)
        }
    }



    /**
     * Sends code by text message through an HTTP form POST, and on success goes to verification
     * with the raw number and "0".
     */
    private fun sendCodeToSmsSender(code:Int, number: String){
        val msg = "10th Class App  \n$code"
        var phoneNumber = number
        // For example, "03001234567" loses its first character and becomes "923001234567"; an
        // empty number throws StringIndexOutOfBoundsException here.
        phoneNumber = phoneNumber.substring(1)
        phoneNumber = "92$phoneNumber"


        val params = RequestParams()
        params.put("id","YOUR_SMS_ACCOUNT_ID")
        params.put("pass","YOUR_SMS_PASSWORD")
        params.put("msg",msg)
        params.put("to",phoneNumber)
        params.put("mask","SenderMask")
        params.put("type","xml")
        params.put("lang","English")

        val client = AsyncHttpClient()
        // The params are sent URL-encoded in the POST body.
        client.setURLEncodingEnabled(true)
        client.post("https://www.outreach.pk/api/sendsms.php/sendsms/url", params, object : TextHttpResponseHandler() {

            override fun onStart() {
                // called before request is started
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>, responseString: String, throwable: Throwable) {
                // 404 and 500 have their own messages, and any other failure code gets the generic
                // connectivity message.
                if(statusCode == 404){
                    Toast.makeText(requireContext(), "Requested resource not found", Toast.LENGTH_LONG).show()
                }
                else if(statusCode == 500){
                    Toast.makeText(requireContext(), "Something went wrong at server end   $throwable", Toast.LENGTH_LONG).show()
                }
                else{
                    Toast.makeText(requireContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show()
                }
            }
            // The response text is not read; an HTTP success alone triggers the toast and the
            // navigation.
            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseString: String) {
                try {
                    Toast.makeText(requireContext(), "Code send to given number", Toast.LENGTH_SHORT).show()
                    binding.root.findNavController().navigate(FragmentLoginNewDirections.actionLoginNewToVerficationNew(number,"0","Sussessfully logged in"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })

    }
}
