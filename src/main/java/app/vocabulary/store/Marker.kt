package app.vocabulary.store

interface Marker
