/*
 * Contract for a resource that can be released and queried for release.
 */
package app.disposable;

public interface Disposable {

 void dispose();

 boolean isDisposed();
}
