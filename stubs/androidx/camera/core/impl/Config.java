// Stand-in for CameraX's readable configuration (Config), which no registry serves.
package androidx.camera.core.impl;

public interface Config {

    /** The value of option; IllegalArgumentException when it is not set. */
    Object retrieveOption(Option option);

    /** A configuration option's key, by id. */
    final class Option {

        public final String id;

        /**
         * Equality is identity here, unlike CameraX, whose options with equal id and value class
         * are equal.
         */
        public Option(String id) {
            this.id = id;
        }
    }
}
