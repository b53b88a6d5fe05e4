/*
 * Shows the end-of-call summary for a video call. The data comes from an IMFinishVideoCallBean
 * passed in the intent, and the stored user type picks one of two layouts. For user type 2 the
 * screen is read-only: it shows the average rating and the other party's details, loads a
 * complaint grid through the presenter, and bDone closes it. Any other type rates with the stars
 * and may pick complaints in a dialog fed by getCComplainList. rating() then submits through
 * commitRating, and commitRatingFinish closes the screen. Presenter results arrive through the
 * SettleContract.View callbacks.
 */
package com.ralmedex.chahot.ui.activity

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.common.util.UriUtil
import com.ralmedex.chahot.R
import com.ralmedex.chahot.base.BaseMvpActivity
import com.ralmedex.chahot.bean.DialogSettlementComplainInfo
import com.ralmedex.chahot.bean.IMFinishVideoCallBean
import com.ralmedex.chahot.bean.SettlementComplainInfo
import com.ralmedex.chahot.constants.UserPrefs
import com.ralmedex.chahot.ext.joinCutSourcePath
import com.ralmedex.chahot.mvp.contract.SettleContract
import com.ralmedex.chahot.mvp.presenter.SettlePresenter
import com.ralmedex.chahot.request.SettleCComplainRequest
import com.ralmedex.chahot.request.SettleComplainRequest
import com.ralmedex.chahot.request.SettleRatingRequest
import com.ralmedex.chahot.ui.adapter.SettleComplainAdapter
import com.ralmedex.chahot.ui.dialog.keysend.SettlementComplainDialog
import com.ralmedex.chahot.util.CollectionUtils
import com.ralmedex.chahot.util.TimeUtils
import com.ralmedex.chahot.util.TrackEventUtil
import com.ralmedex.chahot.util.ViewUtils
import com.ralmedex.chahot.view.GridSpacingDecoration
import com.ralmedex.chahot.view.ratingstar.RatingStarView
import com.lmy.baselibs.utils.ScreenUtil
import kotlinx.android.synthetic.main.activity_settle.*

class TransparentSettleActivity : BaseMvpActivity<SettleContract.View, SettleContract.Presenter>(), SettleContract.View, View.OnClickListener {
    // Assigned only in getComplainListSucc, so it stays null until the presenter answers.
    var adapter: SettleComplainAdapter? = null
    // Used by both the GridLayoutManager and the GridSpacingDecoration, so the column count and
    // the spacing agree.
    val spanCount = 2
    // Read in initView; every later read goes through ?. so a missing extra falls back to defaults
    // instead of throwing.
    var resultBean: IMFinishVideoCallBean? = null
    // Replaced, not merged, each time the complaint dialog reports a selection.
    var selectList = arrayListOf<DialogSettlementComplainInfo>()
    // Cleared and rebuilt from selectList on every rating() call, so ids never pile up between
    // submissions.
    var selectIdList = arrayListOf<Int>()
    // Appended to by getCComplainListSucc and handed to the dialog; it stays empty until that
    // response arrives.
    var cCommentList = arrayListOf<DialogSettlementComplainInfo>()

    override fun start() {
            initListener()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_settle

    override fun createPresenter(): SettleContract.Presenter = SettlePresenter()

    override fun initView() {
        super.initView()
        mTitleProxy.setTitle(this,"")
        mTitleProxy.setLeftIcon(R.drawable.icon_subscribe_returnw)
        mTitleProxy.setDividerVisible(false)
        mTitleProxy.setStatusBarLight(this,true)
        resultBean = intent.getParcelableExtra(OBJECT_SETTLE)
        // Type 2 shows a fixed rating with comments; every other type gets the interactive rate
        // and complain controls.
        if(UserPrefs.AppConfig.getUserType() == 2){
            bDone.visibility = View.VISIBLE
            bCommentsLayout.visibility = View.VISIBLE
            ratingStar.setEnableSelectRating(false)
            // The toString/toFloat pair turns average into a Float, and a null average becomes 5 →
            // "5" → 5.0f.
            ratingStar.rating = (resultBean?.average ?: 5).toString().toFloat()
            ratingScore.text = resultBean?.average.toString()
        }else{
            cRate.visibility = View.VISIBLE
            cComplain.visibility = View.VISIBLE
            ratingStar.setEnableSelectRating(true)
            // Shows the star view's starting value, and the listener keeps the label in step with
            // later changes.
            ratingScore.text = ratingStar.rating.toString()
            ratingStar.listener = object : RatingStarView.OnRatingChangeListener{
                override fun ratingChange(rating: Float) {
                    ratingScore.text = rating.toString()
                }
            }
        }


        // A null time is formatted as 0.
        video_time?.text = TimeUtils.formatTime(resultBean?.time ?: 0)
        if(UserPrefs.AppConfig.getUserType() == 2) {
            video_consume?.text = resultBean?.anchorToken.toString()
            // Type 2 logs the duration only, while the other branch also logs userToken as the
            // spend.
            TrackEventUtil.onTrackNew("视频_被叫_视频结束", "时长", TimeUtils.formatTime(resultBean?.time ?: 0), "", "", "", "")
        }else {
            video_consume?.text = resultBean?.userToken.toString()
            TrackEventUtil.onTrack("视频_主叫_结束视频", "时长", TimeUtils.formatTime(resultBean?.time ?: 0),"消费金额",resultBean?.userToken.toString())
        }

        if(UserPrefs.AppConfig.getUserType() == 2) {
            // A null or empty icon falls back to a local drawable. The URI uses the res scheme
            // with the resource id as its path.
            if (TextUtils.isEmpty(resultBean?.userIcon)) {
            var uri = Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(R.drawable.default_profile_banner.toString())
                .build()
                sdv_avator.setImageURI(uri)
            } else {
              sdv_avator.setImageURI(joinCutSourcePath(resultBean?.userIcon, 200))
            }
            nickName?.text = resultBean?.userName
            // Only type 2 asks for this list; the response builds the bComments grid.
            mPresenter?.getComplainList(
                SettleComplainRequest(
                    UserPrefs.getUserId()
                )
            )
           // A null resultBean or uuid puts "" into the profile_id string.
           findViewById<TextView>(R.id.userId)?.text = String.format(getString(R.string.profile_id, resultBean?.uuid ?: ""))
        }else{
                findViewById<TextView>(R.id.userId)?.text = String.format(getString(R.string.profile_id, resultBean?.sellerId ?: ""))
                if (TextUtils.isEmpty(resultBean?.anchorIcon)) {
                    val uri = Uri.parse("res://${R.drawable.default_profile_banner}")
                    val path = Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                        .path(R.drawable.default_profile_banner.toString())
                        .build()
                    sdv_avator.setImageURI(path)
                } else {
                sdv_avator.setImageURI(joinCutSourcePath(resultBean?.anchorIcon, 200))
               }
                nickName?.text = resultBean?.anchorName
                // Fetches the options for the complaint dialog; the 1 is passed unchanged into the
                // request.
                mPresenter?.getCComplainList(SettleCComplainRequest(1))
        }
    }

    fun initListener() {
        ViewUtils.setOnClickListeners(this, bDone, cRate, cComplain)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.bDone -> finish()
            R.id.cRate -> rating()
            // The dialog reports a selection both on dismiss and on complain. Only complain
            // submits at once, while a dismissed selection is kept and sent with the next cRate
            // tap.
            R.id.cComplain -> SettlementComplainDialog.showComplainDialog(supportFragmentManager, cCommentList).mDismiss = (object : SettlementComplainDialog.DismissInterface{
                override fun dismiss(complainList: ArrayList<DialogSettlementComplainInfo>) {
                    selectList = complainList
                }
                override fun complain(complainList: ArrayList<DialogSettlementComplainInfo>) {
                    selectList = complainList
                    rating()
                }
            })
        }
    }

    override fun getComplainListSucc(list: MutableList<SettlementComplainInfo>) {
        // Runs when the type-2 complaint request succeeds, and builds the two-column grid from the
        // returned list.
        bComments.layoutManager = GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false)
        bComments.addItemDecoration(GridSpacingDecoration(this, ScreenUtil.dp2px(this, 8f), spanCount, R.color.white,false,0))
        adapter = SettleComplainAdapter(list)
        bComments.adapter = adapter
    }

    override fun getCComplainListSucc(list: MutableList<DialogSettlementComplainInfo>) {
        cCommentList.addAll(list)
    }

    // Presenter callback after commitRating; it thanks the user and closes the screen.
    override fun commitRatingFinish() {
        showMsg(getString(R.string.thanks_rating))
        finish()
    }

    fun rating() {
        selectIdList.clear()
        if(CollectionUtils.isNotEmpty(selectList))
            for(item in selectList)
                selectIdList.add(item.id)
        // Ratings of 0 or below fall back to 5 stars. Positive ratings are truncated, so 3.5
        // becomes 3.
        var star = 5
        if(ratingStar.rating > 0)
            star = ratingStar.rating.toInt()
        // Sends the seller id, the selected complaint ids, the order id and the star count; the
        // result comes back through commitRatingFinish.
        mPresenter?.commitRating(SettleRatingRequest(
            resultBean?.sellerId,
            selectIdList,
            resultBean?.orderId,
            star))
    }
    companion object {
        const val OBJECT_SETTLE = "object_settle"
    }
}
