// Stand-in for the kotlinx.android.synthetic views of layout activity_settle (one property per id the
// importing code uses), looked up with findViewById.
package kotlinx.android.synthetic.main.activity_settle

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.view.ratingstar.RatingStarView
import com.ralmedex.chahot.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each property calls findViewById on every read, unlike the kotlinx.android.synthetic plugin,
 * which keeps the views it has found in a per-activity cache.
 */
val Activity.sdv_avator get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.sdv_avator)
val Activity.nickName get() = SyntheticViews.find<TextView>(this, R.id.nickName)
val Activity.video_time get() = SyntheticViews.find<TextView>(this, R.id.video_time)
val Activity.video_consume get() = SyntheticViews.find<TextView>(this, R.id.video_consume)
val Activity.ratingStar get() = SyntheticViews.find<RatingStarView>(this, R.id.ratingStar)
val Activity.ratingScore get() = SyntheticViews.find<TextView>(this, R.id.ratingScore)
val Activity.bCommentsLayout get() = SyntheticViews.find<LinearLayout>(this, R.id.bCommentsLayout)
val Activity.bComments get() = SyntheticViews.find<RecyclerView>(this, R.id.bComments)
val Activity.bDone get() = SyntheticViews.find<TextView>(this, R.id.bDone)
val Activity.cRate get() = SyntheticViews.find<TextView>(this, R.id.cRate)
val Activity.cComplain get() = SyntheticViews.find<TextView>(this, R.id.cComplain)
