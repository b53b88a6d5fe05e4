// Stand-in for the kotlinx.android.synthetic views of layout fragment_match_new (one property per id the
// importing code uses), looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_match_new

import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dueeeke.videoplayer.player.VideoView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.view.MatchingRippleView
import com.ralmedex.chahot.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each property calls getView() and findViewById on every read, unlike the plugin, which keeps the
 * views it has found in a per-fragment cache and clears that cache when the fragment's view is
 * destroyed.
 */
val Fragment.previewVideoFrame get() = SyntheticViews.find<FrameLayout>(this, R.id.previewVideoFrame)
val Fragment.mchSurface get() = SyntheticViews.find<TextureView>(this, R.id.mchSurface)
val Fragment.matchingRippleView get() = SyntheticViews.find<MatchingRippleView>(this, R.id.matchingRippleView)
val Fragment.layoutMatchReady get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutMatchReady)
val Fragment.imgHand get() = SyntheticViews.find<ImageView>(this, R.id.imgHand)
val Fragment.layoutStartMatch get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutStartMatch)
val Fragment.svgaStartMatch get() = SyntheticViews.find<ImageView>(this, R.id.svgaStartMatch)
val Fragment.startMatchTips get() = SyntheticViews.find<TextView>(this, R.id.startMatchTips)
val Fragment.ivStartMatchClose get() = SyntheticViews.find<ImageView>(this, R.id.ivStartMatchClose)
val Fragment.matchSaleLayout get() = SyntheticViews.find<LinearLayout>(this, R.id.matchSaleLayout)
val Fragment.tvSaleTime get() = SyntheticViews.find<TextView>(this, R.id.tvSaleTime)
val Fragment.layoutMatchSucc get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutMatchSucc)
val Fragment.matchAvator get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.matchAvator)
val Fragment.shortVideoLayout get() = SyntheticViews.find<FrameLayout>(this, R.id.shortVideoLayout)
val Fragment.videoView get() = SyntheticViews.find<VideoView>(this, R.id.videoView)
val Fragment.svgaAcceptMatch get() = SyntheticViews.find<ImageView>(this, R.id.svgaAcceptMatch)
val Fragment.oppositeSideAvator get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.oppositeSideAvator)
val Fragment.oppositeSideName get() = SyntheticViews.find<TextView>(this, R.id.oppositeSideName)
val Fragment.oppositeSideSex get() = SyntheticViews.find<ImageView>(this, R.id.oppositeSideSex)
val Fragment.myMatchSugars get() = SyntheticViews.find<TextView>(this, R.id.myMatchSugars)
val Fragment.btnSkip get() = SyntheticViews.find<TextView>(this, R.id.btnSkip)
val Fragment.btnAccept get() = SyntheticViews.find<TextView>(this, R.id.btnAccept)
val Fragment.layoutNoCameraRights get() = SyntheticViews.find<LinearLayout>(this, R.id.layoutNoCameraRights)
val Fragment.tvNoCameraAllow get() = SyntheticViews.find<TextView>(this, R.id.tvNoCameraAllow)
