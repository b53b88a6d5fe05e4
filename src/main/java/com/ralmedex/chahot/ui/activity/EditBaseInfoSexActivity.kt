/*
 * Fills the form from the intent extras. On save, it reads the radio choice into a sex code,
 * builds an EditBaseInfoRequest from the trimmed name and birthday and the current head icon,
 * keeps it in request and sends it. editBaseInfoSucc writes that kept request into UserPrefs and
 * closes the screen only on a true result.
 */
package com.ralmedex.chahot.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.mvp.contract.EditBaseInfoContract
import com.ralmedex.chahot.mvp.presenter.EditBaseInfoPresenter
import com.ralmedex.chahot.request.EditBaseInfoRequest

/**
 * Edits the base info handed in by skipEditBaseInfoActivity (avator, nickName, gender, birthday);
 * gender 1 is female, 2 male. Saved values are stored once the backend accepts them.
 */
class EditBaseInfoSexActivity : BaseMvpActivity<EditBaseInfoContract.View, EditBaseInfoContract.Presenter>(), EditBaseInfoContract.View {
    private var headIcon: String? = null
    /**
     * The last request sent, so the success handler stores exactly what was sent rather than the
     * form's current state.
     */
    private var request: EditBaseInfoRequest? = null

    override fun createPresenter(): EditBaseInfoContract.Presenter = EditBaseInfoPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_edit_base_info_sex

    override fun start() {
        headIcon = intent.getStringExtra("avator")
        // An empty or missing avator leaves the avatar view as the layout set it.
        if (!headIcon.isNullOrEmpty()) findViewById<SimpleDraweeView>(R.id.editAvatar).setImageURI(joinCutSourcePath(headIcon, 200))
        findViewById<EditText>(R.id.editName).setText(intent.getStringExtra("nickName"))
        findViewById<EditText>(R.id.editBirthday).setText(intent.getStringExtra("birthday"))
        // A gender other than 1 or 2, including 0 when the extra is missing, leaves no button
        // checked.
        when (intent.getIntExtra("gender", 0)) {
            1 -> findViewById<RadioButton>(R.id.editFemale).isChecked = true
            2 -> findViewById<RadioButton>(R.id.editMale).isChecked = true
        }
        findViewById<TextView>(R.id.editSave).setOnClickListener(View.OnClickListener {
            // When no button is checked, sex is 0.
            val sex = when (findViewById<RadioGroup>(R.id.editGender).checkedRadioButtonId) {
                R.id.editFemale -> 1
                R.id.editMale -> 2
                else -> 0
            }
            // Example: a name typed as " Sam " is sent as "Sam"; the head icon is whatever the
            // last upload or the extra gave.
            val edit = EditBaseInfoRequest(findViewById<EditText>(R.id.editName).text.toString().trim(), sex,
                findViewById<EditText>(R.id.editBirthday).text.toString().trim(), headIcon)
            request = edit
            mPresenter?.editBaseInfo(edit)
        })
    }

    override fun editBaseInfoSucc(result: Boolean?) {
        val saved = request ?: return
        // A false or null result stores nothing and keeps the screen open for another try.
        if (result == true) {
            UserPrefs.setNickName(saved.name)
            UserPrefs.setSex(saved.sex)
            UserPrefs.setBirthday(saved.birthday)
            UserPrefs.setHeadIcon(saved.headIcon)
            finish()
        }
    }

    /** A new head image's stored path replaces the one sent with the next save. */
    override fun uploadBaseInfoHeadSucc(result: Any) {
        // Only the result's string form is kept as the head icon path.
        headIcon = result.toString()
        findViewById<SimpleDraweeView>(R.id.editAvatar).setImageURI(joinCutSourcePath(headIcon, 200))
    }
}
