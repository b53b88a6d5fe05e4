/*
 * Tests the app's dialogs and its video player: the one-key message dialog with its presets, image
 * upload and type codes; the asked-gift dialog; overlapping waiting dialogs; the take-video tips
 * dialog; and PlayVideoNewActivity's lifecycle. The one-key helpers are meant to be used in order:
 * aKeyDialog shows the dialog and finds it by tag, and pickImage uploads a gallery image. send
 * taps send and returns the type, id and text, and surplusAfterSend then waits for the dialog to
 * close and reads the posted SendSuccessEvent. Fragment work and clicks are driven by idling
 * Robolectric's main looper.
 */
package com.ralmedex.chahot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dueeeke.videoplayer.player.VideoView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.ralmedex.chahot.base.BaseActivity
import com.ralmedex.chahot.bean.ReceiveAskGiftBean
import com.ralmedex.chahot.event.SendSuccessEvent
import com.ralmedex.chahot.host.Host
import com.ralmedex.chahot.ui.activity.PlayVideoNewActivity
import com.ralmedex.chahot.ui.dialog.keysend.AKeySendMsgDialog
import com.ralmedex.chahot.ui.dialog.keysend.ReceiveAskGiftDialogFragment
import com.ralmedex.chahot.ui.dialog.keysend.TakeVideoTipsDialogFragment
import com.ralmedex.chahot.util.WaitingDialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @Before
    fun setUp() = Host.prepare()

    private fun signIn() = Host.signIn() as BaseActivity

    /**
     * Runs every pending main-looper task, so that dialog fragments are attached or removed before
     * they are looked up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.aKeyDialog(): AKeySendMsgDialog {
        AKeySendMsgDialog.showAKeySendMsgDialog(supportFragmentManager)
        idle()
        // The lookup comes after idle because showing the dialog is committed through a fragment
        // transaction, not at once.
        return supportFragmentManager.findFragmentByTag("AKeySendMsgDialog") as AKeySendMsgDialog
    }

    private fun AKeySendMsgDialog.row(index: Int) = Host.item(requireView().findViewById<RecyclerView>(R.id.rclvAKeyMsg), index)!!

    /** Presses send; returns the type code, message id and text it sent. */
    private fun AKeySendMsgDialog.send(): List<Any> {
        requireView().findViewById<View>(R.id.btnSend).performClick()
        // type, msgId and msgText are read after the click, so they hold the values that were
        // sent.
        return listOf(type, msgId, msgText)
    }

    /** Picks an image in the gallery as a person would (the picker answers as PictureSelector does) and waits for its upload. */
    private fun AKeySendMsgDialog.pickImage(host: FragmentActivity) {
        // The picker ignores a tap soon after its last one; the simulated clock starts anew each test.
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        requireView().findViewById<View>(R.id.ivAdd).performClick()
        var picker: ShadowActivity.IntentForResult? = null
        // Started-for-result intents are drained until the PictureSelectorActivity launch is found
        // and kept in picker. Other starts are discarded.
        Host.settle { generateSequence { shadowOf(host).nextStartedActivityForResult }
            .firstOrNull { it.intent.component?.className == PictureSelectorActivity::class.java.name }.also { picker = it } != null }
        // A small temporary image file with 64 bytes of content. It is deleted when the JVM exits.
        val file = File.createTempFile("pick", ".jpg").apply { deleteOnExit(); writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = file.path; width = 640; height = 480 }
        // The result is built with PictureSelector's own helper and holds the single picked
        // LocalMedia.
        shadowOf(host).receiveResult(picker!!.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertTrue(Host.settle { requireView().findViewById<View>(R.id.sdvImage).visibility == View.VISIBLE })
        // The uploaded path starts with "/upload/" and ends with the file's name.
        assertTrue(imgStr.startsWith("/upload/") && imgStr.endsWith(file.name))
    }

    private fun surplusAfterSend(dialog: AKeySendMsgDialog, posted: Host.Posted): Int? {
        Host.settle { !dialog.isAdded }
        posted.stop()
        // singleOrNull gives null for zero or several SendSuccessEvents, so a missing or repeated
        // send fails the check.
        return posted.events.filterIsInstance<SendSuccessEvent>().singleOrNull()?.surplus
    }

    @Test
    fun oneKeyMessageSendsThePickedPreset() {
        val dialog = signIn().aKeyDialog()
        val posted = Host.posted()
        dialog.row(0).performClick()
        dialog.row(1).performClick()
        // Picking row 1 clears row 0: only one preset stays selected.
        assertEquals(listOf(false, true), listOf(dialog.row(0).isSelected, dialog.row(1).isSelected))
        // A preset alone sends type 1 with the preset's id 2 and its text.
        assertEquals(listOf(1, 2, "Are you free for a video chat?"), dialog.send())
        assertEquals(2, surplusAfterSend(dialog, posted))
    }

    @Test
    fun oneKeyMessageSendsAnUploadedImage() {
        val main = signIn()
        val dialog = main.aKeyDialog()
        val posted = Host.posted()
        dialog.pickImage(main)
        // An image without a preset sends type 3, id 0 and the default text "Hi!".
        assertEquals(listOf(3, 0, "Hi!"), dialog.send())
        assertEquals(2, surplusAfterSend(dialog, posted))
    }

    @Test
    fun oneKeyTypeCodesFollowImageAndPreset() {
        val main = signIn()
        val plain = main.aKeyDialog()
        plain.row(2).performClick()
        // A second tap on a selected preset clears it. With no preset and no image, type 4 is sent
        // with id 0.
        plain.row(2).performClick() // unpicked again
        assertEquals(listOf(4, 0, "Hi!"), plain.send())
        // Waits for the first dialog to leave, so only one dialog with the tag is attached when
        // the next is looked up.
        Host.settle { !plain.isAdded }

        val withImage = main.aKeyDialog()
        withImage.pickImage(main)
        withImage.row(3).performClick()
        // An image together with preset row 3 sends type 2, the preset id 4 and its text.
        assertEquals(listOf(2, 4, "Where are you from?"), withImage.send())
    }

    @Test
    fun askedGiftIsSentAndReported() {
        val main = signIn()
        val reported = mutableListOf<Pair<String?, Boolean>>()
        val dialog = ReceiveAskGiftDialogFragment()
        dialog.arguments = Bundle().apply {
            putString(ReceiveAskGiftDialogFragment.RECEIVE_ASK_GIFT, Gson().toJson(ReceiveAskGiftBean(2, 30, "Kiss", "/gift/kiss.png", "/gift/kiss.svga", 1)))
            putString(ReceiveAskGiftDialogFragment.TARGET_USERID, "a1")
        }
        dialog.receiveAskGift = object : ReceiveAskGiftDialogFragment.ReceiveAskGiftListener {
            override fun receiveAskGift(giftInfo: ReceiveAskGiftBean, sendGift: Boolean) { reported.add(giftInfo.name to sendGift) }
        }
        dialog.show(main.supportFragmentManager, "ask")
        idle()
        dialog.requireDialog().findViewById<View>(R.id.btn_give).performClick()
        // Pressing give reports the asked gift with sendGift true, and the host plays the gift's
        // svga.
        assertTrue(Host.settle { reported.isNotEmpty() })
        assertEquals(listOf("Kiss" to true), reported)
        assertEquals("/gift/kiss.svga", main.playingSvga)
    }

    /** Two overlapping requests each show the waiting dialog and hide it when done. */
    @Test
    fun overlappingWaitsLeaveNoDialogShown() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two shows are matched by two dismisses, and no waiting dialog may remain visible
        // afterwards.
        repeat(2) { WaitingDialogUtil.showWaitingDialog(screen) }
        repeat(2) { WaitingDialogUtil.dismissDialog() }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun takeVideoTipsCallsBackAndCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var taken = 0
        val dialog = TakeVideoTipsDialogFragment()
        dialog.mTakeVideo = object : TakeVideoTipsDialogFragment.TakeVideoInterface {
            override fun takeVideo() { taken++ }
        }
        dialog.show(host.supportFragmentManager, "tips")
        idle()
        dialog.requireDialog().findViewById<View>(R.id.take_video).performClick()
        idle()
        assertEquals(1, taken)
        // The callback runs exactly once, and the dialog removes itself from the fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun playVideoPlaysPausesAndReleases() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayVideoNewActivity::class.java)
            .putExtra(PlayVideoNewActivity.VIDEO_PATH, "/video/a1.mp4")
        // setup takes the activity through create, start and resume, which starts playback of the
        // path from the intent.
        val controller = Robolectric.buildActivity(PlayVideoNewActivity::class.java, intent).setup()
        val player = controller.get().findViewById<VideoView>(R.id.player)
        assertTrue(player.url.endsWith("/video/a1.mp4"))
        assertEquals(VideoView.STATE_PLAYING, player.currentPlayState)
        // Pausing the activity pauses the player.
        controller.pause()
        assertEquals(VideoView.STATE_PAUSED, player.currentPlayState)
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        // Stopping and destroying the activity returns the player to the idle state.
        controller.stop().destroy()
        assertEquals(VideoView.STATE_IDLE, player.currentPlayState)
    }
}
