package com.google.android.libraries.vision.visionkit.recognition.classifier;

import android.graphics.Bitmap;

import classifier.ClassList;
import classifier.ClassificationResult;
import classifier.ClassifierOptions;
import vision.proto.ClassScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native bridge of the on-device image classifier (JNI into a model that is not here and could not
 * run on this host). It recognises nothing itself: it answers with the class scores that its caller (a test or the
 * start example) hands it for an image through setSource, and with none by default. Like the native side it applies
 * the options of each handle, leaving out classes below the score threshold or outside a non-empty allowed list, and
 * keeps a label map per handle so that class indices resolve to names.
 */
public final class NativeClassifier {
    /** A class's id (its entity id), its display name and its score for one image. */
    public static final class Score {
        public final String className;
        public final String displayName;
        public final float score;

        public Score(String className, String displayName, float score) {
            this.className = className;
            this.displayName = displayName;
            this.score = score;
        }
    }

    /** Tells the scores of an image. */
    public interface Source {
        List<Score> scoresFor(Bitmap image);
    }

    public static final Source NONE = image -> Collections.emptyList();

    private static final class Instance {
        final float scoreThreshold;
        final Set<String> allowedClasses;
        final List<Score> labelMap = new ArrayList<>();

        Instance(ClassifierOptions options) {
            scoreThreshold = options.scoreThreshold;
            allowedClasses = new HashSet<>(options.allowedClasses);
        }
    }

    private static volatile Source source = NONE;
    private static final Map<Long, Instance> instances = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    private NativeClassifier() {
    }

    /** Sets where the scores come from; null goes back to none. */
    public static void setSource(Source scores) {
        source = scores == null ? NONE : scores;
    }

    public static long create(ClassifierOptions options) {
        long handle = lastHandle.incrementAndGet();
        instances.put(handle, new Instance(options));
        return handle;
    }

    /** An encoded ClassificationResult with one ClassList (label map 0). */
    public static byte[] classify(long handle, Bitmap bitmap) {
        Instance instance = instance(handle);
        ClassList list = new ClassList();
        for (Score score : source.scoresFor(bitmap)) {
            if (score.score < instance.scoreThreshold
                    || !instance.allowedClasses.isEmpty() && !instance.allowedClasses.contains(score.className)) {
                continue;
            }
            synchronized (instance.labelMap) {
                int index = 0;
                while (index < instance.labelMap.size() && !instance.labelMap.get(index).className.equals(score.className)) {
                    index++;
                }
                if (index == instance.labelMap.size()) instance.labelMap.add(score);
                ClassScore entry = new ClassScore();
                entry.classIndex = index;
                entry.score = score.score;
                list.entries.add(entry);
            }
        }
        ClassificationResult result = new ClassificationResult();
        result.classLists.add(list);
        return result.toByteArray();
    }

    public static String getClassName(long handle, int listIndex, int classIndex) {
        return label(handle, listIndex, classIndex).className;
    }

    public static String getClassDisplayName(long handle, int listIndex, int classIndex) {
        return label(handle, listIndex, classIndex).displayName;
    }

    public static void close(long handle) {
        instances.remove(handle);
    }

    private static Instance instance(long handle) {
        Instance instance = instances.get(handle);
        if (instance == null) throw new IllegalStateException("No classifier for handle " + handle);
        return instance;
    }

    private static Score label(long handle, int listIndex, int classIndex) {
        if (listIndex != 0) throw new IndexOutOfBoundsException("No label map " + listIndex);
        List<Score> labelMap = instance(handle).labelMap;
        synchronized (labelMap) {
            return labelMap.get(classIndex);
        }
    }
}
