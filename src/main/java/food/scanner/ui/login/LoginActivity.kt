/*
 * Sign-in screen offering email, Google and Facebook login. Button clicks go only to
 * LoginViewModel, and the string events it emits are mapped here to the email dialog, the Google
 * or Facebook flow, or opening AccountActivity. Google and Facebook results return through
 * onActivityResult, become Firebase credentials and are passed to loginViewModel.signIn. State
 * updates show an error snackbar or switch between the loading and sign-in views. The Facebook
 * callback is registered at construction but depends on the view model assigned in onCreate.
 */
package food.scanner.ui.login

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FacebookAuthProvider

import food.scanner.R
import food.scanner.ui.account.AccountActivity

import app.main.ui.login.JoinWithEmailListener
import app.main.ui.login.LoginState
import app.main.ui.login.LoginViewModel
import app.main.ui.login.email.dialog.JoinWithEmailDialog
import app.main.util.getGoogleCredential
import app.main.util.observeState
import app.main.util.openActivity

import g0.i.b.d.f0

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AppCompatActivity() {
    // Assigned in onCreate; the Facebook callback from init reads it, which works because that
    // callback runs from onActivityResult, after onCreate.
    private lateinit var loginViewModel: LoginViewModel
    private var joinWithEmailDialog: JoinWithEmailDialog? = null

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val facebookLoginManager: LoginManager = LoginManager.getInstance()

    init {
        facebookLoginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                // A null result is ignored; otherwise the Facebook access token becomes a Firebase
                // credential and follows the same signIn path as Google.
                loginResult?.let {
                    val credential = FacebookAuthProvider.getCredential(it.accessToken.token)
                    loginViewModel.signIn(credential)
                }
            }

            override fun onCancel() {}
            override fun onError(error: FacebookException?) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Google results are matched by RC_SIGN_IN, and a null credential from getGoogleCredential
        // is skipped.
        if (requestCode == RC_SIGN_IN) {
            getGoogleCredential(data)?.let {
                loginViewModel.signIn(it)
            }
        }

        // Every result is also forwarded so the Facebook SDK can match its own request code and
        // invoke the callback registered in init.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val loginViewModel = ViewModelProviders.of(this, null)
            .get(LoginViewModel::class.java)

        f0(this, loginViewModel.events()) { value ->
            when (value) {
                "event_join_with_email" -> {
                    val joinWithEmailDialog = JoinWithEmailDialog(JoinWithEmailListener(this))
                    joinWithEmailDialog.show(supportFragmentManager, "JoinWithEmailDialog")
                    this.joinWithEmailDialog = joinWithEmailDialog
                }
                "event_user_logged" -> openActivity(this, AccountActivity::class, true)
                "event_google_sign_in" -> startGoogleSignIn(this)
                "event_facebook_sign_in" -> facebookLoginManager.logInWithReadPermissions(this, arrayListOf("public_profile"))
            }
        }

        observeState(this, loginViewModel.stateLiveData) {
            when (it) {
                is LoginState.Error -> Snackbar.make(signInViews, it.messageRes, Snackbar.LENGTH_SHORT).show()
                is LoginState.LoadingVisibility -> loadingMessageViews.visibility = it.visibility
                is LoginState.SignInVisibility -> signInViews.visibility = it.visibility
            }
        }

        this.loginViewModel = loginViewModel

        // Clicks are only reported to the view model; the sign-in flows themselves start from the
        // event handler above.
        tvSignUpOrSignIn.setOnClickListener { loginViewModel.onEmailSignInClick() }
        btnGoogleSignIn.setOnClickListener { loginViewModel.onGoogleSignInClick() }
        btnFacebookSignIn.setOnClickListener { loginViewModel.onFacebookSignInClick() }
    }

    private fun startGoogleSignIn(activity: LoginActivity) {
        val signInIntent = GoogleSignIn.getClient(
                activity,
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
            ).signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the activity's
        // state has been saved, as it may have been by now.
        joinWithEmailDialog?.dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Lets onActivityResult tell the Google sign-in result apart from the Facebook SDK's.
         */
        private const val RC_SIGN_IN = 1123
        private const val DEFAULT_INDEX = 0
    }
}
