package app.vocabulary.store

import app.data.dao.ModelDao
import app.photo.favourite.LabelledPhoto

interface LongKeyedCatalog : ModelDao<Long, LabelledPhoto>
