package app.main.ui

import android.widget.TextView

class HintUpdater(
        private val owner: SearchController,
        private val hintText: TextView
): (String?) -> Unit {


    override fun invoke(hint: String?) {

        /* keep the query in sync
         * with the shown hint
         */
        owner.query = hint ?: ""

        // Writes only when the text differs, so an unchanged hint leaves the TextView alone.
        if(hintText.text != hint){
            hintText.text = hint
        }

    }
}
