package app.vocabulary.store

import app.data.dao.ModelDao
import app.model.entity.Media

interface LongKeyedLibrary : ModelDao<Long, Media>
