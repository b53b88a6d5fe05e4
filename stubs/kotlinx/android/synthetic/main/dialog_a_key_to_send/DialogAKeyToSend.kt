// Stand-in for the kotlinx.android.synthetic views of layout dialog_a_key_to_send (one property per id the
// importing code uses), looked up with findViewById.
package kotlinx.android.synthetic.main.dialog_a_key_to_send

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralmedex.chahot.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.rclvAKeyMsg get() = SyntheticViews.find<RecyclerView>(this, R.id.rclvAKeyMsg)
val Fragment.ivAdd get() = SyntheticViews.find<ImageView>(this, R.id.ivAdd)
val Fragment.sdvImage get() = SyntheticViews.find<SimpleDraweeView>(this, R.id.sdvImage)
val Fragment.btnSend get() = SyntheticViews.find<TextView>(this, R.id.btnSend)
