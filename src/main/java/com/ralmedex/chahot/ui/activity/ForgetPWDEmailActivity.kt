/*
 * Collects an email address for a password reset and passes it on to the code step. The continue
 * button is enabled for any non-empty text, and the email format is checked only when it is
 * tapped. A valid address goes to the presenter. When the presenter reports true, the same address
 * is sent to ForgetPWDCodeActivity.
 */
package com.ralmedex.chahot.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.ext.isEmail
import com.ralmedex.chahot.mvp.contract.ForgetPWDEmailContract
import com.ralmedex.chahot.mvp.presenter.ForgetPWDEmailPresenter
import com.ralmedex.chahot.request.ValidateEmailRequest
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.view.CustomInputView
import com.lmy.baselibs.ext.showToast

class ForgetPWDEmailActivity : BaseMvpActivity<ForgetPWDEmailContract.View, ForgetPWDEmailContract.Presenter>(), View.OnClickListener, ForgetPWDEmailContract.View {
    override fun createPresenter(): ForgetPWDEmailContract.Presenter {
        return ForgetPWDEmailPresenter()
    }

    override fun start() {

        // The text watcher keeps the clear icon and the continue button in step with whether the
        // field holds any text.
        findViewById<CustomInputView>(R.id.customEmailInput).leftEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 0) {
                    findViewById<CustomInputView>(R.id.customEmailInput).rightIcon.visibility = View.VISIBLE
                } else {
                    findViewById<CustomInputView>(R.id.customEmailInput).rightIcon.visibility = View.GONE
                }

                // Any single character enables continue, so an address like "a" still reaches the
                // format check in onClick.
                findViewById<TextView>(R.id.reset_contine).isEnabled = (s?.length ?: 0) > 0
            }

        })
        findViewById<CustomInputView>(R.id.customEmailInput).rightIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<CustomInputView>(R.id.customEmailInput).leftEdit.setText("")
            }
        })

        // Both views send their clicks to this activity's onClick, which tells them apart by view
        // id.
        ViewUtils.setOnClickListeners(this, findViewById<ImageView>(R.id.registerBack), findViewById<TextView>(R.id.reset_contine))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.registerBack -> {
                finish()
            }

            R.id.reset_contine -> {
                // A badly formed address stops here with a toast, and no request reaches the
                // presenter.
                if (!isEmail(findViewById<CustomInputView>(R.id.customEmailInput).leftEditText)) {
                    showToast(this, getString(R.string.input_right_email))
                    return
                }
                mPresenter?.validationEmail(ValidateEmailRequest(findViewById<CustomInputView>(R.id.customEmailInput).leftEditText))
            }
        }
    }

    /**
     * A false result does nothing here, so the user stays on this screen.
     */
    override fun validationEmailSucc(result: Boolean) {
        if (result) {
            var bundle = Bundle()
            // The next activity must read the address under this same key, "email_account".
            bundle.putString("email_account", findViewById<CustomInputView>(R.id.customEmailInput).leftEditText)
            startActivity(ForgetPWDCodeActivity::class.java, bundle)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_reset_password_email
    }
}
