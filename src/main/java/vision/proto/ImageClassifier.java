/*
 * Serves image labeling requests through a native classifier. The constructor builds
 * ClassifierOptions from the request's LabelerOptions and the class lists of version-matching
 * filters, freezes and validates that message, then opens a ClassifierHandle. classify runs the
 * native classifier on the unwrapped Bitmap, parses the returned bytes into a
 * ClassificationResult, resolves each class index to a name and display name, sorts the labels and
 * trims them to maxResults. close zeroes the handle, after which classify throws
 * IllegalStateException, so close must come last.
 */
package vision.proto;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import classifier.ClassList;
import classifier.ClassificationResult;
import classifier.ClassifierHandle;
import classifier.ClassifierOptions;
import com.google.android.gms.internal.vision.zzfe;
import com.google.android.gms.vision.L;
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.frame.LabelItem;
import label.client.ILabeler;
import label.client.ImageLabel;
import label.client.LabelerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ImageClassifier extends ILabeler.Stub
{
	/**
	 * -1 means classify returns every label it finds.
	 */
	public final int maxResults;
	/**
	 * A handle of 0 marks the classifier closed or uninitialized and is checked before each native
	 * call.
	 */
	public final ClassifierHandle classifier;

	public ImageClassifier(final Context context, final LabelerOptions params, final String classifierPath)
	{
		Initializer.initialize(context);
		maxResults = params.maxResults;
		// The returned object is used as a fresh ClassifierOptions builder.
		final Object newBuilder = ClassifierOptions.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
		ClassifierOptions.Builder builder = (ClassifierOptions.Builder) newBuilder;
		// Each setter below is preceded by copyOnWrite and writes directly to builder.instance.
		builder.copyOnWrite();
		ClassifierOptions.setClassifierName((ClassifierOptions)builder.instance, "MobileIca8bit");
		builder.copyOnWrite();
		ClassifierOptions.setMaxResults((ClassifierOptions)builder.instance, params.maxResults);
		builder.copyOnWrite();
		ClassifierOptions.setScoreThreshold((ClassifierOptions)builder.instance, params.scoreThreshold);
		// A set, so a class named by several matching filters is passed only once.
		final Set<String> allowedClasses = new HashSet<>(0);
		// Collect the classes of every filter whose version bounds admit the requested version.
		for(final LabelItem filter : ((LabelerFlagValues)LabelerFlags.INSTANCE.supplier.get()).getConfig().classFilters)
		{
			// The 1 bit of presenceBits marks minVersion as set and the 2 bit marks maxVersion; an
			// unset bound admits any version. E.g. presenceBits 1 with minVersion 3 rejects
			// version 2 and admits 3 and up.
			boolean bool = (filter.presenceBits & 1) == 1;
			boolean aboveMin = !bool || params.version >= filter.minVersion;
			bool = (filter.presenceBits & 2) == 2;
			bool = (!bool || params.version <= filter.maxVersion);
			if(aboveMin && bool)
				allowedClasses.addAll(filter.classNames);
		}

		builder.copyOnWrite();
		ClassifierOptions.setAllowedClasses((ClassifierOptions) builder.instance, new ArrayList<String>(allowedClasses));

		boolean shutdown;
		// The instance is made immutable only once, and the builder is marked built so the same
		// instance serves as the finished message.
		if (!builder.isBuilt) {
			GeneratedProtoMessage instance = builder.instance;
			SchemaRegistry.INSTANCE.schemaFor(instance).makeImmutable(instance);
			builder.isBuilt = true;
		}
		GeneratedProtoMessage message = builder.instance;

		boolean memoize = Boolean.TRUE;

		// 1 reads the cached initialization state, 2 stores it.
		byte b3 = ((Byte)message.dynamicMethod(1, null, null)).byteValue();
		// A cached 1 means initialized and 0 means not; any other value runs the schema check,
		// then caches the message on success or null on failure.
		if (b3 == 1) {
			shutdown = true;
		} else {
			if (b3 == 0) {
				shutdown = false;
			} else {
				shutdown = SchemaRegistry.INSTANCE.schemaFor(message).isInitialized(message);
				if (memoize) {
					message.dynamicMethod(2, shutdown ? message : null, null);
				}
			}
		}

		// A message that fails the check is thrown inside a zzfe and no native handle is created.
		if(!shutdown)
			throw (new zzfe(message));
		else
		{
			ClassifierOptions params2 = (ClassifierOptions)message;
			classifier = new ClassifierHandle(params2);
		}
	}

	@Override
	public final void close() {
		// A second call finds handle 0 and skips the native close.
		ClassifierHandle classifier2 = classifier;
		long s = classifier2.handle;
		if (s != 0)
		{
			NativeClassifier.close(s);
			classifier2.handle = 0;
		}
	}

	@Override
	@TargetApi(15)
	public final ImageLabel[] classify(final IObjectWrapper bitmap, final ParcelableConfig safeParcel) throws RemoteException
	{
		// Outside the try, so a wrapper not holding a Bitmap fails the cast and propagates.
		final Bitmap wrap = (Bitmap) ObjectWrapper.unwrap(bitmap);
		try
		{
			// Keeps the IOException handler below reachable for the compiler.
			if (false)
			{
				throw (IOException) null;
			}
			final ClassifierHandle classifierHandle = this.classifier;
			if (classifierHandle.handle == 0)
			{
				throw new IllegalStateException("Native classifier is not initialized or has been closed");
			}
			// The returned bytes are parsed below as a ClassificationResult.
			final byte[] bArray = NativeClassifier.classify(classifierHandle.handle, wrap);
			ClassificationResult b = null;
			try
			{
				// A parse failure is logged and leaves b null, which the null check below turns
				// into a RemoteException.
				b = GeneratedProtoMessage.parseFrom(ClassificationResult.DEFAULT_INSTANCE, bArray);
			}
			catch (final IOException ex3)
			{
				VisionLogger logger = VisionLogger.DEFAULT;
				String message = "Bytes -> Protocol buffer conversion failed.";
				Object[] args = new Object[0];
				// 6 is the error level of android.util.Log; the message is logged only if both the
				// logger's minimum level and its tag allow it.
				if (6 >= logger.minLevel && Log.isLoggable(logger.tag, 6))
				{
					String tag = logger.tag;
					if (args.length > 0)
						message = String.format("Bytes -> Protocol buffer conversion failed.", args);
					// Prefix the message with the simple class name of the source object.
					String source;
					if ((Object) classifierHandle instanceof String)
						source = (String) (Object) classifierHandle;
					else
					{
						String name = classifierHandle.getClass().getName();
						String[] parts = ((Object) classifierHandle instanceof Class ? ((Class) (Object) classifierHandle).getName() : name)
								.split("\\.");
						if (parts.length == 0)
							source = "";
						else
							source = parts[parts.length - 1];
					}
					Log.e(tag, "[" + source + "] " + message);
				}
				b = null;
			}
			// RemoteException(String) needs API 15, so older platforms get the exception without a
			// message.
			if (b == null)
			{
				L.zza("Result is null.");
				if (PlatformVersion.isAtLeastIceCreamSandwichMR1())
					throw new RemoteException("Result is null");
				else throw new RemoteException();
			}
			else if (b.classLists.size() != 1)
			{
				// Exactly one class list is accepted; e.g. two lists fail with "Expected 1 list of
				// classes, got 2".
				final String format = String.format(Locale.getDefault(), "Expected 1 list of classes, got %d",
						b.classLists.size());
				L.zza(format);
				if (PlatformVersion.isAtLeastIceCreamSandwichMR1()) throw new RemoteException(format);
				else throw new RemoteException();
			}
			else
			{
				final ClassList classList = b.classLists.get(0);
				final List entries = classList.entries;
				// listIndex and each entry's classIndex together select the names looked up
				// natively.
				final int listIndex = classList.listIndex;
				final ImageLabel[] classifications = new ImageLabel[entries.size()];
				for(int i = 0; i != entries.size(); ++i)
				{
					final ClassScore entry = (ClassScore) entries.get(i);
					int j = entry.classIndex;
					// The handle is re-read before each native lookup, so a handle zeroed by close
					// raises IllegalStateException instead of being passed on.
					long handle = classifier.handle;
					if (handle == 0) {
						throw new IllegalStateException("Native classifier is not initialized or has been closed");
					}
					String s = NativeClassifier.getClassName(handle, listIndex, j);
					handle = classifier.handle;
					if (handle == 0) {
						throw new IllegalStateException("Native classifier is not initialized or has been closed");
					}
					String details = NativeClassifier.getClassDisplayName(handle, listIndex, j);
					float score2 = entry.score;
					classifications[i] = new ImageLabel(s, details, score2);
				}
				// The cut keeps the first maxResults labels in LabelComparator's order; e.g.
				// maxResults 3 with 5 labels returns 3, while -1 or 5 returns all 5.
				Arrays.sort(classifications, new LabelComparator(this));
				return maxResults != -1 && maxResults < classifications.length ? Arrays.copyOf(classifications, maxResults) : classifications;
			}
		}
		catch (IOException ex)
		{
			// An IOException escaping the try yields an empty label array rather than an error.
			Object[] args6 = {};
			// When L.isLoggable(3) also holds, the exception goes to Log.e with its stack trace;
			// otherwise only its string form is appended.
			if (L.isLoggable(6))
			{
				if (L.isLoggable(3))
					Log.e("Vision", String.format("Failed to parse result", args6), ex);
				else
					Log.e("Vision", String.format("Failed to parse result", args6) + ": " + ex);
			}
			return new ImageLabel[0];
		}
	}
}
