// Stand-in for the kotlinx.android.synthetic views of layout fragment_home_b_data (one property per id the
// importing code uses), looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_home_b_data

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ralmedex.chahot.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.sView get() = SyntheticViews.find<FrameLayout>(this, R.id.sView)
val Fragment.refreshLayout get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)
val Fragment.homeDataRecycler get() = SyntheticViews.find<RecyclerView>(this, R.id.homeDataRecycler)
