/*
 * Builds TagAdapter view holders and passes the adapter itself as each holder's image-load
 * callback.
 */
package app.main.ui

import android.view.View

class ViewHolderFactory(
        private val adapter: PhotoTagsController.TagAdapter
): (View) -> PhotoTagsController.TagAdapter.ViewHolder{

    override fun invoke(view: View): PhotoTagsController.TagAdapter.ViewHolder {
        return PhotoTagsController.TagAdapter.ViewHolder(view, adapter)
    }

}
