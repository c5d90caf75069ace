/*
 * Builds the thumbnail grid list. Favourite thumbnails are added without date headers. When
 * showDates is set, every other thumbnail gets a Today, Yesterday or formatted-day header, and
 * each header name is added once.
 */
package app.data.sections

import android.text.format.DateUtils
import app.gallery.thumbs.list.ItemModel
import app.model.entity.media.Thumbnail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ThumbnailSectionLoader private constructor(val showDates : Boolean) : SectionLoader<Thumbnail> {

    private val dateFormat = SimpleDateFormat("E',' d MMM", Locale.US)

    companion object {
        fun create(showDates: Boolean): ThumbnailSectionLoader {
            return ThumbnailSectionLoader(showDates)
        }
    }

    override suspend fun buildSections(normalItems: List<Thumbnail>?): ArrayList<ItemModel>? {

        normalItems ?: return null

        val sections = HashSet<String>()

        val doneList = ArrayList<ItemModel>()
        if (normalItems.isEmpty()) return doneList

        val favouritesTitle = "Favourites"
        val todayTitle = "Today"
        val yesterdayTitle = "Yesterday"

        // The Favourites header is added only when the first item is a favourite, so favourites
        // found later in the list get no header of their own.
        if (normalItems[0].isFavourite == true) doneList.addSection(favouritesTitle, sections)

        for (item in normalItems) {
            if (item.isFavourite == true) {
                doneList.add(ItemModel.ThumbnailView(item))
                continue
            }

            if (showDates){

                val date = item.dateTaken

                when {
                    DateUtils.isToday(date) -> doneList.addSection(todayTitle, sections)
                    // Adding one day to the timestamp makes isToday true for anything taken
                    // yesterday.
                    DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS) -> doneList.addSection(yesterdayTitle, sections)
                    else -> dateFormat.format(Date(item.dateTaken)).run {
                        doneList.addSection(this, sections)
                    }
                }
            }

            doneList.add(ItemModel.ThumbnailView(item))
        }

        return doneList
    }

}
