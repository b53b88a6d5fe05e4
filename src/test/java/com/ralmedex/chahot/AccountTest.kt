/*
 * Exercises account flows through the app's real screens: the paged friends list with delete and
 * open, password reset by an emailed code, editing base profile info, and logout. setUp prepares
 * Host and signs in, and each test then starts from the activity kept in main or from a screen it
 * launches. Each test taps views by id and checks the results through Host helpers (settle, next,
 * started, posted), the backend, presenters and stored preferences. Steps run in a fixed order
 * because later assertions read state that earlier taps left behind, such as which friend heads
 * the list after a delete.
 */
package com.ralmedex.chahot

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lmy.baselibs.utils.RequestBodyHelper
import com.lmy.baselibs.utils.SpUtil
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.constants.AppConstants
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.event.FriendsDeleteEvent
import com.ralmedex.chahot.ext.skipEditBaseInfoActivity
import com.ralmedex.chahot.ext.userLogout
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.http.ApiClient
import com.ralmedex.chahot.mvp.contract.SettingContract
import com.ralmedex.chahot.mvp.presenter.LoginEmailPresenter
import com.ralmedex.chahot.mvp.presenter.PersonalCenterPresenter
import com.ralmedex.chahot.mvp.presenter.SettingPresenter
import com.ralmedex.chahot.request.EmailLoginRequest
import com.ralmedex.chahot.request.IMAddFriendRequest
import com.ralmedex.chahot.ui.activity.EditBaseInfoSexActivity
import com.ralmedex.chahot.ui.activity.ForgetPWDCodeActivity
import com.ralmedex.chahot.ui.activity.ForgetPWDEmailActivity
import com.ralmedex.chahot.ui.activity.FriendsActivity
import com.ralmedex.chahot.ui.activity.LoginHomeActivity
import com.ralmedex.chahot.ui.activity.MainActivity
import com.ralmedex.chahot.ui.activity.ProfileSellerActivity
import com.ralmedex.chahot.ui.activity.VideoChatActivity2
import com.ralmedex.chahot.ui.adapter.FriendsAdapter
import com.ralmedex.chahot.view.CustomInputView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * The activity returned by Host.signIn in setUp. editBaseInfoSaves and logoutEndsTheSession
     * start their flows from it.
     */
    private lateinit var main: Activity

    @Before
    fun setUp() {
        Host.prepare()
        main = Host.signIn()
    }

    @Test
    fun friendsPageDeleteAndOpen() {
        val screen = Host.launch(FriendsActivity::class.java)
        // A new friends screen shows the no-friends text before any friend exists.
        assertTrue(Host.settle { screen.getString(R.string.no_friends) in Host.texts(screen) })
        (1..11).forEach {
            ApiClient.getService().imAddFriend(AppConstants.imAddFriendUrl, RequestBodyHelper.toJsonBody(IMAddFriendRequest("a$it"))).blockingFirst()
        }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.friendsRefreshLayout)
        val list = screen.findViewById<RecyclerView>(R.id.rclvFriends)
        val adapter = list.adapter as FriendsAdapter
        refresh.autoRefresh()
        // The first refresh fills exactly one page of 10 rows.
        assertTrue(Host.settle { adapter.data.size == 10 })
        // The two sizes read around pageAfterFailure must be 10 and then 11: the list still holds
        // the first page, and the eleventh friend arrives afterwards.
        assertEquals(listOf(10, 11), Host.pageAfterFailure(refresh) { adapter.data.size })
        // After paging, the rows keep the order the friends were added in, with none repeated.
        assertEquals((1..11).map { "a$it" }, adapter.data.map { it.uuid })
        // A second refresh brings the list back to the first page of 10.
        refresh.autoRefresh()
        assertTrue(Host.settle { adapter.data.size == 10 })
        // Recording starts before the delete tap so the FriendsDeleteEvent is captured. It is
        // stopped once the event is seen.
        val posted = Host.posted()
        Host.item(list, 0)!!.findViewById<View>(R.id.friendsDelete).performClick()
        val deleted = { posted.events.filterIsInstance<FriendsDeleteEvent>().map { it.item.uuid } }
        Host.settle { deleted().isNotEmpty() }
        posted.stop()
        // Exactly one delete event is posted, for the first row a1, and a2 then becomes the first
        // row.
        assertEquals(listOf("a1"), deleted())
        assertEquals("a2", adapter.data.first().uuid)
        // Tapping a row's content opens ProfileSellerActivity, with the row's uuid passed as the
        // "id" extra.
        Host.item(list, 0)!!.findViewById<View>(R.id.content).performClick()
        val profile = Host.started()!!
        assertEquals(ProfileSellerActivity::class.java.name, profile.component!!.className)
        assertEquals("a2", profile.getStringExtra("id"))
    }

    @Test
    fun passwordResetByEmailCode() {
        val screen = Host.launch(ForgetPWDEmailActivity::class.java)
        val email = screen.findViewById<CustomInputView>(R.id.customEmailInput).leftEdit
        // This address is refused. The tap shows the input_right_email toast, and Host.next(500)
        // returning null confirms that no screen opened.
        email.setText("mia@example")
        screen.findViewById<View>(R.id.reset_contine).performClick()
        assertEquals(screen.getString(R.string.input_right_email), ShadowToast.getTextOfLatestToast())
        assertNull(Host.next(500))
        email.setText("mia@example.com")
        screen.findViewById<View>(R.id.reset_contine).performClick()
        // A valid address opens the code screen, which shows the address that was entered.
        val code = Host.next() as ForgetPWDCodeActivity
        assertEquals("mia@example.com", code.findViewById<TextView>(R.id.codeEmail).text.toString())
        code.findViewById<View>(R.id.codeResend).performClick()
        // Resend reports the address through the code_sent format string.
        assertTrue(Host.settle { ShadowToast.getTextOfLatestToast() == code.getString(R.string.code_sent, "mia@example.com") })
        // The code is read from Host.backend for the same address, so the test needs no mailbox.
        code.findViewById<EditText>(R.id.codeInput).setText(Host.backend.emailCode("mia@example.com"))
        code.findViewById<EditText>(R.id.codePassword).setText("new1")
        code.findViewById<View>(R.id.codeConfirm).performClick()
        // Confirming the code with a new password signs the user in: MainActivity opens and the
        // stored user id becomes u900.
        assertTrue(Host.next() is MainActivity)
        assertEquals("u900", UserPrefs.getUserId())
        Host.backend.incomingCall("a2") // pushed to the reset's new session
        assertTrue(Host.next() is VideoChatActivity2)
        // A later email login with the new password must answer emailLoginSucc, so the backend now
        // holds "new1".
        assertLike("emailLoginSucc(*)", LoginEmailPresenter().answer { emailLogin(EmailLoginRequest("mia@example.com", "new1")) })
    }

    @Test
    fun editBaseInfoSaves() {
        (main as BaseActivity).skipEditBaseInfoActivity("/head/x.jpg", "Neo", 2, "1990-01-02")
        // The screen opens prefilled from the arguments. Sex code 2 shows as editMale checked, and
        // picking female is later saved as 1.
        val edit = Host.next() as EditBaseInfoSexActivity
        assertEquals("Neo", edit.findViewById<EditText>(R.id.editName).text.toString())
        assertTrue(edit.findViewById<RadioButton>(R.id.editMale).isChecked)
        edit.findViewById<EditText>(R.id.editName).setText("Eve")
        edit.findViewById<RadioButton>(R.id.editFemale).performClick()
        edit.findViewById<View>(R.id.editSave).performClick()
        // Saving finishes the edit screen.
        assertTrue(Host.settle { edit.isFinishing })
        // Name and sex are both stored locally: nickName "Eve" and sex 1 for the female choice.
        assertEquals("Eve" to 1, SpUtil.get("nickName", "") to SpUtil.get("sex", 0))
        // The server profile now carries the new name, and the head icon passed when the screen
        // opened is unchanged.
        assertLike("getMySelfAllSucc(MySelfAllBean(*name=Eve, headIcon=/head/x.jpg*", PersonalCenterPresenter().answer { getMySelfAll() })
    }

    @Test
    fun logoutEndsTheSession() {
        // recorder.on returns, as text, the view calls made during its block. A successful logout
        // therefore yields exactly one logoutSucc() call.
        val recorder = ViewRecorder(SettingContract.View::class.java)
        val presenter = SettingPresenter().apply { attachView(recorder.view) }
        assertEquals("logoutSucc()", recorder.on { presenter.logout() })
        // userLogout opens LoginHomeActivity and empties the stored session.
        main.userLogout()
        assertTrue(Host.next() is LoginHomeActivity)
        assertEquals("", UserPrefs.getSession())
        // The stand-in closed the session too: a request now answers 11003, which sends the user to sign in.
        assertEquals("toast(Please sign in again)", PersonalCenterPresenter().answer { getMySelfAll() })
        // The rejected request also leads back to the login home screen.
        assertTrue(Host.next() is LoginHomeActivity)
    }
}
