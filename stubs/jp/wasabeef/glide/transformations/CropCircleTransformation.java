/* Stand-in for glide-transformations' circle crop (the library is not served): Glide's own CircleCrop does the work. */
package jp.wasabeef.glide.transformations;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class CropCircleTransformation extends CircleCrop {
}
