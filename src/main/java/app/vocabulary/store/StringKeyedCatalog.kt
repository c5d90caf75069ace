package app.vocabulary.store

import app.data.dao.ModelDao
import app.model.entity.Tag

interface StringKeyedCatalog : ModelDao<String, Tag>
