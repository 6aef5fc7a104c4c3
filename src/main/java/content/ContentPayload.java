/*
 * Holds the built content in one final field, set once by the constructor.
 */
package content;

/** Built content: a wrapped android.view.ContentInfo. */
public final class ContentPayload {

    public final app.printing.ValueWrapper content;

    public ContentPayload(app.printing.ValueWrapper content) {
        this.content = content;
    }
}
