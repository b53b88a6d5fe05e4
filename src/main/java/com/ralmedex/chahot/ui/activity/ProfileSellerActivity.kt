/*
 * Shows an anchor's page from three requests sent together in start: profile, video list and block
 * state. Each has its own success callback, in no fixed order. The video list is kept twice, as
 * beans in videos for playback and as numbered labels in the adapter. Both share the same indices,
 * so a tapped row maps to its bean. Calling uses the same presenter. On success the call screen
 * opens with "Profile" as source. On failure the error goes to callResultDealWith, with the avatar
 * if the profile has loaded.
 */
package com.ralmedex.chahot.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import com.ralmedex.chahot.app.App
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.CallBean
import com.ralmedex.chahot.bean.ProfileSellerBean
import com.ralmedex.chahot.bean.ProfileVideoBean
import com.ralmedex.chahot.bean.VideoChatBean
import com.ralmedex.chahot.ext.callResultDealWith
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.ext.startVideo
import com.ralmedex.chahot.mvp.contract.ProfileContract
import com.ralmedex.chahot.mvp.presenter.ProfilePresenter
import com.ralmedex.chahot.request.CallRequest
import com.ralmedex.chahot.request.InBlackListRequest
import com.ralmedex.chahot.request.ProfileRequest
import com.ralmedex.chahot.request.VideoListRequest
import com.ralmedex.chahot.util.TrackEventUtil

/**
 * Profile of the anchor whose uuid comes in the "id" extra: its info, its videos (a tap plays one),
 * whether this user has blocked it, and a call button.
 */
class ProfileSellerActivity : BaseMvpActivity<ProfileContract.View, ProfileContract.Presenter>(), ProfileContract.View {
    /**
     * Empty if the extra is missing; every request and the call then use the empty uuid.
     */
    private var uuid = ""
    /**
     * Null until getProfileSuccess runs, so a call that fails earlier passes a null avatar.
     */
    private var profile: ProfileSellerBean? = null
    /**
     * Parallel to the adapter rows: row n plays videos[n].
     */
    private val videos = mutableListOf<ProfileVideoBean>()
    private var adapter: ArrayAdapter<String>? = null

    override fun createPresenter(): ProfileContract.Presenter = ProfilePresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_profile_seller

    override fun start() {
        uuid = intent.getStringExtra("id") ?: ""
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.profileVideos)
        list.adapter = adapter
        // position can index videos directly because getVideoListSucc refills both lists from the
        // same result.
        list.setOnItemClickListener { _, _, position, _ ->
            val bundle = Bundle()
            bundle.putString(PlayVideoNewActivity.VIDEO_PATH, videos[position].videoSource)
            bundle.putString(PlayVideoNewActivity.VIDEO_COVER_PATH, videos[position].videoCover)
            startActivity(PlayVideoNewActivity::class.java, bundle)
        }
        findViewById<TextView>(R.id.profileCall).setOnClickListener(View.OnClickListener {
            mPresenter?.call(CallRequest(uuid, "CALL"))
        })
        // None of these replies depends on another, so their order does not matter.
        mPresenter?.getProfile(ProfileRequest(uuid))
        mPresenter?.getVideoList(VideoListRequest(uuid))
        mPresenter?.inBlackList(InBlackListRequest(uuid))
    }

    override fun getProfileSuccess(result: ProfileSellerBean) {
        profile = result
        findViewById<SimpleDraweeView>(R.id.profileAvatar).setImageURI(joinCutSourcePath(result.headIcon, 300))
        findViewById<TextView>(R.id.profileName).text = result.name
        // Falls back to the uuid from the extra when the bean has none.
        findViewById<TextView>(R.id.profileId).text = getString(R.string.profile_id, result.uuid ?: uuid)
        findViewById<TextView>(R.id.profileIntroduction).text = result.introduction
    }

    override fun getVideoListSucc(result: List<ProfileVideoBean>) {
        videos.clear()
        videos.addAll(result)
        adapter?.clear()
        // Labels are 1-based: three videos give the profile_video string with 1, 2 and 3.
        adapter?.addAll(result.indices.map { getString(R.string.profile_video, it + 1) })
    }

    override fun inBlackListSucc(inBlackList: Boolean) {
        findViewById<TextView>(R.id.profileBlack).visibility = if (inBlackList) View.VISIBLE else View.GONE
    }

    override fun callSuccess(bean: CallBean) {
        val callBean = VideoChatBean(bean.channel, bean.token, bean.headIcon, bean.nickName, uuid, 0, bean.price)
        TrackEventUtil.onTrack("视频_主叫_点击拨打", "被叫方userId", uuid, "来源", "Profile", "价格", bean.price, "是否免费", bean.isSpecial.toString())
        App.instance().setCallSource("Profile")
        startVideo(callBean, false, false, false, false, "Profile")
    }

    /**
     * The uuid parameter shadows the field, so the failure event logs the uuid the error reports,
     * which may be null.
     */
    override fun callError(code: Int, uuid: String?, isRecharged: Boolean?, videoSceneCode: String?) {
        TrackEventUtil.onTrack("视频_主叫_拨打失败", "被叫方userId", uuid, "失败原因", code)
        callResultDealWith(code, isRecharged, videoSceneCode, profile?.headIcon)
    }
}
