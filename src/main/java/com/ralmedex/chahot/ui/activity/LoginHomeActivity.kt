package com.ralmedex.chahot.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.ext.save
import com.ralmedex.chahot.mvp.contract.LoginHomeContract
import com.ralmedex.chahot.mvp.presenter.LoginHomePresenter
import com.ralmedex.chahot.request.FirebaseRequest
import com.ralmedex.chahot.service.socket.SocketService
import signin.SignIn

/**
 * Sign-in screen: the account's id token from the sign-in service is verified by the backend,
 * whose login is saved before the main screen opens.
 */
class LoginHomeActivity : BaseMvpActivity<LoginHomeContract.View, LoginHomeContract.Presenter>(), LoginHomeContract.View {

    override fun createPresenter(): LoginHomeContract.Presenter = LoginHomePresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_login_home

    override fun start() {
        findViewById<TextView>(R.id.loginSignIn).setOnClickListener(View.OnClickListener {
            mPresenter?.firebaseLogin(FirebaseRequest(SignIn.idToken(this)))
        })
    }

    override fun loginSuccess(bean: LoginBean) {
        bean.save()
        SocketService.start()
        val intent = Intent(this, MainActivity::class.java)
        // The main screen replaces every earlier one, so Back does not return to the sign-in.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun loginError(code: Int) {
        showMsg(getString(R.string.login_failed, code))
    }
}
