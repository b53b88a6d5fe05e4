// Stand-in for the kotlinx.android.synthetic views of layout fragment_home_data (one property per id the
// importing code uses), looked up with findViewById.
package kotlinx.android.synthetic.main.fragment_home_data

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralmedex.chahot.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.homeDataRecycler get() = SyntheticViews.find<RecyclerView>(this, R.id.homeDataRecycler)
