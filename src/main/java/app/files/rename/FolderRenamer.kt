/*
 * Renames a folder within its parent directory and reports the outcome as a FileResult. It first
 * records the old folder's file paths. It then either moves the files into an existing empty
 * folder of the new name or renames the folder directly. Afterwards it passes the old paths and
 * both folders to the scan helpers so the changed locations are rescanned.
 */
package app.files.rename

import app.util.FileResult
import app.util.listPaths
import app.util.moveFile
import app.util.scanFiles
import app.util.scanPaths
import kotlinx.coroutines.experimental.CoroutineScope
import app.files.rename.MediaStoreGateway as FolderManager
import java.io.File

internal class FolderRenamer(
    private val scope: CoroutineScope,
    private val contextProvider: FolderManager,
    private val newName: String,
    private val folderPath: String
) {
    suspend fun rename(): FileResult {

        val context = FolderManager.getContext(contextProvider)
        val result = try {
            assert(newName.isNotEmpty())

            val oldFolder = File(folderPath)
            val newFolder = File(oldFolder.parentFile, newName)
            // The paths are listed before any move or rename so the old locations can still be
            // scanned once they have gone.
            val oldFolderFilePaths = listPaths(oldFolder)

            when {
                newFolder.exists() -> {
                    // An existing empty folder can take over the old folder's files
                    if (!newFolder.isDirectory || newFolder.list().isNotEmpty()) {
                        FileResult.AlreadyExists
                    } else {
                        for (file in oldFolder.listFiles()) {
                            moveFile(context, file.path, newFolder.path)
                        }
                        // Both the old file paths and the two folders are scanned, so entries for
                        // the old location and the new one are refreshed.
                        context.scanPaths(*oldFolderFilePaths)
                        context.scanFiles(arrayOf(oldFolder, newFolder))
                        FileResult.Success(newFolder)
                    }
                }

                // renameTo runs as the branch condition, so it is tried only when no target
                // exists; when it returns false, the result is Fail.
                oldFolder.renameTo(newFolder) -> {
                    context.scanPaths(*oldFolderFilePaths)
                    context.scanFiles(arrayOf(oldFolder, newFolder))
                    FileResult.Success(newFolder)
                }

                else -> FileResult.Fail
            }
        } catch (e: Exception) {
            if (e is AssertionError) throw AssertionError("Name can't be empty")
            // Exceptions raised while listing, moving or scanning are returned as
            // FileResult.Exception instead of being thrown to the caller.
            FileResult.Exception(e)
        }
        return result
    }
}
