/*
 * Every click shows a long toast with the msg_bits string; the activity serves only as the toast's
 * context.
 */
package app.contribution

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import com.mimero.android.R

/**
 * The "bits" line of the donation dialog: a click tells what the contributions go to.
 */
class BitsClickListener(private val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Toast.makeText(activity, R.string.msg_bits, Toast.LENGTH_LONG).show()
    }
}
