/*
 * Handles clicks on an album list row by an action code fixed at construction. Code 0 opens the
 * name field for editing with the soft keyboard. Code 1 reports the album id to the row's listener
 * and closes the edit options.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.album.list.AlbumAdapter;
import app.model.entity.Album;
import app.util.SoftInputKt;

public final class AlbumClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AlbumClickListener(int _action, Object target) {
        this.action = _action;
        this.target = target;
    }

    @Override
    public final void onClick(View _view) {
        switch (action) {
            case 0:
                onNameClick((AlbumAdapter.ViewHolder) target, _view);
                return;

            case 1:
                onGalleryClick((AlbumAdapter.ViewHolder) target, _view);
                return;

            default:
                // Any other action code throws NullPointerException on click.
                throw null;
        }
    }

    public static final void onNameClick(AlbumAdapter.ViewHolder this$0, final View view) {
        final EditText nameEdit = this$0.getNameEdit();
        nameEdit.setFocusableInTouchMode(true);
        SoftInputKt.showSoftKeyboard(nameEdit);
        // Places the cursor after the current name, so typing adds to it.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    public static final void onGalleryClick(AlbumAdapter.ViewHolder this$0, View view) {
        AlbumAdapter.AlbumItemListener listener = this$0.getListener();
        if (listener != null) {
            listener.onGallery(((Album) this$0.getItem()).id);
        }

        // Runs even when no listener is set, so every gallery click closes the edit options.
        this$0.hideEditOptions();
    }
}
