package app.glide

/** The generated API's name for its request builder. */
typealias GlideRequest<TranscodeType> = GlideRequestBuilder<TranscodeType>
