/*
 * Runs the code step of a password reset with two presenters. The base presenter resends the code
 * and checks the typed code. A separately held ResetPasswordPresenter sends the new password only
 * after that check passes. The email read in start goes into every request, so start has to run
 * before any click. A successful reset returns a login, and the screen then ends the same way the
 * sign-in screen does.
 */
package com.ralmedex.chahot.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.LoginBean
import com.ralmedex.chahot.ext.save
import com.ralmedex.chahot.mvp.contract.ForgetPWDCodeContract
import com.ralmedex.chahot.mvp.contract.ResetPasswordContract
import com.ralmedex.chahot.mvp.presenter.ForgetPWDCodePresenter
import com.ralmedex.chahot.mvp.presenter.ResetPasswordPresenter
import com.ralmedex.chahot.request.EmailResetPWDRequest
import com.ralmedex.chahot.service.socket.SocketService
import com.ralmedex.chahot.request.ValidateCodeRequest
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.ralmedex.chahot.util.ViewUtils

/**
 * Code step of the password reset for the "email_account" extra: checks the emailed code, then
 * sets the new password with it and signs in with the login the reset returns.
 */
class ForgetPWDCodeActivity : BaseMvpActivity<ForgetPWDCodeContract.View, ForgetPWDCodeContract.Presenter>(),
    ForgetPWDCodeContract.View, ResetPasswordContract.View, View.OnClickListener {
    /**
     * Empty until start reads the extra; if the extra is missing, every request carries an empty
     * email.
     */
    private var email = ""
    /**
     * createPresenter does not return this presenter, so this class attaches it in start and
     * detaches it in onDestroy.
     */
    private val resetPresenter = ResetPasswordPresenter()

    override fun createPresenter(): ForgetPWDCodeContract.Presenter = ForgetPWDCodePresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_reset_password_code

    override fun start() {
        // Attached before any click can lead to validateCodeSucc, which calls resetPassword on
        // this presenter.
        resetPresenter.attachView(this)
        email = intent.getStringExtra("email_account") ?: ""
        findViewById<TextView>(R.id.codeEmail).text = email
        ViewUtils.setOnClickListeners(this, findViewById<TextView>(R.id.codeResend), findViewById<TextView>(R.id.codeConfirm))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.codeResend -> mPresenter?.validationEmail(ValidateEmailRequest(email))
            R.id.codeConfirm -> mPresenter?.validateCode(ValidateCodeRequest(email, findViewById<EditText>(R.id.codeInput).text.toString().trim()))
        }
    }

    override fun validationEmailSucc(result: Boolean) {
        if (result) showMsg(getString(R.string.code_sent, email))
    }

    /**
     * The reset uses the validateCode passed back with the result rather than a fresh read of the
     * field. The code was trimmed before sending, but the new password is read untrimmed.
     */
    override fun validateCodeSucc(result: Boolean, validateCode: String) {
        if (result) {
            resetPresenter.resetPassword(EmailResetPWDRequest(email, validateCode, findViewById<EditText>(R.id.codePassword).text.toString()))
        } else {
            showMsg(getString(R.string.wrong_code))
        }
    }

    /**
     * The login is saved and the socket started before the main screen opens. The task is cleared
     * so Back cannot return to the reset steps.
     */
    override fun resetPasswordSucc(result: LoginBean) {
        result.save()
        SocketService.start()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call in start.
        resetPresenter.detachView()
    }
}
