/*
 * Runs a signup screen that collects a full name, a country code picked from a dropdown and a
 * phone number, then registers the user through the view model and moves to verification. The
 * dropdown listener fills `code`, and `validateFields` fills `userName` and `phoneNo`. The click
 * handler joins `code` and `phoneNo` into one mobile number, calls `signUp` and observes the
 * LiveData it returns. On success it navigates to the verification screen. A separate helper posts
 * a message holding a numeric code through `AsyncHttpClient` and navigates when the post succeeds.
 */
package com.telmero.tenthclass.fragments.accountnew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.telmero.tenthclass.KotlinClasses.RequestState
import com.telmero.tenthclass.R
import com.telmero.tenthclass.databinding.FragmentSignupNewBinding
import com.telmero.tenthclass.utils.AppConstants
import com.telmero.tenthclass.utils.Helpers
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

@Deprecated(message = "This class is not in used because of Social Login system")
class FragmentSignupNew : Fragment() {
    /**
     * Koin's `viewModel()` delegate creates the view model lazily on first use, scoped to this
     * fragment.
     */
    private val mViewModel: AccountNewViewModel by viewModel()
    private lateinit var binding: FragmentSignupNewBinding
    /**
     * `userName` and `phoneNo` are assigned only inside `validateFields`, so reading either before
     * that method runs throws `UninitializedPropertyAccessException`.
     */
    private lateinit var userName: String
    private lateinit var phoneNo: String
    /**
     * `code` stays empty until a dropdown item is chosen, and while it is empty `validateFields`
     * rejects the form.
     */
    var code: String = ""
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        binding = FragmentSignupNewBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout refresh while this
        // fragment is active.
        binding.lifecycleOwner = this

        //setting Country List Spinner
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            AppConstants.phoneNumbersList
        )
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item)
        binding.spCode.setAdapter(arrayAdapter)
        // Any touch opens the list at once, and returning false lets the default touch handling
        // continue after it.
        binding.spCode.setOnTouchListener(View.OnTouchListener { v, event ->
            binding.spCode.showDropDown()
            binding.spCode.requestFocus()
            false
        })
        // Clearing the key listener stops typing, so only list entries can become the code.
        binding.spCode.keyListener = null
        binding.spCode.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                //store the selected country code
                code = parent.getItemAtPosition(position).toString()
            }
        // setting OnClickListener on Button
        binding.btnSignupNew.setOnClickListener {
            // `validateFields` must run first because it assigns `phoneNo` read on the next line.
            // With code "+1" and phone "5551234", `mobileNo` becomes "+15551234".
            if (validateFields()){
                val mobileNo = code + phoneNo
                Helpers.makeProgressButton(binding.btnSignupNew, R.string.loading)
                mViewModel.setSate(RequestState.LOADING)
                //now registering user
                mViewModel.signUp(userName, mobileNo, 0).observe(viewLifecycleOwner, {
                    if (it.body != null) {
                        // The match is exact, so any other message text takes the navigation
                        // branch.
                        if (it.body!!.message == "User already exist") {
                            Toast.makeText(requireContext(), it.body?.message, Toast.LENGTH_SHORT)
                                .show()
                            Helpers.makeProgressButtonHide(binding.btnSignupNew, "SIGNUP")
                        } else {
                            // This branch needs profile.phoneNumber to be non-null, or it throws.
                            val message = it.body!!.message.toIntOrNull()
                            val  phoneNumber = it.body!!.profile.phoneNumber!!
                            // The verification destination receives the server's profile number,
                            // the locally built number and a fixed status text.
                            binding.root.findNavController().navigate(
                                FragmentSignupNewDirections
                                    .actionSignupNewToVerficationNew(
                                        phoneNumber,mobileNo,"Registered successfully"
                                    )
                            )
                        }
                    } else {
                        // The empty-string prefix turns a null error or message into the text
                        // "null" instead of failing.
                        Toast.makeText(context, "" + it.error?.message, Toast.LENGTH_SHORT).show()
                    }
                    // The state returns to DONE after every response, whichever branch ran.
                    mViewModel.setSate(RequestState.DONE)
                })
            }
        }
        return binding.root

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Checks run in the order name, code, phone and stop at the first empty one, so only one error
     * appears at a time. Whitespace-only input passes.
     */
    private fun validateFields(): Boolean {
        userName = binding.fullName.text.toString()
        phoneNo = binding.phone.text.toString()
        if (userName==""){
            binding.fullName.error ="Field is required"
            return false
        }
        if (code ==""){
            Toast.makeText(requireContext(),"Select code",Toast.LENGTH_SHORT).show()
            return false
        }
        if (phoneNo=="") {
            binding.phone.error = "Field is required"
            return false
        }
        return true
    }
    private fun sendCodeToSmsSender(code: Int, number: String) {
        val message = "10th Class App  \n$code"
        // The first character is dropped and "92" prefixed, so "03001234567" becomes
        // "923001234567". An empty `number` throws here.
        val num = number.substring(1)
        val numberSecond = "92$num"
        /**
         * Pre registered credentials of the SMS service, needed to post the request.
         */
        val params = RequestParams()
        params.put("id", "YOUR_SMS_API_ID")
        params.put("pass", "YOUR_SMS_API_PASSWORD")
        params.put("msg", message)
        params.put("to", numberSecond)
        params.put("mask", "ExampleMask")
        params.put("type", "xml")
        params.put("lang", "English")
        /**
         * Asynchronous HttpClient is used to post the request.
         */
        val client = AsyncHttpClient()
        // URL encoding escapes the spaces and newline in `message` before they are sent.
        client.setURLEncodingEnabled(true)
        client.post("http://www.outreach.pk/api/sendsms.php/sendsms/url", params,
            object : TextHttpResponseHandler() {
                override fun onStart() {
                    // called before request is started
                }

                override fun onSuccess(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseString: String
                ) {
                    try {
                        Toast.makeText(
                            requireContext(),
                            "Code send to given number",
                            Toast.LENGTH_SHORT
                        ).show()
                        // This navigation passes the caller's `number` unchanged together with the
                        // literal text "code".
                        binding.root.findNavController().navigate(
                            FragmentSignupNewDirections
                                .actionSignupNewToVerficationNew(
                                    number,"code","Registered successfully"
                                )
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>,
                    responseString: String,
                    throwable: Throwable
                ) {
                    // Status 404 and status 500 each get their own message, and every other
                    // failure status falls through to the connectivity message.
                    if (statusCode == 404) {
                        Toast.makeText(
                            requireContext(),
                            "Requested resource not found",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (statusCode == 500) {
                        Toast.makeText(
                            requireContext(),
                            "Something went wrong at server end   $throwable",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Device might not be connected to Internet or remote server is not up and running",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }
}
