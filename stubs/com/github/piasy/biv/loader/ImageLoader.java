package com.github.piasy.biv.loader;

/**
 * Stand-in for BigImageViewer's image loader type (library not served): what BigImageViewer.initialize takes.
 */
public interface ImageLoader {
}
