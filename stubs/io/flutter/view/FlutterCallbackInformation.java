// Stand-in for the Flutter embedding's io.flutter.view.FlutterCallbackInformation, which no
// registry serves: the fields the project reads.
package io.flutter.view;

/** A Dart callback, by its library path and name. */
public final class FlutterCallbackInformation {

    public final String callbackName;
    public final String callbackLibraryPath;

    /**
     * There is no callbackClassName field or lookupCallbackInformation() here, unlike the
     * embedding's class.
     */
    public FlutterCallbackInformation(String callbackName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackLibraryPath = callbackLibraryPath;
    }
}
