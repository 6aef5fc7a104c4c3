// Stand-in for the Flutter embedding's Scribe plugin (ScribePlugin), which no registry serves: the
// Scribe handler reads its InputMethodManager and view from it.
package io.flutter.plugin.editing;

public final class ScribePlugin {

    public final Object inputMethodManager;
    public final Object view;

    public ScribePlugin(Object inputMethodManager, Object view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }
}
