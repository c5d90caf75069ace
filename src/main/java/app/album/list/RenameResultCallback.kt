/*
 * Receives a rename outcome: on success it shows the new name, otherwise it puts the album's
 * stored name back in the row.
 */
package app.album.list

import app.model.entity.Album
import app.util.FileResult

class RenameResultCallback(private val editor: RenameEditorListener) : Function2<FileResult, String, Unit> {
    override fun invoke(result: FileResult, name: String) {
        if (result is FileResult.Success) {
            editor.holder.setNameText(name)
        } else {
            editor.holder.setNameText((editor.holder.item as Album).name)
        }
    }
}
