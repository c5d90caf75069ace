package app.vocabulary.store

import app.data.dao.ModelDao
import app.photo.favourite.Favourite

interface LongKeyedStore : ModelDao<Long, Favourite>
