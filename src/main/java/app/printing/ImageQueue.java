/*
 * Pairs a counter of acquired images with the reader whose getMaxImages bounds it, plus a lock
 * object. The class never takes the lock itself, so every caller touching acquired must
 * synchronize on lock.
 */
package app.printing;

import android.media.ImageReader;

/** Counts the images acquired from a reader, under lock. */
public final class ImageQueue {

    public final Object lock = new Object();
    public final Reader reader;
    public int acquired;

    public ImageQueue(Reader reader) {
        this.reader = reader;
    }

    /** The image reader whose limit the queue counts against. */
    public static final class Reader {

        private final ImageReader images;

        public Reader(ImageReader images) {
            this.images = images;
        }

        public int maxImages() {
            return this.images.getMaxImages();
        }
    }
}
